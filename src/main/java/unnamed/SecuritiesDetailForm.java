/*
 * Binds the rows of a securities array entity to a table and, for each row, keeps one
 * TooltipSyncHandler that marks the row's cells. The constructor resolves the entities of the
 * row's details once, by paths under the array's path; the values are then read per row through
 * the row's DataContext. The handler of a row is created with the row's first cell binding and is
 * looked up by the row's ElementScope: onEntryChanged syncs it again and removeBindingsFor drops
 * it. The package-visible getters give the handlers the row's source, description, gross revenues
 * and override state.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The binding of a securities table whose rows are securities with details (a Kursliste or
 * hand-made valuation, movements, distributions): besides the columns, it marks each row's
 * cells with where the security comes from and gives them a tooltip with its details
 * (TooltipSyncHandler).
 */
class SecuritiesDetailForm extends TableBinding {

	/**
	 * The tooltip labels are read from SecuritiesMessages once, when the class is loaded, and are
	 * package-visible.
	 */
	static final String acquisitionsDisposalsLabel = SecuritiesMessages.getString("tooltip.acquisitionsDisposalsLabel");
	static final String changesLabel = SecuritiesMessages.getString("tooltip.changesLabel");
	static final String columnLabel = SecuritiesMessages.getString("tooltip.columnLabel");
	static final String currentValueLabel = SecuritiesMessages.getString("tooltip.currentValueLabel");
	static final String dateLabel = SecuritiesMessages.getString("tooltip.dateLabel");
	static final String descriptionLabel = SecuritiesMessages.getString("tooltip.descriptionLabel");
	static final String emptyLabel = SecuritiesMessages.getString("tooltip.emptyLabel");
	static final String faceValueLabel = SecuritiesMessages.getString("tooltip.faceValueLabel");
	static final String flatTaxNumberLabel = SecuritiesMessages.getString("tooltip.flatTaxNumberLabel");
	static final String freeShareIncomeLabel = SecuritiesMessages.getString("tooltip.freeShareIncomeLabel");
	static final String grossIncomeLabel = SecuritiesMessages.getString("tooltip.grossIncomeLabel");
	static final String incomeLabel = SecuritiesMessages.getString("tooltip.incomeLabel");
	static final String openingBalanceLabel = SecuritiesMessages.getString("tooltip.openingBalanceLabel");
	static final String quantityLabel = SecuritiesMessages.getString("tooltip.quantityLabel");
	static final String quoteListValueLabel = SecuritiesMessages.getString("tooltip.quoteListValueLabel");
	static final String repaymentKepLabel = SecuritiesMessages.getString("tooltip.repaymentKepLabel");
	static final String usaWithholdingLabel = SecuritiesMessages.getString("tooltip.usaWithholdingLabel");
	static final String withVatLabel = SecuritiesMessages.getString("tooltip.withVatLabel");
	static final String withoutVatLabel = SecuritiesMessages.getString("tooltip.withoutVatLabel");
	static final String wsaDetailsChangedLabel = SecuritiesMessages.getString("tooltip.wsaDetailsChangedLabel");

	/**
	 * The entities below are resolved in the constructor; the package-visible ones are read from
	 * outside this class, and the private ones only through the getters here.
	 */
	final ScopeEntity detailsNode;
	final ScopeEntity inventoryNode;
	final ScopeEntity transactionsNode;
	final ScopeEntity revenueNode;
	final ScopeEntity revenueKoNode;
	final ScopeEntity personalDataNode;
	final ValueEntity validTransactionCountItem;
	final ValueEntity openingBalanceItem;
	final ValueEntity dateItem;
	final ValueEntity amountItem;
	final ValueEntity transactionTypeItem;
	final ValueEntity taxPeriodStartItem;
	final ValueEntity da1ModeItem;
	final ValueEntity rusModeItem;
	final DomainEntity isKassenobligationenItem;
	final ValueEntity koPayDateItem;
	final ValueEntity koEffectiveFaceValueQuantityItem;
	final ValueEntity payDateItem;
	final ValueEntity effectiveFaceValueQuantityItem;
	final ValueEntity bonusShareItem;
	final ValueEntity revenueKepItem;
	final ValueEntity taxableRevenueAItem;
	final ValueEntity taxableRevenueBItem;
	final ValueEntity taxSecureItem;
	final ValueEntity taxSecureUsaItem;
	private final ValueEntity sourceItem;
	private final ValueEntity descriptionItem;
	private final ValueEntity grossRevenueAItem;
	private final ValueEntity grossRevenueBItem;
	private final ValueEntity grossRevenueKepItem;

