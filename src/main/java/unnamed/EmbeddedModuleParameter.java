package unnamed;

/**
 * The expression function isEmbeddedModule(): true when the module runs inside another program; this program runs on its own.
 */
public class EmbeddedModuleParameter extends FunctionBase {

	@Override
	public String getName() {
		return "isEmbeddedModule";
	}

	@Override
	public String getSyntax() {
		return "isEmbeddedModule()";
	}

	@Override
	protected int getMinParams() {
		return 0;
	}

	@Override
	protected int getMaxParams() {
		return 0;
	}

	@Override
	protected Object compute(DataContext context) {
		return Boolean.FALSE;
	}
}
