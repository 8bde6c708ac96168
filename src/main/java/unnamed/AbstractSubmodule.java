/*
 * Gives subclasses ValueModule's two constructors: from an owner and kind, or from another
 * submodule.
 */
package unnamed;

public abstract class AbstractSubmodule extends ValueModule {

	protected AbstractSubmodule(AbstractTaxData owner, byte kind) {
		super(owner, kind);
	}

	protected AbstractSubmodule(AbstractSubmodule source) {
		super(source);
	}
}
