package unnamed;

import java.beans.PropertyChangeListener;

/**
 * Follows the "has a partner" checkbox: without a partner the partner and second-person fields
 * are switched off through the declaration flags, with a partner they are on again.
 */
public class PartnerStatusImpl implements PartnerStatusHandler {

	private AbstractTaxData taxData;
	private final int partnerFlags;
	private BooleanCell status;
	private final PropertyChangeListener listener = event -> refresh();

	public PartnerStatusImpl(AbstractTaxData taxData, int partnerCategory, int secondCategory, BooleanCell status) {
		this.taxData = taxData;
		this.partnerFlags = partnerCategory | secondCategory;
		this.status = status;
		status.addPropertyChangeListener(listener);
		refresh();
	}

	@Override
	public BooleanCell getStatusValue() {
		return status;
	}

	@Override
	public void refresh() {
		if (taxData == null)
			return;
		if (status.isChecked())
			taxData.removeFlags(partnerFlags);
		else
			taxData.addFlags(partnerFlags);
	}

	@Override
	public void dispose() {
		if (status != null)
			status.removePropertyChangeListener(listener);
		status = null;
		taxData = null;
	}
}
