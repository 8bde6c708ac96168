package unnamed;

/**
 * The expression function moduleCode(): the two-letter code of the canton of the running module.
 */
public class ModuleCodeParameter extends FunctionBase {

	@Override
	public String getName() {
		return "moduleCode";
	}

	@Override
	public String getSyntax() {
		return "moduleCode()";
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
		return AppContext.getInstance().getCanton().getCode();
	}
}
