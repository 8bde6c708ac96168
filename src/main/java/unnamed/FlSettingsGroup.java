/*
 * Holds a fixed pair of FlSettingsPage children and routes header fields and both kinds of
 * last-year import to them. Index 0 belongs to the ST person and index 1 to the EG person.
 * refreshFieldSets labels each child with that person's full name and getNewAhvNr field, taken
 * from the owner's local codes. The document import sends form FLM to the main page and form FLF
 * to the aux page, and skips any form the document lacks. The module import copies page to page
 * only when the source is another FlSettingsGroup.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Group of the two EG_FL pages, one per person.
 */
public class FlSettingsGroup
	extends GroupPanelBase
	implements Configurable, ImportableFromVB {

	private static final Logger logger =
		Logger.getLogger(FlSettingsGroup.class.getName());

	public FlSettingsGroup(AbstractTaxData owner) {
		super(owner, (byte) 111);
	}

	@Override
	public String getNamespace() {
		return "EG_FL_H";
	}

	/**
	 * The casts here hold because newChild and newArray only produce FlSettingsPage
	 * instances.
	 */
	public FlSettingsPage getMainPage() {
		return (FlSettingsPage) getChildAt(0);
	}

	public FlSettingsPage getAuxPage() {
		return (FlSettingsPage) getChildAt(1);
	}

	@Override
	protected ValueModule[] newArray(int size) {
		return new FlSettingsPage[size];
	}

	@Override
	public ValueModule newChild() {
		return new FlSettingsPage(getOwner());
	}

	@Override
	public int getChildCount() {
		return 2;
	}

	@Override
	public void refreshFieldSets(boolean first) {
		super.refreshFieldSets(first);

		// wire "bound fields"
		FormModel fm = ((AbstractTaxCalcModule) getOwner()).getLocalCodes();
		// Index 0 gets the ST person and index 1 the EG person, matching
		// FlSettingsPage.isSecondPerson, where index 1 is the second person.
		setHeaderFields(0,
		  new BaseField[] { fm.getPersonST().getFullName(),
							fm.getPersonST().getNewAhvNr() });
		setHeaderFields(1,
		  new BaseField[] { fm.getPersonEG().getFullName(),
							fm.getPersonEG().getNewAhvNr() });
	}

	@Override
	public void initLinks() {
		super.initLinks();
	}

	@Override
	public void importLastYear(TaxDocument td, ImportSettings ref) {
		// The importer
		TableImporter ti = getTableImporter();

		FormSheet fl = td.getForm("FLM");
		if (fl != null) {
			getMainPage().addFieldRows(ti,fl,ref);
		}

		fl = td.getForm("FLF");
		if (fl != null) {
			getAuxPage().addFieldRows(ti,fl,ref);
		}
	}

	@Override
	public void importLastYear(ValueModule si, ImportSettings ref) {
		// A source of another type is ignored without an exception, so neither page changes.
		if (!(si instanceof FlSettingsGroup))
			return;
		getMainPage().layoutPanels(((FlSettingsGroup) si).getMainPage(), ref);
		getAuxPage().layoutPanels(((FlSettingsGroup) si).getAuxPage(), ref);
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

}
