/*
 * Root block of a declaration: it creates its named units and child lists as fields, and on
 * refresh stamps version 1 and attaches the two rules that derive the canton abbreviation from the
 * canton code and the tax-year bounds from the tax year.
 */
package unnamed;

import java.util.logging.Logger;

public final class TaxDeclaration extends BlockBase {

	private static final Logger LOGGER = Logger.getLogger(TaxDeclaration.class.getName());

	public final IntegerUnit version = newIntegerUnit("Version");

	public final IntegerUnit kantonCode = newIntegerUnit("KantonCode");
	public final StringUnit kantonKuerzel = newStringUnit("KantonKuerzel");

	public final IntegerUnit taxYear = newIntegerUnit("Steuerjahr");
	public final LocalDateUnit taxYearBegin = newLocalDateUnit("SteuerjahrBeginn");
	public final LocalDateUnit taxYearEnd = newLocalDateUnit("SteuerjahrEnde");
	public final LocalDateUnit periodBegin = newLocalDateUnit("SteuerperiodeBeginn");
	public final LocalDateUnit periodEnd = newLocalDateUnit("SteuerperiodeEnde");
	public final DoubleUnit periodFractionDays = newDoubleUnit("SteuerperiodeFraktionTage");
	public final DoubleUnit periodFractionMonths = newDoubleUnit("SteuerperiodeFraktionMonate");
	public final BooleanUnit hasPartner = newBooleanUnit("HasPartner");
	public final IntegerUnit calcVariant = newIntegerUnit("Berechnungsvariante");

	public final KindBlockList kindList = addChild("KindList", new KindBlockList());
	public final ExPartnerList expartnerList = addChild("ExpartnerList", new ExPartnerList());

	public final PersonBlockList personList = addChild("PersonList", new PersonBlockList());

	public final BooleanUnit pillarContributions = newBooleanUnit("IsSaeulenBeitraege");

	public final DebtBlock debts = addChild("Schulden", new DebtBlock());

	public TaxDeclaration() {
		setName("UtdNp");
	}

	@Override
	protected void onRefresh() {
		// New rule objects are created on every refresh; each registers its source units and calls
		// init in its own constructor, so nothing more is needed here.
		version.setInt(1);
		new CantonAbbreviationSync(this);
		new TaxYearSync(this);
	}
}
