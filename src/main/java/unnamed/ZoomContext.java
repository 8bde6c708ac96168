package unnamed;

import java.awt.Rectangle;

/** A panel whose columns follow the layout of the form around it. */
interface ZoomContext {

	/** Lines its columns up with the bounds the form gives for the layout of the kind. */
	void layoutColumns(int kind, Rectangle bounds);
}
