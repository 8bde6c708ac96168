/*
 * Holds exactly two FamilyZero children, getMale at index 0 and getFemale at index 1, shown as two
 * repeatable sections. Last-year data is loaded from the "FZM" and "FZF" sheets through each
 * child's writeRecord, using one shared TableImporter. It can instead be copied child by child
 * with copyRecord from another FamilyZeroHousehold.
 */
package unnamed;

import java.util.logging.Logger;

public class FamilyZeroHousehold extends
		GroupPanelBase implements Configurable, ImportableFromVB,
		Marker {

	private static final Logger logger = Logger
			.getLogger(FamilyZeroHousehold.class.getName());

	public FamilyZeroHousehold(
			AbstractTaxData accessor) {
		super(accessor, (byte) 110);
	}

	@Override
	public String getNamespace() {
		return "EG_FZ_H";
	}

	public FamilyZero getMale() {
		return (FamilyZero) getChildAt(0);
	}

	public FamilyZero getFemale() {
		return (FamilyZero) getChildAt(1);
	}

	@Override
	protected ValueModule[] newArray(int size) {
		return new FamilyZero[size];
	}

	@Override
	public ValueModule newChild() {
		return new FamilyZero(getOwner());
	}

	@Override
	public int getChildCount() {
		return 2;
	}

	@Override
	public void refreshFieldSets(boolean enable) {
		super.refreshFieldSets(enable);

		FormModel t = ((AbstractTaxCalcModule) getOwner())
				.getLocalCodes();

		// Child 0 is headed by getPersonST and child 1 by getPersonEG. These are the same persons
		// each FamilyZero picks for its PERSON_LINK from its index.
		setHeaderFields(0, new BaseField[] {
				t.getPersonST().getPrimaryField(),
				t.getPersonST().getSecondaryField() });
		setHeaderFields(1, new BaseField[] {
				t.getPersonEG().getPrimaryField(),
				t.getPersonEG().getSecondaryField() });
	}

	@Override
	public void initLinks() {
		super.initLinks();
	}

	@Override
	public void importLastYear(TaxDocument acc, ImportSettings ctx) {
		TableImporter ti = getTableImporter();

		// load FZM sheet
		FormSheet sheet = acc.getForm("FZM");
		// A missing sheet leaves that child untouched. Sheets that are present run through the
		// same importer, male first.
		if (sheet != null)
			getMale().writeRecord(ti, sheet, ctx);

		// load FZF sheet
		sheet = acc.getForm("FZF");
		if (sheet != null)
			getFemale().writeRecord(ti, sheet, ctx);
	}

	// copy

	@Override
	public void importLastYear(ValueModule mod, ImportSettings ctx) {
		// Null or any other module type fails instanceof, so nothing is copied.
		if (mod instanceof FamilyZeroHousehold) {
			getMale().copyRecord(
					((FamilyZeroHousehold) mod).getMale(),
					ctx);
			getFemale().copyRecord(
					((FamilyZeroHousehold) mod).getFemale(),
					ctx);
		}
	}

	@Override
	public int getSectionCount() {
		return getChildCount();
	}

	@Override
	public IndexedPanel getSection(int index) {
		return (FamilyZero) getChildAt(index);
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}
}
