/*
 * Groups exactly two FamilyAdultPage sections, one per adult. The first section is headed by
 * person ST's name fields and the second by person EG's. Imports are routed by position: from a
 * tax document, form "FAM" goes to the first section and form "FAF" to the second, both through
 * one shared table importer. From another panel of this class, each section is paired with the
 * section at the same position.
 */
package unnamed;

import java.util.logging.Logger;

public class FamilyAdultsPanel extends GroupPanelBase
		implements Configurable, ImportableFromVB, Marker {
	private static final Logger logger = Logger.getLogger(FamilyAdultsPanel.class.getName());

	public FamilyAdultsPanel(AbstractTaxData data) {
		super(data, (byte) 108);
	}

	@Override
	public String getNamespace() {
		return "EG_FA_H";
	}

	public FamilyAdultPage getFirstSection() {
		// Both accessors cast the child at a fixed position, so they rely on newChild having
		// created FamilyAdultPage instances.
		return (FamilyAdultPage) this.getChildAt(0);
	}

	public FamilyAdultPage getSecondSection() {
		return (FamilyAdultPage) this.getChildAt(1);
	}

	@Override
	protected ValueModule[] newArray(int size) {
		return new FamilyAdultPage[size];
	}

	@Override
	public ValueModule newChild() {
		return new FamilyAdultPage(this.getOwner());
	}

	@Override
	public int getChildCount() {
		// The child count is fixed at two, and getSectionCount reports the same number.
		return 2;
	}

	@Override
	public void refreshFieldSets(final boolean embedded) {
		super.refreshFieldSets(embedded);
		final FormModel applicationData = ((AbstractTaxCalcModule) this.getOwner()).getLocalCodes();
		// Section 0 gets the ST person's fields and section 1 the EG person's fields, matching
		// isSecondPerson on the pages.
		this.setHeaderFields(0, new BaseField[] { applicationData.getPersonST().getPrimaryField(), applicationData.getPersonST().getSecondaryField() });
		this.setHeaderFields(1, new BaseField[] { applicationData.getPersonEG().getPrimaryField(), applicationData.getPersonEG().getSecondaryField() });
	}

	@Override
	public void importLastYear(final TaxDocument doc, final ImportSettings refDate) {
		// A single importer is created here and reused for both forms, so any nextPage calls made
		// while filling the first section also affect the second. A missing form just leaves its
		// section untouched.
		final TableImporter site = this.getCellRefresher();
		final FormSheet page1 = doc.getForm("FAM");
		if (page1 != null) {
			this.getFirstSection().fillFromRecord(site, page1, refDate);
		}
		final FormSheet page2 = doc.getForm("FAF");
		if (page2 != null) {
			this.getSecondSection().fillFromRecord(site, page2, refDate);
		}
	}

	@Override
	public void importLastYear(final ValueModule page, final ImportSettings refDate) {
		// A source of any other type is ignored without an error.
		if (page instanceof FamilyAdultsPanel) {
			this.getFirstSection().bindChild(
					((FamilyAdultsPanel) page).getFirstSection(), refDate);
			this.getSecondSection().bindChild(
					((FamilyAdultsPanel) page).getSecondSection(), refDate);
		}
	}

	@Override
	public int getSectionCount() {
		return this.getChildCount();
	}

	@Override
	public IndexedPanel getSection(final int sectionIndex) {
		return (FamilyAdultPage) this.getChildAt(sectionIndex);
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}
}
