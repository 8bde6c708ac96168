/*
 * Pairs two FmSettingsPage children, index 0 for the ST person and index 1 for the EG person;
 * getSectionCount and getSection expose the same two children as sections. refreshFieldSets sets
 * each child's header fields and then, through bindFields, links each page's P2_A010 to that
 * person's getNewAhvNr field. The document import reads form FMM into the main page and form FMF
 * into the aux page, and skips any form that is absent. The import from another FmSettingsGroup
 * hands each page its counterpart, and a source of any other type is ignored.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Group of the two EG_FM pages, one per person.
 */
public class FmSettingsGroup
	extends GroupPanelBase
	implements Configurable, ImportableFromVB, Marker {

		private static final Logger logger =
			Logger.getLogger(FmSettingsGroup.class.getName());

	public FmSettingsGroup(AbstractTaxData owner) {
		super(owner,(byte) 106);
	}

	@Override
	public String getNamespace() {
		return "EG_FM_H";
	}

	public FmSettingsPage getMainPage() {
		return (FmSettingsPage) getChildAt(0);
	}

	public FmSettingsPage getAuxPage() {
		return (FmSettingsPage) getChildAt(1);
	}

	@Override
	protected ValueModule[] newArray(int size) {
		return new FmSettingsPage[size];
	}

	@Override
	public ValueModule newChild() {
		return new FmSettingsPage(getOwner());
	}

	@Override
	public int getChildCount() {
		return 2;
	}

	@Override
	public void refreshFieldSets(boolean first) {
		super.refreshFieldSets(first);
		// wire "bound fields"
		FormModel fm = ((AbstractTaxCalcModule)getOwner()).getLocalCodes();

		setHeaderFields(0,
		  new BaseField[] { fm.getPersonST().getFullName(),
							fm.getPersonST().getNewAhvNr() });
		setHeaderFields(1,
		  new BaseField[] { fm.getPersonEG().getFullName(),
							fm.getPersonEG().getNewAhvNr() });

		// bindFields runs after the base refresh and the header setup, so it sees the pages as
		// they are after super.refreshFieldSets.
		bindFields(fm);
	}

	/**
	 * P2_A010 follows the person number: the main page the ST person, the aux page the EG person,
	 * the same pairing as setHeaderFields.
	 */
	protected void bindFields(FormModel fm) {
		// Each call builds new FieldLink objects without storing them, so every refreshFieldSets
		// call creates a fresh pair.
		new FieldLink(getMainPage().bindField(FmIds.P2_A010),
					fm.getPersonST().getNewAhvNr());
		new FieldLink(getAuxPage().bindField(FmIds.P2_A010),
					fm.getPersonEG().getNewAhvNr());
	}

	@Override
	public void initLinks() {
		super.initLinks();
	}

	@Override
	public void importLastYear(TaxDocument td, ImportSettings ref) {
		// The importer
		TableImporter ti = getTableImporter();

		// The two forms are handled separately, so a document that has only FMF still fills the
		// aux page.
		FormSheet fm = td.getForm("FMM");
		if (fm != null) {
			getMainPage().addFieldRows(ti,fm,ref);
		}

		fm = td.getForm("FMF");
		if (fm != null) {
			getAuxPage().addFieldRows(ti,fm,ref);
		}
	}

	@Override
	public void importLastYear(ValueModule si, ImportSettings ref) {
		if (!(si instanceof FmSettingsGroup))
			return;
		getMainPage().layoutPanels(((FmSettingsGroup) si).getMainPage(), ref);
		getAuxPage().layoutPanels(((FmSettingsGroup) si).getAuxPage(), ref);
	}

	@Override
	public int getSectionCount() {
		// The count follows getChildCount, which is fixed at 2, so the sections match the two
		// person pages.
		return getChildCount();
	}

	@Override
	public IndexedPanel getSection(int indx) {
		// indx is a sub-panel index, 0 or 1, as getSectionCount() reports 2.
		return (FmSettingsPage) getChildAt(indx);
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

}
