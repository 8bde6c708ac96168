package unnamed;

/**
 * The expression function moduleCode(): the two-letter code of the canton of the running module.
 */
public class ModuleCodeParameter extends ParameterFunction {

	public ModuleCodeParameter() {
		super("moduleCode");
	}

	@Override
	protected Object compute(DataContext context) {
		return AppContext.getInstance().getCanton().getCode();
	}
}
