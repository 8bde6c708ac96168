package unnamed;

/**
 * The deductible health costs: disease, accident and handicap costs beyond the retention.
 */
public class HealthDeductionFunction extends HealthCostDeductionFunction {

	public HealthDeductionFunction() {
		super("healthDeduction", HealthCostMode.Default, HealthCostType.DiseaseAndAccident, HealthCostType.Handicap);
	}
}
