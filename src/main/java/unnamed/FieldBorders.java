package unnamed;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/** The borders of input fields. */
final class FieldBorders {

	private FieldBorders() {
	}

	/** A thin line with a little room inside. */
	static Border create() {
		return BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(ColorPalette.borderColor),
				BorderFactory.createEmptyBorder(1, 3, 1, 3));
	}
}
