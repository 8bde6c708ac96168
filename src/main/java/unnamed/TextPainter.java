package unnamed;

import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Resolves and paints the text of a label control.
 */
public final class TextPainter {

	private final Graphics2D graphics;
	private final LabelControl label;
	private final Font font;

	private TextPainter() {
		this(null, null, (Font) null);
	}

	/** Paints the label in the font of its own style. */
	public TextPainter(Graphics2D graphics, LabelControl label, boolean isColor) {
		this(graphics, label, StyleRegistry.getInstance().getStyle(label.getStyleKey()).getFont());
	}

	public TextPainter(Graphics2D graphics, LabelControl label, FontStyle style) {
		this(graphics, label, style.getFont());
	}

	private TextPainter(Graphics2D graphics, LabelControl label, Font font) {
		this.graphics = graphics;
		this.label = label;
		this.font = font;
	}

	/** Paints the label's text into its bounds, aligned as the label says. */
	public void paint() {
		paintText(label.getText());
	}

	public void paintText(String text) {
		TextCellPainter.paintText(graphics, label.getBounds(), text, font, label.getAlignment());
	}

	/** The key of a text given as "==key"; other text is its own key. */
	public static String resolveKey(String text) {
		if (text != null && text.startsWith("=="))
			return text.substring(2);
		return text;
	}
}
