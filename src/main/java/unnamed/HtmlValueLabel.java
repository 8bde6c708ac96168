package unnamed;

import javax.swing.JLabel;

/**
 * A label that shows a value of the declaration's data (bound by its path, the alt text) as
 * HTML text.
 */
public class HtmlValueLabel extends JLabel {

	private String altText;

	public void setAltText(String altText) {
		this.altText = altText;
	}

	public String getAltText() {
		return altText;
	}

	@Override
	public void setText(String text) {
		super.setText(text == null || text.startsWith("<html>") ? text : "<html>" + text + "</html>");
	}
}
