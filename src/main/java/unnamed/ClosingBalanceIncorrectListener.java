package unnamed;

import com.beltavia.eventbus.Subscribe;

/**
 * Marks the closing balance of a holding in red while the row says it does not match the
 * movements (details/inventory/closingBalanceIncorrect).
 */
class ClosingBalanceIncorrectListener extends AbstractSubscriber {

	private static final String LISTENER_NAME = "ClosingBalanceIncorrectListener";

	private static final String INCORRECT_KEY = "details/inventory/closingBalanceIncorrect";

	private final HoldingDetailPanel owner;

	ClosingBalanceIncorrectListener(HoldingDetailPanel owner, EventBusContext context) {
		super(context);
		this.owner = owner;
		register();
	}

	@Override
	@Subscribe
	public void onDomainDataChanged(DomainDataChangedEvent event) {
		if (LISTENER_NAME.equalsIgnoreCase(event.getListenerName())) {
			owner.setFaceValueHighlight(Boolean.TRUE.equals(event.getValue()));
		}
	}

	@Override
	protected Column[] createColumns() {
		ColumnDef column = new ColumnDef(LISTENER_NAME);
		column.addField(INCORRECT_KEY);
		return new Column[] { column };
	}
}
