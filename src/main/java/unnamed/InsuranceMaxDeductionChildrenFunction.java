package unnamed;

/**
 * The children's part of the maximum insurance deduction.
 */
public class InsuranceMaxDeductionChildrenFunction extends InsuranceAmountFunction {

	public InsuranceMaxDeductionChildrenFunction() {
		super("insuranceMaxDeductionChildren", InsuranceType.CHILDREN);
	}
}
