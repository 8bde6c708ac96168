package unnamed;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints a chart control: its value, a list of numbers separated by ";", as bars side by side,
 * each as high as its share of the largest.
 */
public class GraphPainter {

	private final Graphics2D graphics;
	private final ChartControl control;

	public GraphPainter(Graphics2D graphics, ChartControl control) {
		this.graphics = graphics;
		this.control = control;
	}

	public void paint(BaseField value) {
		String[] parts = value.getDisplayText() == null ? new String[0] : value.getDisplayText().split(";");
		double[] numbers = new double[parts.length];
		double max = 0;
		for (int i = 0; i < parts.length; i++) {
			try {
				numbers[i] = Math.abs(Double.parseDouble(parts[i].trim()));
			} catch (NumberFormatException e) {
				numbers[i] = 0;
			}
			max = Math.max(max, numbers[i]);
		}
		if (max <= 0)
			return;
		Rectangle2D bounds = control.getBounds();
		double width = bounds.getWidth() / numbers.length;
		for (int i = 0; i < numbers.length; i++) {
			double height = bounds.getHeight() * numbers[i] / max;
			graphics.fill(new Rectangle2D.Double(bounds.getX() + i * width + width * 0.1, bounds.getMaxY() - height,
					width * 0.8, height));
		}
	}
}
