package unnamed;

import java.awt.Font;

import javax.swing.JButton;

/** A button in one of the dialog styles; the default style shows its text in bold. */
public class StyledButton extends JButton {

	private ButtonStyle style = ButtonStyle.PLAIN;

	public StyledButton() {
	}

	public void setStyle(ButtonStyle style) {
		this.style = style;
		setFont(getFont().deriveFont((style == ButtonStyle.PRIMARY) ? Font.BOLD : Font.PLAIN));
	}

	public ButtonStyle getStyle() {
		return style;
	}
}
