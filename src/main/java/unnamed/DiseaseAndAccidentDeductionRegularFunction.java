package unnamed;

/**
 * The deductible costs of disease and accident beyond the retention, with the regular retention rate.
 */
public class DiseaseAndAccidentDeductionRegularFunction extends HealthCostDeductionFunction {

	public DiseaseAndAccidentDeductionRegularFunction() {
		super("diseaseAndAccidentDeductionRegular", HealthCostMode.Regular, HealthCostType.DiseaseAndAccident);
	}
}
