package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A page holding a list of entry pages ("cards") of one kind, such as the buildings of an annex:
 * the canton's hosts. Besides the directory it answers for its entries as a whole: their barcode
 * codes, whether one of them has a large maintenance amount or a management statement, and how
 * many were printed.
 */
public abstract class CardHost extends DirectoryNode implements BindingCreator {

	protected CardHost(AbstractTaxData owner, byte kind) {
		super(owner, kind);
	}

	protected CardHost(CardHost source) {
		super(source);
	}

	@Override
	public void setup(boolean initial) {
		super.setup(initial);
		applyLabels();
	}

	/** Sets the labels and headings of the host page. */
	public void applyLabels() {
	}

	/** The code of the entry at that position, as its printed pages carry it. */
	public String getEntryKey(int index) {
		return String.valueOf(index + 1);
	}

	/** Whether a barcode code of a page and line belongs to one of the entries. */
	public boolean isValidCode(int page, int line) {
		return page >= 0 && page < size();
	}

	/** Whether further entries may be added. */
	public boolean isExtendable() {
		return true;
	}

	/** Whether the host counts its entries one by one when it prints. */
	public boolean isEntryBased() {
		return false;
	}

	/** Whether each printed entry carries its number. */
	public boolean isIndexedPrint() {
		return false;
	}

	/** Whether the declaration needs at least one entry. */
	public boolean isRequired() {
		return false;
	}

	/** How many entries the last barcode content printed. */
	public int getEntryCount() {
		return size();
	}

	/** The barcode content of the entries, one after the other. */
	@Override
	public String getBarcodeContent() {
		StringBuilder content = new StringBuilder();
		for (int i = 0; i < size(); i++)
			content.append(getEntryAt(i).getBarcodeContent());
		return content.toString();
	}

	/** Whether one of the entries has a maintenance amount that needs its invoice. */
	public boolean hasLargeMaintenance() {
		for (int i = 0; i < size(); i++) {
			if (getEntryAt(i).hasLargeMaintenance())
				return true;
		}
		return false;
	}

	/** Whether a management statement of the entries must be attached. */
	public boolean hasManagementStatement() {
		return false;
	}

	/** The bindings of one entry in its element's context: those the entry page builds. */
	@Override
	public List<Binding> createBindings(DataContext context, BindingPage page) {
		return Collections.emptyList();
	}

	/** Takes over the entries of last year's declaration of another program. */
	public void importLastYear(TaxDocument document, ImportSettings settings) throws Exception {
	}

	@Override
	public TableModel getTable() {
		return super.getTable();
	}

	private final java.util.Map<String, DoubleValue> totals = new java.util.HashMap<String, DoubleValue>();

	/** An exported total: computed from the entries, never typed over. */
	private static final class Total extends DoubleValue implements EditableCell {
		Total(String key) {
			super(key);
		}

		@Override
		public void setOverridden(boolean overridden) {
		}

		@Override
		public boolean isOverridden() {
			return false;
		}

		@Override
		public void rollback() {
		}

		@Override
		public boolean isClearable() {
			return false;
		}

		@Override
		public boolean isBound() {
			return true;
		}

		@Override
		public boolean isCommittable() {
			return false;
		}

		@Override
		public boolean isReadOnly() {
			return true;
		}
	}

	private final java.beans.PropertyChangeListener totalsListener = new java.beans.PropertyChangeListener() {
		@Override
		public void propertyChange(java.beans.PropertyChangeEvent event) {
			updateTotals();
		}
	};

	/**
	 * A value of the host's own, else, under the name of an entry's field, the total of that field
	 * over the entries (the host's exported total), kept up to date as entries change.
	 */
	@Override
	public BaseField resolveValue(String key, int category) {
		BaseField value = super.resolveValue(key, category);
		if (value != null)
			return value;
		DoubleValue total = totals.get(key);
		if (total == null) {
			total = new Total(joinKey(getNamespace(), key));
			totals.put(key, total);
			updateTotals();
		}
		return total;
	}

	private AbstractCellEventListener cellListener;

	/** Prepares the list; each row shows its entry's title as it is typed (AbstractCellEventListener). */
	@Override
	public void prepareValues() {
		super.prepareValues();
		if (cellListener == null) {
			cellListener = new AbstractCellEventListener(this) {
				@Override
				protected void onTableChanged() {
					for (int i = 0; i < size(); i++)
						updateRow(getEntryAt(i), i);
				}
			};
		}
	}

	/** Puts the entry into the list with its title in its row, as the row listener shows the entries it finds. */
	@Override
	public void insertRow(int index, ValueModule row) {
		super.insertRow(index, row);
		updateRow((BindingPage) row, index);
		updateTotals();
	}

	@Override
	public void removeRow(int index) {
		super.removeRow(index);
		updateTotals();
	}

	/** Sums each total's field over the entries, listening to the fields for their next change. */
	private void updateTotals() {
		for (java.util.Map.Entry<String, DoubleValue> total : totals.entrySet()) {
			double sum = 0;
			for (ValueModule row : getChildren()) {
				DoubleValue field = row.getNumberByKey(row.joinKey(row.getNamespace(), total.getKey()));
				field.removePropertyChangeListener(totalsListener);
				field.addPropertyChangeListener(totalsListener);
				sum += field.getAmount();
			}
			total.getValue().setValue(sum);
		}
	}
}
