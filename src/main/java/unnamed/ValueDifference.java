package unnamed;

/**
 * A number that is one value less another and follows both, such as the rate-determining income
 * less the taxable income. Empty values count as 0.
 */
public class ValueDifference extends ValueSum {

	private ValueDifference(BaseField minuend, BaseField subtrahend) {
		super(new BaseField[] { minuend, subtrahend });
	}

	public static ValueDifference of(BaseField minuend, BaseField subtrahend) {
		return new ValueDifference(minuend, subtrahend);
	}

	@Override
	protected double compute(BaseField[] values) {
		return FieldText.getDouble(values[0]) - FieldText.getDouble(values[1]);
	}
}
