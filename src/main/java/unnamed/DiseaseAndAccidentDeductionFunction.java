package unnamed;

/**
 * The deductible costs of disease and accident beyond the retention.
 */
public class DiseaseAndAccidentDeductionFunction extends HealthCostDeductionFunction {

	public DiseaseAndAccidentDeductionFunction() {
		super("diseaseAndAccidentDeduction", HealthCostMode.Default, HealthCostType.DiseaseAndAccident);
	}
}
