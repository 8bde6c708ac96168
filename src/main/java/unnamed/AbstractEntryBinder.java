package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

/**
 * Binds the {@link BlockEntry entries} of a {@link Block block} with the modules
 * of a {@link PeriodContainer period container}. The block is rebuilt whenever
 * the container reports a change.
 */
@SuppressWarnings("PMD.ShortClassName")
public abstract class AbstractEntryBinder {

	private static final Logger LOGGER = Logger.getLogger(AbstractEntryBinder.class.getName());

	private PeriodContainer container = null;
	private Block block = null;

	private SyncBinder binder = new SyncBinder();

	public AbstractEntryBinder(PeriodContainer container, Block block) {
		this.container = container;
		this.block = block;
		// Every container change triggers a full rebuild of the block's entries.
		this.container.getChangeSupport().addChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				rebind();
			}
		});
		// Runs from the superclass constructor, so bindEntry is called before subclass fields are
		// initialized.
		rebind();
	}

	/** 
	 * Called while creating each entry. 
	 * Use {@link #syncUnitToValue(Unit, BaseField)} and 
	 * {@link #syncValueToUnit(BaseField, Unit)} to bind a
	 * value with a unit. 
	 */
	protected abstract void bindEntry(ValueModule module, BlockEntry entry);

	@SuppressWarnings("unqualified-field-access")
	protected final void syncUnitToValue(Unit unit, BaseField element) {
		binder.bindUnitToValue(unit, element);
	}

	@SuppressWarnings("unqualified-field-access")
	protected final void syncValueToUnit(BaseField element, Unit unit) {
		binder.bindValueToUnit(element, unit);
	}

	@SuppressWarnings({ "FinalizeDeclaration", "unqualified-field-access", "unqualified-nested-method-call" })
	final void rebind() {
		try {
			block.setLocked(false);
			// All existing entries are discarded. Exactly one new entry is created for each
			// container module, in module order.
			block.reset();
			for (int i = 0; i < container.getModuleCount(); i++) {
				ValueModule module = container.getModule(i);
				BlockEntry entry = block.newEntry();
				// The entry is relocked and notified even if bindEntry throws.
				try {
					entry.setLocked(false);
					bindEntry(module, entry);
				} finally {
					entry.setLocked(true);
					// false marks a change inside one entry, not a change in the entry count.
					entry.notifyChange(new TreeChangeEvent(false));
				}
			}
		} finally {
			block.setLocked(true);
			block.notifyChange(new TreeChangeEvent(true));
		}
	}

}
