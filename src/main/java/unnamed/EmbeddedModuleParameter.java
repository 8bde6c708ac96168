package unnamed;

/**
 * The expression function isEmbeddedModule(): true when the module runs inside another program; this program runs on its own.
 */
public class EmbeddedModuleParameter extends ParameterFunction {

	public EmbeddedModuleParameter() {
		super("isEmbeddedModule");
	}

	@Override
	protected Object compute(DataContext context) {
		return Boolean.FALSE;
	}
}
