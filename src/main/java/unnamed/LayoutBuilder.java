package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the columns of a securities table to the holdings its rows stand for (the table handler of
 * an InventoryPrintoutBuilder). The columns are bound in the order the page names them: the first
 * text column is the valor (the bestand id of the table), the next the currency, then the kind;
 * the first number column is the quantity; the first value column the name, the next the tax value;
 * the first date column the date; the yield columns take the gross yield with or without
 * withholding tax. A printout of the table writes its descriptions into the name column, the
 * yields with withholding tax into the taxable and those without into the deductible column.
 */
public class LayoutBuilder {

	private InventoryPrintoutBuilder owner;
	private TableField table;
	private final Map<Integer, Holding> entries = new HashMap<Integer, Holding>();

	private FieldKey valorColumn;
	private FieldKey currencyColumn;
	private FieldKey kindColumn;
	private FieldKey quantityColumn;
	private FieldKey nameColumn;
	private FieldKey taxValueColumn;
	private FieldKey dateColumn;
	private FieldKey withholdingYieldColumn;
	private FieldKey incomeColumn;

	public void setOwner(InventoryPrintoutBuilder owner) {
		this.owner = owner;
	}

	public void setTable(TableField table) {
		this.table = table;
	}

	/** The table of the owner's module. */
	public TableModel getTable() {
		return owner.getModule().bindField(table);
	}

	public String getName() {
		return table == null ? null : table.getName();
	}

	/** The column that identifies a row's holding (its valor); null until one is bound. */
	public FieldKey getBestandId() {
		return valorColumn;
	}

	public void bindText(FieldKey column) {
		if (valorColumn == null) {
			valorColumn = column;
		} else if (currencyColumn == null) {
			currencyColumn = column;
		} else if (kindColumn == null) {
			kindColumn = column;
		}
	}

	public void bindNumber(FieldKey column) {
		if (quantityColumn == null) {
			quantityColumn = column;
		}
	}

	public void bindValue(FieldKey column) {
		if (nameColumn == null) {
			nameColumn = column;
		} else if (taxValueColumn == null) {
			taxValueColumn = column;
		}
	}

	public void bindDate(FieldKey column) {
		if (dateColumn == null) {
			dateColumn = column;
		}
	}

	public void bindWithholdingYield(FieldKey column) {
		withholdingYieldColumn = column;
	}

	public void bindIncome(FieldKey column) {
		incomeColumn = column;
	}

	public FieldKey getDescriptionColumn() {
		return nameColumn;
	}

	public FieldKey getTaxableColumn() {
		return withholdingYieldColumn;
	}

	public FieldKey getDeductibleColumn() {
		return incomeColumn;
	}

	/** No column of the table holds the sum of both yields. */
	public FieldKey getExemptColumn() {
		return null;
	}

	/** A holding from the row: its valor ("1234" or "1234(2)"), quantity and date. */
	public Holding createEntry(int row) {
		TableModel model = getTable();
		Holding holding = new Holding(true);
		String valor = text(model, row, valorColumn);
		if (valor != null) {
			holding.parseValor(valor.replace(")", "").split("\\("));
		}
		if (quantityColumn != null && model.getCell(row, quantityColumn) != null) {
			holding.getLot(0).setQuantity(model.getCell(row, quantityColumn).getValue());
		}
		if (dateColumn != null && model.getCell(row, dateColumn) != null) {
			holding.setDate(model.getCell(row, dateColumn).getValue());
		}
		return holding;
	}

	public void setEntry(int row, Holding entry) {
		entries.put(Integer.valueOf(row), entry);
	}

	/**
	 * Writes the holding into the row: valor, name, currency, kind, tax value (the sum of its
	 * lots' tax values) and gross yield (the sum of its lots' income), the latter in the
	 * withholding-tax column when the holding is confirmed, else in the income column.
	 */
	public void insertEntry(int row, Holding entry, boolean append) {
		TableModel model = getTable();
		while (model.getRowCount() <= row) {
			model.addRow();
		}
		double taxValue = 0;
		double income = 0;
		for (int i = 0; i < entry.getLotCount(); i++) {
			Lot lot = entry.getLot(i);
			taxValue += lot.getTaxValueAmount();
			if (lot.getIncome() instanceof Number) {
				income += ((Number) lot.getIncome()).doubleValue();
			}
		}
		write(model, row, valorColumn, entry.getValor() == 0 ? null : entry.formatValorWithSequence());
		write(model, row, nameColumn, entry.getComment());
		write(model, row, currencyColumn, entry.getSecurityName());
		write(model, row, kindColumn, entry.getSecurityType());
		write(model, row, taxValueColumn, Double.valueOf(taxValue));
		write(model, row, entry.isConfirmed() ? withholdingYieldColumn : incomeColumn, Double.valueOf(income));
		setEntry(row, entry);
	}

	/** Forgets the rows' holdings. */
	public void clear() {
		entries.clear();
	}

	private static String text(TableModel model, int row, FieldKey column) {
		if (column == null || model.getCell(row, column) == null) {
			return null;
		}
		return model.getCell(row, column).getText();
	}

	private static void write(TableModel model, int row, FieldKey column, Object value) {
		if (column != null && model.getCell(row, column) != null) {
			model.getCell(row, column).setValue(value);
		}
	}

	/** The listener told of each step of the table's recalculation; null for none. */
	public void addOptionBlock(TaxEventListener listener) {
		optionBlock = listener;
	}

	private TaxEventListener optionBlock;
}
