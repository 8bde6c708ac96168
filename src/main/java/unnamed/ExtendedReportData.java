package unnamed;


/**
 * The descriptor of a table a module builds from a template table: its columns, and the choice it
 * refers to and the cell controls of its template.
 */
public class ExtendedReportData extends TableDescriptor {

	private ReferenceName referenceName;
	private TableControlInfo controlInfo;
	private int rowCount;

	private String footer;

	public ExtendedReportData() {
	}

	/** A printout's table data: its title and footer and the source's columns. */
	public ExtendedReportData(TableModel table, String title, String footer, ReportColumn... columns) {
		setCaption(title);
		this.footer = footer;
		for (ReportColumn column : columns) {
			if (column instanceof ColumnDescriptor) {
				addColumn((ColumnDescriptor) column);
			}
		}
		rowCount = table.getRowCount();
	}

	public String getFooter() {
		return footer;
	}

	public java.util.List<ReportColumn> getColumns() {
		java.util.List<ReportColumn> list = new java.util.ArrayList<ReportColumn>();
		for (int i = 0; i < getColumnCount(); i++) {
			list.add(getColumn(i));
		}
		return list;
	}

	/** Ends the set-up: the column texts are resolved. */
	public void finish() {
		translateResources();
	}

	/** Describes each column of the table by its key, its template and its place (that of its cell in a layout table). */
	public void addColumns(TableModel table) {
		clearColumns();
		for (int i = 0; i < table.getColumnCount(); i++) {
			BaseField template = table.getTemplate(i);
			addColumn(new ColumnDescriptor(table.getColumnName(i), 1.0, new int[] { i }, template, null, null, null));
		}
		rowCount = table.getRowCount();
	}

	/** Makes a descriptor that was read from a declaration ready: its texts from their keys. */
	public void initialize() {
		translateResources();
	}

	public ReferenceName getReferenceName() {
		return referenceName;
	}

	public void setReferenceName(ReferenceName referenceName) {
		this.referenceName = referenceName;
	}

	public TableControlInfo getControlInfo() {
		return controlInfo;
	}

	public void setControlInfo(TableControlInfo controlInfo) {
		this.controlInfo = controlInfo;
	}

	@Override
	public TableDescriptor copy() {
		ExtendedReportData copy = new ExtendedReportData();
		copy.setCaption(getName());
		for (int i = 0; i < getColumnCount(); i++) {
			copy.addColumn(getColumn(i));
		}
		copy.referenceName = referenceName;
		copy.controlInfo = controlInfo;
		copy.rowCount = rowCount;
		copy.footer = footer;
		return copy;
	}

	@Override
	public int getRowCount() {
		return rowCount;
	}

	@Override
	public String[] getColumnNames() {
		String[] names = new String[getColumnCount()];
		for (int i = 0; i < names.length; i++)
			names[i] = getColumn(i).getName();
		return names;
	}

	@Override
	public int computeWidth() {
		double width = 0;
		for (int i = 0; i < getColumnCount(); i++)
			width += getColumn(i).getWidth();
		return (int) Math.round(width);
	}
}
