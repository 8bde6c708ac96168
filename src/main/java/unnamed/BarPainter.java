/*
 * Draws a Code 128 bar code stretched over a control's bounds. ZXing encodes the value with width
 * 0 and height 1, which gives one row of modules. Each dark module is painted as a rectangle of
 * the control's full height.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/**
 * Paints a barcode control: its bar value as a Code 128 barcode filling the control's bounds.
 */
public class BarPainter {

	private final Graphics2D graphics;
	private final BarCodeControl control;

	public BarPainter(Graphics2D graphics, BarCodeControl control) {
		this.graphics = graphics;
		this.control = control;
	}

	public void paint(String barValue) {
		if (barValue == null || barValue.isEmpty())
			return;
		BitMatrix bars = new Code128Writer().encode(barValue, BarcodeFormat.CODE_128, 0, 1);
		Rectangle2D bounds = control.getBounds();
		// Module width is the bounds width divided by the module count: a control 200 wide with
		// 100 modules gives 2 units for each module.
		double module = bounds.getWidth() / bars.getWidth();
		for (int x = 0; x < bars.getWidth(); x++) {
			if (bars.get(x, 0))
				graphics.fill(new Rectangle2D.Double(bounds.getX() + x * module, bounds.getY(), module, bounds.getHeight()));
		}
	}
}
