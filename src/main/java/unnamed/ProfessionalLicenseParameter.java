package unnamed;

/**
 * The expression function professionalLicense(): true in the professional edition of the program.
 */
public class ProfessionalLicenseParameter extends FunctionBase {

	@Override
	public String getName() {
		return "professionalLicense";
	}

	@Override
	public String getSyntax() {
		return "professionalLicense()";
	}

	@Override
	protected int getMinParams() {
		return 0;
	}

	@Override
	protected int getMaxParams() {
		return 0;
	}

	@Override
	protected Object compute(DataContext context) {
		return Boolean.valueOf(AppContext.getInstance().isProfessionalEdition());
	}
}
