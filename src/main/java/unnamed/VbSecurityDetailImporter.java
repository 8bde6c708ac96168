package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Takes the detail text of each securities row of an imported declaration (one column of its
 * table) into the row of the same index of a securities list of the domain model, as the row's
 * detailed description; a row without a securities number is marked so that the number is
 * extracted from that text (processor "securitiesNumber").
 */
public class VbSecurityDetailImporter {

	private static final Logger LOG = Logger.getLogger(VbSecurityDetailImporter.class.getName());

	private final AbstractTaxData owner;
	private final String path;
	private final int column;
	private final ImportListener callback = event -> onRowImported(event);

	public VbSecurityDetailImporter(AbstractTaxData owner, String path, int column) {
		this.owner = owner;
		this.path = path;
		this.column = column;
	}

	public ImportListener getCallback() {
		return callback;
	}

	private void onRowImported(ImportEvent event) {
		String text = event.getRows().getCell(event.getRowIndex(), column);
		if (text == null || text.trim().isEmpty() || owner.getDocumentModel() == null)
			return;
		try {
			ArrayEntity list = (ArrayEntity) owner.getDocumentModel().getDomainModel().findEntity(path);
			if (list == null)
				return;
			DataContext root = owner.getDocumentModel().getRootContext();
			while (list.getElementScopes(root).size() <= event.getTableRow())
				list.insertNewElementScope(root, list.getElementScopes(root).size(), ChangeOrigin.USER);
			DataContext row = root.forScope(list.getElementScope(root, event.getTableRow()));
			((ValueEntity) list.getChild("detailedDescription")).updateValue(row, text.trim(), ChangeOrigin.USER);
			ValueEntity number = (ValueEntity) list.getChild("securitiesNumber");
			Object value = number.getValue(row);
			if (value == null || value.toString().trim().isEmpty()) {
				ValueEntity trigger = (ValueEntity) list.findEntity("details/extractSecuritiesNumber");
				trigger.updateValue(row.forScope(trigger.getParent().getElementScope(row, 0)), Boolean.TRUE, ChangeOrigin.USER);
			}
			root.runPendingTasks();
		} catch (Exception ex) {
			LOG.log(Level.WARNING, "detail of imported security row " + event.getTableRow() + " not taken over", ex);
		}
	}

	/** Nothing is held beyond the import. */
	public void dispose() {
	}
}
