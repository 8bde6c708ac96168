package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

/** 
 * Binds the {@link BlockEntry entries} of a {@link Block block} with one or more 
 * {@link TableModel tables}. Generates a new {@link BlockEntry}
 * for each row.
 */
@SuppressWarnings("PMD.ShortClassName")
public abstract class AbstractMultiBinder {

	private static final Logger LOGGER = Logger.getLogger(AbstractMultiBinder.class.getName());

	private Block block = null;
	private TableModel[] targets = null;

	private SyncBinder binder = new SyncBinder();

	public AbstractMultiBinder(final Block block, TableModel... targets) {
		this.block = block;
		this.targets = targets;
		for (TableModel relo : this.targets) {
			// Any change in any table triggers a full rebuild.
			relo.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					rebind();
				}
			});
		}
		// Runs from the superclass constructor, so bindTarget is called before subclass fields are
		// initialized.
		rebind();
	}

	/** 
	 * Called while creating each entry. Use {@link #syncValueToUnit(BaseField, Unit)}
	 * to bind a visual element with a unit. 
	 */
	protected abstract void bindTarget(TableModel target, int rowIndex, BlockEntry entry);

	@SuppressWarnings("unqualified-field-access")
	protected void syncValueToUnit(BaseField element, Unit unit) {
		binder.bindValueToUnit(element, unit);
	}

	@SuppressWarnings({ "FinalizeDeclaration", "unqualified-field-access", "unqualified-nested-method-call" })
	final void rebind() {
		try {
			block.setLocked(false);
			// Entries are created for the rows of every table in turn. With tables of 2 and 3 rows
			// there are 5 entries.
			block.reset();
			for (TableModel relo : targets) {
				for (int i = 0; i < relo.getRowCount(); i++) {
					// Only the block is locked and notified. bindTarget receives each entry
					// without a separate lock or notification.
					bindTarget(relo, i, block.newEntry());
				}
			}
		} finally {
			// The block always ends locked. A single entryCountChange=true event follows each
			// rebuild.
			block.setLocked(true);
			block.notifyChange(new TreeChangeEvent(true));
		}
	}

}
