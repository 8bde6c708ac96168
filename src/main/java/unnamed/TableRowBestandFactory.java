package unnamed;

/**
 * The holding of a row of a securities table, through the table's Kursliste handling.
 */
class TableRowBestandFactory implements RowBestandFactory {

	private final KurslisteHandlers handlers;
	private final TableModel table;
	private final int row;

	TableRowBestandFactory(KurslisteHandlers handlers, TableModel table, int row) {
		this.handlers = handlers;
		this.table = table;
		this.row = row;
	}

	@Override
	public Holding getRowBestand() {
		return handlers.getRowBestandAt(table, row);
	}

	@Override
	public void setRowBestand(Holding bestand) {
		handlers.scheduleRowBestand(bestand, ConfigService.fromTableMode(table.getTableMode()), Integer.valueOf(row));
	}
}
