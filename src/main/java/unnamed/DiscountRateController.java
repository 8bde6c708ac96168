package unnamed;

import java.text.DecimalFormat;

/**
 * Shows the discount on the value of a security held under a blocking period, from the row's
 * value at the label's path, in its label.
 */
class DiscountRateController {

	private HtmlValueLabel label;

	DiscountRateController(DataStore store, HtmlValueLabel label) {
		this.label = label;
		Object rate = store.getValue(label.getAltText(), null);
		String text = rate instanceof Number ? new DecimalFormat("0.###").format(((Number) rate).doubleValue()) + "%" : "-";
		label.setText(SecuritiesMessages.getString("labelDiscountedRate") + " <b>" + text + "</b>");
	}

	public void dispose() {
		label = null;
	}
}
