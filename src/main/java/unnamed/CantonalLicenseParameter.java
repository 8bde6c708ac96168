package unnamed;

/**
 * The expression function cantonalLicense(): true in the canton's own edition of the program.
 */
public class CantonalLicenseParameter extends FunctionBase {

	@Override
	public String getName() {
		return "cantonalLicense";
	}

	@Override
	public String getSyntax() {
		return "cantonalLicense()";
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
		return Boolean.valueOf(AppContext.getInstance().isKantonVersion());
	}
}
