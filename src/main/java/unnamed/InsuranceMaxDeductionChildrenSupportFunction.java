package unnamed;

/**
 * The children's and supported persons' part of the maximum insurance deduction.
 */
public class InsuranceMaxDeductionChildrenSupportFunction extends InsuranceAmountFunction {

	public InsuranceMaxDeductionChildrenSupportFunction() {
		super("insuranceMaxDeductionChildrenSupport", InsuranceType.CHILDREN, InsuranceType.SUPPORTED_PERSONS);
	}
}
