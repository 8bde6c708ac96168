/*
 * Holds exactly two FoSettingsPage children, getMale at index 0 and getFemale at index 1, and
 * offers them as two repeatable sections. On a field-set refresh, child 0 gets the primary and
 * secondary fields of getPersonST as its headers and child 1 gets those of getPersonEG. Each
 * child's PERSON_LINK is then tied to the same person's secondary field. Last-year data comes
 * either from the "FOM" and "FOF" sheets of a TaxDocument or from the two children of another
 * FamilyOffspring.
 */
package unnamed;

import java.util.logging.Logger;

public class FamilyOffspring extends GroupPanelBase implements Configurable, ImportableFromVB,
		Marker {

	private static final Logger logger = Logger.getLogger(FamilyOffspring.class
			.getName());

	public FamilyOffspring(
			AbstractTaxData accessor) {
		super(accessor, (byte) 107);
	}

	@Override
	public String getNamespace() {
		return "EG_FO_H";
	}

	public FoSettingsPage getMale() {
		return (FoSettingsPage) getChildAt(0);
	}

	public FoSettingsPage getFemale() {
		return (FoSettingsPage) getChildAt(1);
	}

	@Override
	protected ValueModule[] newArray(int size) {
		return new FoSettingsPage[size];
	}

	@Override
	public ValueModule newChild() {
		return new FoSettingsPage(getOwner());
	}

	@Override
	public int getChildCount() {
		// The count is fixed at two. getMale and getFemale cast children 0 and 1, and
		// getSectionCount reuses this count.
		return 2;
	}

	@Override
	public void refreshFieldSets(boolean enable) {
		super.refreshFieldSets(enable);

		FormModel t = ((AbstractTaxCalcModule) getOwner())
				.getLocalCodes();

		setHeaderFields(0, new BaseField[] {
				t.getPersonST().getPrimaryField(),
				t.getPersonST().getSecondaryField() });
		setHeaderFields(1, new BaseField[] {
				t.getPersonEG().getPrimaryField(),
				t.getPersonEG().getSecondaryField() });

		// Linking uses the same FormModel as the headers, so each child's PERSON_LINK follows its
		// header person: child 0 follows getPersonST and child 1 follows getPersonEG.
		linkChildren(t);
	}

	/**
	 * Binds the person link field of each child to the matching person of
	 * the form.
	 * 
	 * @param form
	 */
	protected void linkChildren(FormModel form) {
		new FieldLink(getMale().bindField(FoIds.PERSON_LINK), form
				.getPersonST().getSecondaryField());
		new FieldLink(getFemale().bindField(FoIds.PERSON_LINK), form.getPersonEG().getSecondaryField());
	}

	@Override
	public void initLinks() {
		super.initLinks();
	}

	@Override
	public void importLastYear(TaxDocument acc, ImportSettings ctx) {
		// Both children share one importer, so any page state it keeps after the first sheet
		// carries into the second. A missing sheet leaves that child untouched.
		TableImporter ti = getTableImporter();

		// load FOM sheet
		FormSheet sheet = acc.getForm("FOM");
		if (sheet != null)
			getMale().addFieldRows(ti, sheet, ctx);

		// load FOF sheet
		sheet = acc.getForm("FOF");
		if (sheet != null)
			getFemale().addFieldRows(ti, sheet, ctx);
	}

	@Override
	public void importLastYear(ValueModule other, ImportSettings ctx) {
		// instanceof is false for null and for any other module type, so such input copies
		// nothing.
		if (other instanceof FamilyOffspring) {
			getMale().layoutPanels(((FamilyOffspring) other).getMale(),
					ctx);
			getFemale()
					.layoutPanels(((FamilyOffspring) other).getFemale(), ctx);
		}
	}

	@Override
	public int getSectionCount() {
		return getChildCount();
	}

	@Override
	public IndexedPanel getSection(int index) {
		return (FoSettingsPage) getChildAt(index);
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}
}