	/** The tooltip keeper of each row, by the row's scope. */
	private final Map<ElementScope, TooltipSyncHandler> rowHandlers = new HashMap<ElementScope, TooltipSyncHandler>();

	public SecuritiesDetailForm(AbstractBinder binder, TableModel table, BindingContext context, ArrayEntity entity,
			BindingMode mode, BindingHandler listener, Object converterContext) {
		super(binder, table, context, entity, mode, listener, converterContext);
		// row is the array path with a trailing slash, so an array at "/securities" gives
		// "/securities/details"; these paths name the entity of every row, and a row is chosen
		// only by the context a value is read in.
		DomainModel model = binder.getModel().getDomainModel();
		String row = entity.getPath() + "/";
		// A found entity of another kind fails the cast with a ClassCastException, while a path
		// that finds nothing leaves the field null.
		detailsNode = (ScopeEntity) model.findEntity(row + "details");
		inventoryNode = (ScopeEntity) model.findEntity(row + "details/inventory");
		transactionsNode = (ScopeEntity) model.findEntity(row + "details/inventory/transactions");
		revenueNode = (ScopeEntity) model.findEntity(row + "details/revenue");
		revenueKoNode = (ScopeEntity) model.findEntity(row + "details/revenueKO");
		// The personal data paths are absolute, not under the row.
		personalDataNode = (ScopeEntity) model.findEntity("/personalData");
		validTransactionCountItem = value(model, row + "details/inventory/validTransactionCount");
		openingBalanceItem = value(model, row + "details/inventory/openingBalance");
		dateItem = value(model, row + "details/inventory/transactions/date");
		amountItem = value(model, row + "details/inventory/transactions/quantity");
		transactionTypeItem = value(model, row + "details/inventory/transactions/transactionType");
		taxPeriodStartItem = value(model, "/personalData/taxPeriodStart");
		da1ModeItem = value(model, row + "da1Mode");
		rusModeItem = value(model, row + "rusMode");
		// Kept as a plain DomainEntity, with no check that it holds a value.
		isKassenobligationenItem = model.findEntity(row + "details/isKassenobligationen");
		koPayDateItem = value(model, row + "details/revenueKO/payDate");
		koEffectiveFaceValueQuantityItem = value(model, row + "details/revenueKO/effectiveFaceValueQuantity");
		payDateItem = value(model, row + "details/revenue/payDate");
		effectiveFaceValueQuantityItem = value(model, row + "details/revenue/effectiveFaceValueQuantity");
		bonusShareItem = value(model, row + "details/revenue/bonusShare");
		revenueKepItem = value(model, row + "details/revenue/revenueKep");
		taxableRevenueAItem = value(model, row + "details/revenue/taxableRevenueA");
		taxableRevenueBItem = value(model, row + "details/revenue/taxableRevenueB");
		taxSecureItem = value(model, row + "details/revenue/taxSecure");
		taxSecureUsaItem = value(model, row + "details/revenue/taxSecureUSA");
		sourceItem = value(model, row + "source");
		descriptionItem = value(model, row + "detailedDescription");
		grossRevenueAItem = value(model, row + "grossRevenueA");
		grossRevenueBItem = value(model, row + "grossRevenueB");
		grossRevenueKepItem = value(model, row + "grossRevenueKep");
	}

