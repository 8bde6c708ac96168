/*
 * Renders a block tree as text: each block and unit from a depth-first walk becomes one line, a
 * unit's line adding its formatted value, and the lines are sorted and joined.
 */
package unnamed;

import com.beltavia.app.tool.StringComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

public class TreeDumper {
	private static final Logger LOGGER = Logger.getLogger(TreeDumper.class.getName());
	
	public String dump(Block root) {
		final UnitValueFormatter valueFormatter = new UnitValueFormatter();
		final List lines = new ArrayList();
		for (final TreeItem treeItem : new TreeTraversal().traverseAll(root, TraversalOrder.DEPTH_FIRST_PRE_ORDER)) {
			final StringBuilder line = new StringBuilder(1000);
			line.append(treeItem.getName());
			if (treeItem instanceof Unit) {
				String formatted = valueFormatter.format((Unit) treeItem);
				// Empty units format to null and print as "name = " with nothing after; other
				// values go through StringUtils.escape with "|".
				if (formatted == null) {
					formatted = "";
				} else {
					formatted = StringUtils.escape(formatted, "|");
				}
				line.append(" = " + formatted);
			}
			lines.add(line.toString());
		}
		// Sorting discards the traversal order, so output order depends only on StringComparator.
		Collections.sort(lines, new StringComparator());
		final StringBuilder result = new StringBuilder(100000);
		for (String line: (List<String>) lines) {
			result.append(line);
			// Every line, the last included, ends with CRLF.
			result.append("\r\n");
		}
		return result.toString();
	}
}
