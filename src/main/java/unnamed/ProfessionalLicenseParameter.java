package unnamed;

/**
 * The expression function professionalLicense(): true in the professional edition of the program.
 */
public class ProfessionalLicenseParameter extends ParameterFunction {

	public ProfessionalLicenseParameter() {
		super("professionalLicense");
	}

	@Override
	protected Object compute(DataContext context) {
		return Boolean.valueOf(AppContext.getInstance().isProfessionalEdition());
	}
}