	/**
	 * Gives null when the path finds nothing or finds an entity without a value, so read then
	 * yields null instead of failing.
	 */
	private static ValueEntity value(DomainModel model, String path) {
		Entity entity = model.findEntity(path);
		return entity instanceof ValueEntity ? (ValueEntity) entity : null;
	}

	/**
	 * The first cell of a row also gets the row's tooltip keeper, which marks the row's cells
	 * now and whenever the row is refreshed.
	 */
	@Override
	protected CellBinding createColumnBinding(BaseField target, DataContext ctx, String path, BindingSpec spec) {
		CellBinding binding = super.createColumnBinding(target, ctx, path, spec);
		// The first binding made in a row's scope gets the handler; later columns of that row find
		// the key and skip. syncState runs at once, so the row is marked as soon as it is bound.
		if (binding != null && !rowHandlers.containsKey(ctx.getScopeId())) {
			TooltipSyncHandler handler = new TooltipSyncHandler(this, binding, ctx);
			rowHandlers.put(ctx.getScopeId(), handler);
			handler.syncState();
		}
		return binding;
	}

	@Override
	public void onEntryChanged(int rowIdx) {
		super.onEntryChanged(rowIdx);
		// Turns the row index into the row's scope; a row without a scope or without a handler is
		// only refreshed by super.
		ElementScope scope = getEntity().getElementScope(getDataContext(), rowIdx);
		TooltipSyncHandler handler = scope == null ? null : rowHandlers.get(scope);
		if (handler != null) {
			handler.syncState();
		}
	}

	@Override
	public List<Binding> removeBindingsFor(ElementScope scope) {
		// The handler is dropped before the bindings, so a row bound again later under an equal
		// scope gets a new handler.
		rowHandlers.remove(scope);
		return super.removeBindingsFor(scope);
	}

	/** "syncRegular" for a row from the Kursliste, "syncCustom" for one entered by hand. */
	String getDetailSyncState(DataContext ctx) {
		// The source value as text, or null when it is unset or the source entity was not found.
		Object source = read(sourceItem, ctx);
		return source == null ? null : source.toString();
	}

	/** Whether a calculated value of the row was changed by hand. */
	Boolean getCalculatedValueOverridden(DataContext ctx) {
		// Goes through the row's bindings and answers TRUE at the first value entity that is
		// overridden in this context; bindings of other entities are skipped, and a row without
		// bindings gives FALSE.
		for (Binding b : getBindingsFor(ctx.getScopeId())) {
			if (b != null && b.getEntity() instanceof ValueEntity && ((ValueEntity) b.getEntity()).isOverridden(ctx)) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

	String getDetailedDescription(DataContext ctx) {
		Object text = read(descriptionItem, ctx);
		// Unlike the source, a missing description gives an empty string, not null.
		return text == null ? "" : text.toString();
	}

	BigDecimal getGrossRevenueA(DataContext ctx) {
		// The value is cast, so a value that is not a BigDecimal throws a ClassCastException; a
		// missing one gives null.
		return (BigDecimal) read(grossRevenueAItem, ctx);
	}

	BigDecimal getGrossRevenueB(DataContext ctx) {
		return (BigDecimal) read(grossRevenueBItem, ctx);
	}

	BigDecimal getGrossRevenueKep(DataContext ctx) {
		return (BigDecimal) read(grossRevenueKepItem, ctx);
	}

	/** The rows' list, which knows the position of each row. */
	ScopeEntity getDomainModel() {
		return getEntity();
	}

	/** The context the rows are counted in. */
	DataContext getRootScope() {
		return getDataContext();
	}

	List<Binding> getBindingsFor(ElementScope scope) {
		// Guards getBindings with hasBindingsFor, so an unbound scope gives an empty list.
		return hasBindingsFor(scope) ? getBindings(scope) : Collections.<Binding>emptyList();
	}

	private static Object read(ValueEntity entity, DataContext ctx) {
		// A null entity, one that was not found at construction, gives null rather than failing.
		return entity == null ? null : entity.getValue(ctx);
	}
}
