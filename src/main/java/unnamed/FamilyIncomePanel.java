/*
 * Groups exactly two FamilyIncomePage sections, headed by person ST and person EG in that order.
 * Tax-document imports send form "FIM" to the first section and "FIF" to the second, sharing one
 * table importer. Imports from another panel of this class pair the sections by position.
 */
package unnamed;

import java.util.logging.Logger;

public class FamilyIncomePanel extends GroupPanelBase
		implements Configurable, ImportableFromVB, Marker {
	private static final Logger logger = Logger.getLogger(FamilyIncomePanel.class.getName());

	public FamilyIncomePanel(AbstractTaxData data) {
		super(data, (byte) 109);
	}

	@Override
	public String getNamespace() {
		return "EG_FI_H";
	}

	public FamilyIncomePage getFirstSection() {
		// Both accessors cast the child at a fixed position to FamilyIncomePage.
		return (FamilyIncomePage) this.getChildAt(0);
	}

	public FamilyIncomePage getSecondSection() {
		return (FamilyIncomePage) this.getChildAt(1);
	}

	@Override
	protected ValueModule[] newArray(int size) {
		return new FamilyIncomePage[size];
	}

	@Override
	public ValueModule newChild() {
		return new FamilyIncomePage(this.getOwner());
	}

	@Override
	public int getChildCount() {
		// The count is fixed at two, and getSectionCount returns the same value.
		return 2;
	}

	@Override
	public void refreshFieldSets(final boolean embedded) {
		super.refreshFieldSets(embedded);
		final FormModel formModel = ((AbstractTaxCalcModule) this.getOwner()).getLocalCodes();
		// Header fields follow the same order that isSecondPerson uses: ST for index 0 and EG for
		// index 1.
		this.setHeaderFields(0, new BaseField[]{formModel.getPersonST().getPrimaryField(), formModel.getPersonST().getSecondaryField()});
		this.setHeaderFields(1, new BaseField[]{formModel.getPersonEG().getPrimaryField(), formModel.getPersonEG().getSecondaryField()});
	}

	@Override
	public void initLinks() {
		// Adds nothing to the superclass behaviour.
		super.initLinks();
	}

	@Override
	public void importLastYear(final TaxDocument doc, final ImportSettings refDate) {
		// One importer serves both sections, so page moves made while filling the first section
		// carry over into the second.
		final TableImporter site = this.getCellRefresher();
		final FormSheet page1 = doc.getForm("FIM");
		if (page1 != null) {
			this.getFirstSection().fillFromRecord(site, page1, refDate);
		}
		final FormSheet page2 = doc.getForm("FIF");
		if (page2 != null) {
			this.getSecondSection().fillFromRecord(site, page2, refDate);
		}
	}

	@Override
	public void importLastYear(final ValueModule page,final ImportSettings refDate) {
		// A source of any other type is ignored.
		if (page instanceof FamilyIncomePanel) {
			this.getFirstSection().bindChild(
					((FamilyIncomePanel) page).getFirstSection(), refDate);
			this.getSecondSection().bindChild(
					((FamilyIncomePanel) page).getSecondSection(), refDate);
		}
	}

	@Override
	public int getSectionCount() {
		return this.getChildCount();
	}

	@Override
	public IndexedPanel getSection(final int sectionIndex) {
		return (FamilyIncomePage) this.getChildAt(sectionIndex);
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}
}
