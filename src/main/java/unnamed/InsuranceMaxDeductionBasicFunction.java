package unnamed;

/**
 * The basic amount of the maximum insurance deduction.
 */
public class InsuranceMaxDeductionBasicFunction extends InsuranceAmountFunction {

	public InsuranceMaxDeductionBasicFunction() {
		super("insuranceMaxDeductionBasic", InsuranceType.BASIC);
	}
}
