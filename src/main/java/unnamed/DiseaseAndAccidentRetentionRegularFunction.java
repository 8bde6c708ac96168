package unnamed;

/**
 * The retention on the costs of disease and accident, with the regular retention rate.
 */
public class DiseaseAndAccidentRetentionRegularFunction extends DiseaseAndAccidentRetentionFunction {

	public DiseaseAndAccidentRetentionRegularFunction() {
		super("diseaseAndAccidentRetentionRegular", HealthCostMode.Regular);
	}
}
