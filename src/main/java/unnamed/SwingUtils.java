package unnamed;

import java.awt.Component;
import java.awt.Container;

/**
 * Walks a Swing component tree.
 */
public final class SwingUtils {

	private SwingUtils() {
	}

	/** Shows the builder the component (at depth) and then, one level deeper, each of its children. */
	public static void traverse(Component component, int depth, BoundFieldCollector builder) {
		builder.visit(component, depth);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				traverse(child, depth + 1, builder);
			}
		}
	}
}
