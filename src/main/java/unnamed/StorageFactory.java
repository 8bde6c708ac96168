package unnamed;

import com.beltavia.app.tool.NavigationListener;

/**
 * Opens what the editors of the securities dialog work on: the keeper of the dialog's
 * changes, the store of the row being edited, and the adapter through which bound components
 * read and write the row.
 */
final class StorageFactory {

	private StorageFactory() {
	}

	/** A keeper of the changes of one dialog. */
	static ServiceProvider create() {
		return new ServiceProvider();
	}

	/**
	 * The store of a row of the list at the path; without useSecurity, a store of the whole
	 * declaration.
	 */
	static DataStore openStore(DataSession session, ElementScope row, String path, boolean useSecurity) {
		return new DataStore(session, useSecurity ? row : null, path);
	}

	/**
	 * The adapter of a store: what components write goes into the store and is kept by the
	 * change keeper; the dialog (target) is told, so it can offer to save.
	 */
	static EventBusContext createAdapter(DndService events, ResourceHolder resources, final DataStore store,
			final RuleTarget target, ServiceProvider changes) {
		store.setChangeKeeper(changes);
		EventBusContext adapter = new EventBusContext() {
			@Override
			public Object getValue(String path) {
				return store.getValue(path, null);
			}

			@Override
			protected void putValue(String path, Object value) {
				store.setValue(path, value);
				if (target instanceof NavigationListener) {
					((NavigationListener) target)
							.onEntityChanged(store.getLeafContext(store.getEntity(path)).getChangeTracker());
				}
			}

			@Override
			public ReportNodeData getData(Column column) {
				ReportCell cell = new ReportCell();
				cell.setLabel(column.getLabel() == null ? null : String.valueOf(column.getLabel()));
				cell.setValue(store.getValue(column.getPath(), null));
				Entity entity = store.getEntity(column.getPath());
				ElementVisitor visitor = store.getVisitor(column.getPath());
				if (visitor != null && entity instanceof ValueEntity) {
					return visitor.appendOptions(cell, column, (ValueEntity) entity, store.getLeafContext(entity));
				}
				return cell;
			}
		};
		resources.add(adapter);
		return adapter;
	}
}
