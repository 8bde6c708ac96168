package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the bound components of a panel while SwingUtils.traverse walks it: each component
 * that is a ReportElement2 (a field bound to a data path), in the order met.
 */
public class BoundFieldCollector {

	private final List<ReportElement2> elements = new ArrayList<ReportElement2>();

	/** Takes the component when it is a bound field; depth is its depth below the panel. */
	public void visit(Component component, int depth) {
		if (component instanceof ReportElement2) {
			elements.add((ReportElement2) component);
		}
	}

	/** The bound fields met, as a panel view binds them. */
	public List<ReportElement2> build() {
		return new ArrayList<ReportElement2>(elements);
	}
}
