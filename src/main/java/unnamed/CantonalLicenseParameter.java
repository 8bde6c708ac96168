package unnamed;

/**
 * The expression function cantonalLicense(): true in the canton's own edition of the program.
 */
public class CantonalLicenseParameter extends ParameterFunction {

	public CantonalLicenseParameter() {
		super("cantonalLicense");
	}

	@Override
	protected Object compute(DataContext context) {
		return Boolean.valueOf(AppContext.getInstance().isKantonVersion());
	}
}
