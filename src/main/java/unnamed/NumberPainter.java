package unnamed;

import java.awt.Graphics2D;

import javax.swing.SwingConstants;

/**
 * Paints a date cell of a number field control: its display text, centred.
 */
public class NumberPainter {

	private final Graphics2D graphics;
	private final NumberControl control;

	public NumberPainter(Graphics2D graphics, NumberControl control, boolean isColor) {
		this.graphics = graphics;
		this.control = control;
	}

	public void paint(DateCell value) {
		TextCellPainter.paintText(graphics, control.getBounds(), value.getDisplayText(),
				StyleRegistry.getInstance().getStyle(control.getStyleKey()).getFont(), SwingConstants.CENTER);
	}
}
