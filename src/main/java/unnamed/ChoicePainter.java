package unnamed;

import java.awt.Graphics2D;

/**
 * Paints the chosen entry of a list control: its display text.
 */
public class ChoicePainter {

	private final Graphics2D graphics;
	private final ListControl control;

	public ChoicePainter(Graphics2D graphics, ListControl control, boolean isColor) {
		this.graphics = graphics;
		this.control = control;
	}

	public void paint(ComboField value) {
		TextCellPainter.paintText(graphics, control.getBounds(), value.getDisplayText(),
				StyleRegistry.getInstance().getStyle(control.getStyleKey()).getFont(), control.getAlignment());
	}
}
