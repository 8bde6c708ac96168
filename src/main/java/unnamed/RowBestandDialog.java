package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * Edits the holding of one securities table row with the valor search, and writes it back to
 * the row unless the user cancels.
 */
class RowBestandDialog {

	private final InstanceContext context;
	private final RowBestandFactory rowBestand;
	private final ConfigService configService;

	RowBestandDialog(InstanceContext context, RowBestandFactory rowBestand, ConfigService configService) {
		this.context = context;
		this.rowBestand = rowBestand;
		this.configService = configService;
	}

	public void open() {
		Holding holding = rowBestand.getRowBestand();
		if (holding == null) {
			return;
		}
		ValorSearchDialog dialog = new ValorSearchDialog(context, holding, configService);
		dialog.open();
		if (!dialog.isCanceled()) {
			rowBestand.setRowBestand(holding);
		}
	}
}
