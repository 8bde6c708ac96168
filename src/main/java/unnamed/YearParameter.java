package unnamed;

/**
 * The expression function taxYear(): the tax year the program runs for.
 */
public class YearParameter extends ParameterFunction {

	public YearParameter() {
		super("taxYear");
	}

	@Override
	protected Object compute(DataContext context) {
		return java.math.BigDecimal.valueOf(AppContext.getInstance().getYear());
	}
}
