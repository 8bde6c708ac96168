package unnamed;

/**
 * The deductible costs due to a handicap.
 */
public class HandicapDeductionFunction extends HealthCostDeductionFunction {

	public HandicapDeductionFunction() {
		super("handicapDeduction", HealthCostMode.Default, HealthCostType.Handicap);
	}
}
