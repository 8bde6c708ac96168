/*
 * Block whose entries are TaxYearGroup objects, as set through setEntryClass; getEntries narrows
 * the inherited list to that type, and refreshing does nothing.
 */
package unnamed;

import java.util.List;
import java.util.logging.Logger;

public final class ExPartnerList extends BlockBase {

	private static final Logger LOGGER = Logger.getLogger(ExPartnerList.class.getName());

	public ExPartnerList() {
		setEntryClass(TaxYearGroup.class);
	}

	@Override
	protected void onRefresh() {
		// Nothing to do.
	}

	@Override
	@SuppressWarnings("PMD.UnnecessaryCast")
	public List<TaxYearGroup> getEntries() {
		return (List<TaxYearGroup>) super.getEntries();
	}

}
