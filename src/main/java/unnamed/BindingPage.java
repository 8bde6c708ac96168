package unnamed;

/**
 * The page of one entry of a directory bound to an array of the domain model.
 */
public abstract class BindingPage extends ValueModule {

    protected BindingPage(AbstractTaxData owner, byte kind) {
        super(owner, kind);
    }

    protected BindingPage(BindingPage source) {
        super(source);
    }
}
