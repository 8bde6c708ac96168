package unnamed;

import javax.swing.JLabel;

/**
 * A label that shows a value of the declaration's data (bound by its path, the alt text) as
 * HTML text.
 */
public class HtmlValueLabel extends JLabel implements BoundComponent {

	private String altText;
	private int bindingId;

	public void setAltText(String altText) {
		this.altText = altText;
	}

	public String getAltText() {
		return altText;
	}

	public void setBindingId(int bindingId) {
		this.bindingId = bindingId;
	}

	@Override
	public int getId() {
		return bindingId;
	}

	@Override
	public void setText(String text) {
		super.setText(text == null || text.startsWith("<html>") ? text : "<html>" + text + "</html>");
	}
}
