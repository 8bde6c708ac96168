package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The cell controls of a template table, kept with the table descriptor.
 */
public class TableControlInfo {

	private final List<ControlEntry> entries = new ArrayList<>();

	public TableControlInfo(ReportTable table) {
		for (Object cell : table.getCells())
			entries.add(new ControlEntry(((PrintControl) cell).getId()));
	}

	public List<ControlEntry> getEntries() {
		return entries;
	}
}
