package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The export text of one page of an annex: a header line, then one line per item, each item as
 * its key (or code) and its text separated by ";". The items are those getItems gives (such as
 * the reference number of the declaration), what prepare adds, then the values of the page; a
 * table gives one line per cell of each row that filterRow keeps.
 */
public abstract class ReportBuilder {

	private final ValueModule page;

	private final List<String> lines = new ArrayList<String>();

	protected ReportBuilder(ValueModule page) {
		this.page = page;
	}

	public ValueModule getPage() {
		return page;
	}

	/** The first line of the text. */
	public abstract String getHeader();

	/** The items that come before the page's own values. */
	protected List getItems() {
		return Collections.emptyList();
	}

	/** Adds what the page exports beside its values, such as rebuilt tables or barcodes. */
	protected void prepare() {
	}

	/** Adds the fields: each table row by row, every other field as one line. */
	protected void addItems(List<BaseField> fields) {
		for (BaseField field : fields) {
			if (field instanceof TableModel)
				filterRow((TableModel) field);
			else
				addField(field);
		}
	}

	protected void addField(BaseField field) {
		if (field != null && !field.isEmpty())
			lines.add(field.getKey() + ";" + field.getDisplayText() + ";");
	}

	/** Adds the rows of the table that filterRow keeps. */
	protected void filterRow(TableModel table) {
		for (int row = 0; row < table.getRowCount(); row++)
			filterRow(table, row);
	}

	/** Adds the cells of one row of the table. */
	protected void filterRow(TableModel table, int row) {
		for (BaseField cell : table.getRow(row).getCells())
			addField(cell);
	}

	/** Adds the text of the field under a barcode code of its own. */
	protected void addBarcode(BaseField field, String code) {
		if (field != null && !field.isEmpty())
			lines.add(code + ";" + field.getDisplayText() + ";");
	}

	/** The whole text. */
	public String build() {
		lines.clear();
		for (Object item : getItems()) {
			if (item instanceof BaseField)
				addItems(Collections.singletonList((BaseField) item));
		}
		prepare();
		addItems(new ArrayList<BaseField>(page.getValues()));
		StringBuilder text = new StringBuilder(getHeader());
		for (String line : lines)
			text.append("\r\n").append(line);
		return text.toString();
	}
}
