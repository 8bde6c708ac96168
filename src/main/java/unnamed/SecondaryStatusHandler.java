package unnamed;

import java.beans.PropertyChangeListener;

/**
 * Follows the checkbox of secondary tax liability: unchecked, the fields of that liability are
 * switched off through the declaration flag; checked, they are on again.
 */
public class SecondaryStatusHandler {

	private AbstractTaxData taxData;
	private final int flag;
	private BooleanCell status;
	private final PropertyChangeListener listener = event -> refresh();

	public SecondaryStatusHandler(AbstractTaxData taxData, int flag, BooleanCell status) {
		this.taxData = taxData;
		this.flag = flag;
		this.status = status;
		status.addPropertyChangeListener(listener);
		refresh();
	}

	public void refresh() {
		if (taxData == null)
			return;
		if (status.isChecked())
			taxData.removeFlags(flag);
		else
			taxData.addFlags(flag);
	}

	public void dispose() {
		if (status != null)
			status.removePropertyChangeListener(listener);
		status = null;
		taxData = null;
	}
}
