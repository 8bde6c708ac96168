package unnamed;

/**
 * The maximum insurance deduction of the household: basic amount, children and supported persons.
 */
public class InsuranceMaxDeductionFunction extends InsuranceAmountFunction {

	public InsuranceMaxDeductionFunction() {
		super("insuranceMaxDeduction", InsuranceType.STANDARD);
	}
}
