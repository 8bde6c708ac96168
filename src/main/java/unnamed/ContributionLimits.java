package unnamed;

import com.beltavia.tax.data.IModuleConstantsNp;

/**
 * The legal maximum of the pillar 3a contributions of the taxpayer and of the spouse, for the
 * check of the contributions entered: that of a person affiliated to a pension fund, from the
 * constants of the declaration's check set (CheckBinding.getParameters). The spouse's is 0 while
 * the declaration has no partner.
 */
public class ContributionLimits {

	private final CheckBinding checks;
	private final BooleanCell hasPartner;
	private final DoubleValue taxpayerMaximum = new DoubleValue("MaxBeitrag3a_ST");
	private final DoubleValue spouseMaximum = new DoubleValue("MaxBeitrag3a_EG");

	/**
	 * @param checks the declaration's check set
	 * @param hasPartner the declaration's "has a partner" check box; null counts as checked
	 */
	public ContributionLimits(CheckBinding checks, BooleanCell hasPartner) {
		this.checks = checks;
		this.hasPartner = hasPartner;
		if (hasPartner != null)
			hasPartner.addPropertyChangeListener(event -> update());
		update();
	}

	private void update() {
		IModuleConstantsNp parameters = checks.getParameters();
		if (parameters == null)
			return;
		double maximum = parameters.get_GH_MaxBetrag_S3a_UE();
		taxpayerMaximum.setValue(maximum);
		spouseMaximum.setValue(hasPartner == null || hasPartner.isChecked() ? maximum : 0.0);
	}

	public DoubleValue getTaxpayerMaximum() {
		return taxpayerMaximum;
	}

	public DoubleValue getSpouseMaximum() {
		return spouseMaximum;
	}
}
