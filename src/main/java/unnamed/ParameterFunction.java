package unnamed;

/**
 * An expression function without arguments that gives a parameter of the running program, such as
 * taxYear(): the base of the parameter functions, which differ in their name and the value.
 */
public abstract class ParameterFunction extends FunctionBase {

	private final String name;

	protected ParameterFunction(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getSyntax() {
		return name + "()";
	}

	@Override
	protected int getMinParams() {
		return 0;
	}

	@Override
	protected int getMaxParams() {
		return 0;
	}
}
