package unnamed;

/**
 * The supported persons' part of the maximum insurance deduction.
 */
public class InsuranceMaxDeductionPersonSupportFunction extends InsuranceAmountFunction {

	public InsuranceMaxDeductionPersonSupportFunction() {
		super("insuranceMaxDeductionPersonSupport", InsuranceType.SUPPORTED_PERSONS);
	}
}
