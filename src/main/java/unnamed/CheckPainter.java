package unnamed;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

/**
 * Paints a check circle control: a circle around its bounds when the value is the option the
 * control stands for (its default value), or when it has text and the control names no option.
 */
public class CheckPainter {

	private final Graphics2D graphics;
	private final CheckControl control;

	public CheckPainter(Graphics2D graphics, CheckControl control, boolean isColor) {
		this.graphics = graphics;
		this.control = control;
	}

	public void paint(ComboField value) {
		Object option = control.getDefaultValue();
		boolean checked = option != null ? String.valueOf(option).equals(value.getText()) : !value.isEmpty();
		if (checked) {
			graphics.setStroke(new BasicStroke(0.7f));
			graphics.draw(new Ellipse2D.Float(control.getX(), control.getY(), control.getWidth(), control.getHeight()));
		}
	}
}
