package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the bound components of a panel while SwingUtils.traverse walks it: each component
 * that is a BoundComponent (a field bound to a data path), in the order met.
 */
public class BoundFieldCollector {

	private final List<BoundComponent> elements = new ArrayList<BoundComponent>();

	/** Takes the component when it is a bound field; depth is its depth below the panel. */
	public void visit(Component component, int depth) {
		if (component instanceof BoundComponent) {
			elements.add((BoundComponent) component);
		}
	}

	/** The bound fields met, as a panel view binds them. */
	public List<BoundComponent> build() {
		return new ArrayList<BoundComponent>(elements);
	}
}
