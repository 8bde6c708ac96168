package unnamed;

/**
 * The expression function taxYear(): the tax year the program runs for.
 */
public class YearParameter extends FunctionBase {

	@Override
	public String getName() {
		return "taxYear";
	}

	@Override
	public String getSyntax() {
		return "taxYear()";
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
		return Integer.valueOf(AppContext.getInstance().getYear());
	}
}
