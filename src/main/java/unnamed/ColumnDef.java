package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A {@link Column} built by hand: an id, a path (its id unless set), fields and children. */
public class ColumnDef implements Column {

	private final String id;
	private final int index;
	private String path;
	private Object label;
	private final List<String> fields = new ArrayList<String>();
	private final List<Column> children = new ArrayList<Column>();
	private CellReference cellReference;

	public ColumnDef(String id) {
		this(id, -1);
	}

	public ColumnDef(String id, int index) {
		this.id = id;
		this.index = index;
	}

	/** The same column at another element index. */
	public ColumnDef(Column column, int index) {
		this(column.getId(), index);
		this.path = column.getPath();
		this.label = column.getLabel();
		for (String field : column.getFields()) {
			addField(field);
		}
	}

	/** The parent column reaching into the child column. */
	public ColumnDef(Column parent, Column child) {
		this(parent.getId(), parent.getIndex());
		this.path = parent.getPath();
		this.label = parent.getLabel();
		children.add(child);
	}

	/** The parent column reaching into its child at an element index. */
	public static ColumnDef of(Column parent, Column child, int index) {
		return new ColumnDef(parent, new ColumnDef(child, index));
	}

	/** The column of a bound component: its data path at an element index. */
	public static ColumnDef of(BoundComponent element, int index) {
		ColumnDef column = new ColumnDef(element.getAltText(), index);
		column.addField(element.getAltText());
		return column;
	}

	public void addField(Object field) {
		fields.add(String.valueOf(field));
	}

	public void addChild(Column child) {
		children.add(child);
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setLabel(Object label) {
		this.label = label;
	}

	public void setCellReference(CellReference cellReference) {
		this.cellReference = cellReference;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getPath() {
		return (path != null) ? path : id;
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public Object getLabel() {
		return label;
	}

	@Override
	public String[] getFields() {
		if (fields.isEmpty()) {
			return new String[] { getPath() };
		}
		return fields.toArray(new String[0]);
	}

	@Override
	public Column[] getChildren() {
		return children.toArray(new Column[0]);
	}

	@Override
	public Column getLast() {
		return children.isEmpty() ? this : children.get(children.size() - 1).getLast();
	}

	@Override
	public String getControlId() {
		return id;
	}

	@Override
	public int getFormIndex() {
		return index;
	}

	@Override
	public CellReference getCellReference() {
		return cellReference;
	}

	@Override
	public String toString() {
		return getPath() + ((index >= 0) ? "[" + index + "]" : "");
	}
}
