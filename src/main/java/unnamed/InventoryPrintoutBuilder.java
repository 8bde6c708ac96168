/*
 * Builds printable inventory tables and keeps the rows of a bound main table valued from a
 * Kursliste. forTable binds the main table in the module once and registers onCellChanged. That
 * listener and addCalculatedEntries both turn a row into a Holding through prepareEntry, then
 * write it back through addEntry. The writing flag stops the builder's own inserts from
 * re-triggering the listener. buildPrintout and buildInventoryPrintout copy a source table into a
 * new model: after each keyed row they append unkeyed text rows for the opening balance, the
 * transactions and the closing balance, and for Standard reports the revenue lines. release clears
 * both handlers and drops context, mode and module.
 */
package unnamed;

import com.beltavia.tm.model.CH.ICHKursliste2;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InventoryPrintoutBuilder {
	
	private final static Logger LOGGER = Logger.getLogger(InventoryPrintoutBuilder.class.getName());
	
	/**
	 * Labels are resolved once, when the class loads, from the Framework resources; zuALabel and
	 * stkNennwertLabel are used only by addRevenueLines, the rest by buildInventoryPrintout.
	 */
	private static final String zuALabel = LocaleResources.getFallbackString(
			"Framework",
			"inventoryPrintout.zu_a.text");
	private static final String stkNennwertLabel = LocaleResources.getFallbackString(
			"Framework",
			"inventoryPrintout.stkNennwert.text");
	private static final String endbestandLabel = LocaleResources.getFallbackString(
			"Framework",
			"inventoryPrintout.endbestand.text");
	private static final String zugangLabel = LocaleResources.getFallbackString(
			"Framework",
			"inventoryPrintout.zugang.text");
	private static final String abgangLabel = LocaleResources.getFallbackString(
			"Framework",
			"inventoryPrintout.abgang.text");
	private static final String anfangsbestandLabel = LocaleResources.getFallbackString(
			"Framework",
			"inventoryPrintout.anfangsbestand.text");
	private static final String stkLabel = LocaleResources.getFallbackString(
			"Framework",
			"inventoryPrintout.stk.text");
	
	/**
	 * Supplies the Kursliste and the applicability settings to onCellChanged and the module-recalc
	 * switch to checkBestandIds; while it is null, cell changes are ignored.
	 */
	private KurslisteHandlers context;
	private ConfigService mode;
	private ValueModule module;
	/**
	 * Assigned once by forTable; a second forTable call throws instead of replacing it.
	 */
	private LayoutBuilder mainTableHandler = null;
	private LayoutBuilder secondaryTableHandler = null;
	private boolean frozen = false;
	private String separator = ", ";
	/**
	 * Display flags all start false; of them, only printHeaders and compactLayout can be changed
	 * through setters here.
	 */
	private boolean skipEmptyEntries = false;
	private boolean printHeaders = false;
	private boolean showBalances = false;
	private boolean showTotals = false;
	private boolean compactLayout = false;
	private boolean showRevenue = false;
	private boolean showInventory = false;
	private boolean showTransactions = false;
	/**
	 * True only while addEntry inserts, so that change events raised by the builder's own writes
	 * are not handled as user edits.
	 */
	private boolean writing = false;
	private BooleanCell outdatedKurslisteFlag;
	private boolean changed = false;
	
	private Date referenceDate = null;
	/**
	 * Only Standard reports clear the amount cells of keyed rows and add revenue lines with
	 * amounts.
	 */
	private ReportType reportType = ReportType.Standard;
	
	InventoryPrintoutBuilder() {
		outdatedKurslisteFlag = new BooleanCell("FlagCalculatedEntriesWithOutDatedKurslisteExists");
	}
	
	/**
	 * Mode and module must be set beforehand, because createTableHandler reads both; the returned
	 * handler is kept as the main handler for every later call.
	 */
	public LayoutBuilder forTable(TableField table) {
		if (mainTableHandler != null) {
			throw new IllegalStateException("main table handler is already defined for mode '"
					+ getMode() + "', table: '" + table + "'");
		}
		mainTableHandler = createTableHandler(table);
		return mainTableHandler;
	}

	/**
	 * The field is bound three times in turn: auto-recalc and table mode are copied from the mode,
	 * then onCellChanged is registered. An unknown table key throws before anything is bound.
	 */
	private LayoutBuilder createTableHandler(TableField table) {
		if (!(getModule().isTable(table.getKey()))) {
			throw new IllegalArgumentException("table '" + table
					+ "' does not exist in module: " + getModule());
		}
		getModule().bindField(table).setAutoRecalc(getMode().isAutoRecalc());
		getModule().bindField(table).setTableMode(getMode().name());
		getModule().bindField(table).addValueListener(this::onCellChanged);
		LayoutBuilder handler = new LayoutBuilder();
		handler.setOwner(this);
		handler.setTable(table);
		return handler;
	}
	

	/**
	 * Rows are read by index, so the secondary table's rows are assumed to line up with the main
	 * table's. Every visible row is prepared, which writes its entry back, before applicability is
	 * checked. Appending keeps the navigator from jumping to each row.
	 */
	public void addCalculatedEntries(ICHKursliste2 kursliste, CalcSettings settings) throws Exception {
		if (mainTableHandler == null) {
			LOGGER.log(Level.WARNING, "no main table handler defined for mode '"
					+ getMode() + "'");
			return;
		}
		TableModel main = mainTableHandler.getTable();
		TableModel secondary = (secondaryTableHandler != null
				? secondaryTableHandler.getTable() : null);
		for (int row = 0; row < main.getRowCount(); row++) {
			// && binds tighter than ||, so the secondary table's filter is checked only when that
			// table exists.
			if (main.isRowHidden(row) || main.isRowFiltered(row) ||
				secondary != null && secondary.isRowFiltered(row))
			{
				continue;
			}
			Holding entry = prepareEntry(row);
			if (settings.isApplicable(getModule().getAppContext(), kursliste, entry)) {
				addEntry(row, entry, true);
			}
		}
	}
	
	/**
	 * Throws when the main handler has no bestand id. The created entry is also stored back into
	 * the same row of the main table and, if present, the secondary table, so even rows later
	 * judged not applicable are updated.
	 */
	public Holding prepareEntry(int fromRow) throws Exception {
		Object tableKey = null;
		if (mainTableHandler.getBestandId() == null) {
			throw new Exception("no bestand id defined for main table '"
					+ mainTableHandler.getName() + "', mode: '" + getMode() + "'");
		}
		Holding entry = mainTableHandler.createEntry(fromRow);
		mainTableHandler.setEntry(fromRow, entry);
		if (secondaryTableHandler != null) {
			secondaryTableHandler.setEntry(fromRow, entry);
		}
		return entry;
	}
	
	/**
	 * With a null row, the loop scans from the bottom for the last unfiltered row and targets the
	 * row after it. With 5 rows where rows 3 and 4 are filtered and row 2 is not, row becomes 3
	 * and that existing row is reused. If row 4 is unfiltered, row becomes 5, so a row is appended
	 * and index 5 is used. If every row is filtered, row 0 is used. An empty table gets one new
	 * row, at index 0.
	 */
	public void addEntry(Integer row, Holding entry, boolean append) throws Exception {
		TableModel main = mainTableHandler.getTable();
		if (row == null) {
			for (int r = main.getRowCount() - 1; r >= 0; r--) {
				if (main.isRowFiltered(r)) {
					if (r == 0) {
						row = 0;
					}
					continue;
				}
				row = r + 1;
				break;
			}
			if (row == null || row >= main.getRowCount()) {
				main.addRow();
				row = main.getRowCount() - 1;
			}
		}
		// finally resets the flag even when an insert throws, so later user edits are still
		// handled.
		writing = true;
		try {
			mainTableHandler.insertEntry(row, entry, append);
			// Only a non-appending insert, such as a single interactive add, brings the table's
			// form into view.
			if (!(append)) {
				showInNavigator(mainTableHandler.getTable());
			}
			if (secondaryTableHandler != null) {
				secondaryTableHandler.insertEntry(row, entry, append);
				if (!(append)) {
					showInNavigator(secondaryTableHandler.getTable());
				}
			}
		}
		finally {
			writing = false;
		}
	}
	
	/**
	 * A cell the user changes in the main table of an auto-recalc mode values its row anew from
	 * the Kursliste (a row whose valor is not listed keeps what was typed); a table with no valor
	 * column is not valued, and the builder's own writes are not taken for changes.
	 */
	private void onCellChanged(java.beans.PropertyChangeEvent event) {
		// The event's new value is taken as the changed row index. Events from other tables, or
		// with a non-Integer value, are dropped, as are events arriving after release has nulled
		// the context.
		if (writing || context == null || mainTableHandler == null || mainTableHandler.getBestandId() == null
				|| event.getSource() != mainTableHandler.getTable() || !mainTableHandler.getTable().isAutoRecalc()
				|| !(event.getNewValue() instanceof Integer)) {
			return;
		}
		try {
			int row = ((Integer) event.getNewValue()).intValue();
			ICHKursliste2 kursliste = context.getHelper().getKursliste();
			Holding entry = prepareEntry(row);
			if (kursliste != null && context.getSettings().isApplicable(getModule().getAppContext(), kursliste, entry)) {
				addEntry(Integer.valueOf(row), entry, true);
			}
		} catch (Exception ex) {
			LOGGER.log(Level.WARNING, "row " + event.getNewValue() + " not valued from the Kursliste", ex);
		}
	}

	public KurslisteHandlers getContext() {
		return context;
	}
	
	public void setContext(KurslisteHandlers context) {
		this.context = context;
	}
	
	public ConfigService getMode() {
		return mode;
	}
	
	public void setMode(ConfigService mode) {
		this.mode = mode;
	}
	
	public ValueModule getModule() {
		return module;
	}
	
	public void setModule(ValueModule module) {
		this.module = module;
	}
	
	public String getSeparator() {
		return separator;
	}
	
	public final boolean isFrozen() {
		return frozen;
	}

	public boolean isSkipEmptyEntries() {
		return skipEmptyEntries;
	}

	public boolean isShowBalances() {
		return showBalances;
	}
	
	public boolean isPrintHeaders() {
		return printHeaders;
	}

	public void setPrintHeaders(boolean printHeaders) {
		this.printHeaders = printHeaders;
	}
	
	public boolean isShowTotals() {
		return showTotals;
	}

	public final boolean isCompactLayout() {
		return compactLayout;
	}
	
	public final void setCompactLayout(boolean compactLayout) {
		this.compactLayout = compactLayout;
	}

	public final boolean isShowRevenue() {
		return showRevenue;
	}
	
	public final boolean isShowInventory() {
		return showInventory;
	}

	public final boolean isShowTransactions() {
		return showTransactions;
	}
	
	/**
	 * Only logs warnings and never throws: the bestand id is expected on the main handler and not
	 * on the secondary one. Requires context and the main handler to be set.
	 */
	void checkBestandIds() {
		if (getContext().isModuleRecalc()) {
			return;
		}
		if (mainTableHandler.getBestandId() == null) {
			LOGGER.warning(mainTableHandler.getName()
					+ ": bestand id is not set");
		}
		if (secondaryTableHandler != null && secondaryTableHandler.getBestandId() != null) {
			LOGGER.warning(mainTableHandler.getName()
					+ ": bestand id must be set on main table only");
		}
	}
		
	/**
	 * The handler fields stay non-null after clearing, so forTable still throws afterwards. With
	 * the context gone, onCellChanged returns early.
	 */
	public void release() {
		if (mainTableHandler != null) {
			mainTableHandler.clear();
		}
		if (secondaryTableHandler != null) {
			secondaryTableHandler.clear();
		}
		context = null;
		mode = null;
		module = null;
	}

	/**
	 * The result has one keyed row per source row, followed by unkeyed detail rows. Formatting
	 * uses the main handler when its table contains the source key, and the secondary handler
	 * otherwise. Entries come from prepareEntry by the source row's index. Amounts are cut to
	 * whole numbers with intValue, so an opening balance of 12.7 pieces reads as "Anfangsbestand
	 * 12 Stk.".
	 */
	public TableModel buildPrintout(TableModel source) throws Exception {
		TableModel model = new TableModel(source);
		model.setDescriptor(source.getDescriptor());
		LayoutBuilder main =
			mainTableHandler.getTable().containsId(source.getKey()) ? mainTableHandler : secondaryTableHandler;
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.");
		for (int row = 0; row < source.getRowCount(); row++) {
			Holding entry = prepareEntry(row);
			// Rows without a revenue statement, or whose statement is locked, has placeholder
			// deductions or has no transactions, are copied as a bare keyed row.
			if (entry == null || !(entry.getInstrument() instanceof RevenueStatement)
					|| ((RevenueStatement) entry.getInstrument()).isLocked()
					|| ((RevenueStatement) entry.getInstrument()).getDeductions().isPlaceholder()
					|| ((RevenueStatement) entry.getInstrument()).getDeductions().getTransactions().size() == 0)
			{
				model.addRow().setRowKey(source.getRowKey(row));
				continue;
			}
			RevenueStatement rs = (RevenueStatement) entry.getInstrument();
			InventoryBalance invb = rs.getDeductions();
			CellRecord rcd = model.addRow();
			rcd.setRowKey(source.getRowKey(row));
			// The keyed row's amount cells are cleared so that amounts appear only on the item
			// rows below.
			if (ReportType.Standard.equals(getReportType())) {
				if (main.getTaxableColumn() != null) {
					rcd.cell(main.getTaxableColumn()).clear();
				}
				if (main.getExemptColumn() != null) {
					rcd.cell(main.getExemptColumn()).clear();
				}
				if (main.getDeductibleColumn() != null) {
					rcd.cell(main.getDeductibleColumn()).clear();
				}
			}
			// Without a description column, nothing beyond the keyed row can be written.
			if (main.getDescriptionColumn() == null) {
				continue;
			}
			if (invb.getOpeningBalance() != null) {
				rcd = model.addRow();
				StringBuffer desc = new StringBuffer();
				if (rs.getPeriod() != null && rs.getPeriod().getStart() != null) {
					desc.append(dateFormat.format(rs.getPeriod().getStart()));
					desc.append(" ");
				}
				desc.append("Anfangsbestand ");
				if (rs.getKind() == UnitKind.Stueck) {
					desc.append(invb.getOpeningBalance().intValue());
					desc.append(" Stk.");
				}
				else {
					desc.append(rs.getCurrencyCode());
					desc.append(" ");
					desc.append(invb.getOpeningBalance().intValue());
				}
				rcd.cell(main.getDescriptionColumn()).setText(desc.toString());
			}
			for (InventoryTransaction tx : invb.getTransactions()) {
				if (!(tx.isValid())) {
					continue;
				}
				StringBuffer desc = new StringBuffer();
				if (tx.getDate() != null) {
					desc.append(dateFormat.format(tx.getDate()));
					desc.append(" ");
				}
				if (tx.getAmount() != null) {
					// Zero counts as an addition (Zugang); only negative amounts are written as
					// disposals (Abgang).
					desc.append(tx.getAmount().doubleValue() < 0 ? "Abgang, " : "Zugang, ");
					if (StringUtils.hasText(tx.getNote())) {
						desc.append(tx.getNote());
						desc.append(" ");
					}
					if (rs.getKind() == UnitKind.Stueck) {
						desc.append(tx.getAmount().intValue());
						desc.append(" Stk.");
					}
					else {
						desc.append(rs.getCurrencyCode());
						desc.append(" ");
						desc.append(tx.getAmount().intValue());
					}
				}
				// Each valid transaction adds a row, even when date and amount are null and the
				// text stays empty.
				rcd = model.addRow();
				rcd.cell(main.getDescriptionColumn()).setText(desc.toString());
			}
			// A statement without a period asks for the balance at a null date.
			Double endBalance = invb.getBalanceAt(rs.getPeriod() == null ? null : rs.getPeriod().getEnd());
			if (endBalance != null) {
				rcd = model.addRow();
				StringBuffer desc = new StringBuffer();
				if (rs.getPeriod() != null && rs.getPeriod().getEnd() != null) {
					desc.append(dateFormat.format(rs.getPeriod().getEnd()));
					desc.append(" ");
				}
				desc.append("Endbestand ");
				if (rs.getKind() == UnitKind.Stueck) {
					desc.append(endBalance.intValue());
					desc.append(" Stk.");
				}
				else {
					desc.append(rs.getCurrencyCode());
					desc.append(" ");
					desc.append(endBalance.intValue());
				}
				rcd.cell(main.getDescriptionColumn()).setText(desc.toString());
			}
			if (ReportType.Standard.equals(getReportType())) {
				for (RevenueItem item : rs.getItems()) {
					// Items with both amounts null produce no row.
					if (item.getTaxableAmount() == null && item.getExemptAmount() == null) {
						continue;
					}
					rcd = model.addRow();
					StringBuffer desc = new StringBuffer();
					if (item.getPayDate() != null) {
						desc.append(dateFormat.format(item.getPayDate()));
						desc.append(" ");
						if (item instanceof ValuationRecord) {
							ValuationRecord v = (ValuationRecord) item;
							if (v.getAmount() != null) {
								desc.append(v.getAmount().intValue());
								desc.append(" Stk. \u00e0 ");
								desc.append(rs.getCurrencyCode());
								desc.append(" ");
								desc.append(v.getRate());
							}
						}
						else if (item instanceof NominalValueRecord) {
							NominalValueRecord v = (NominalValueRecord) item;
							if (v.getNominalValue() != null) {
								desc.append("Nennwert ");
								desc.append(rs.getCurrencyCode());
								desc.append(" ");
								desc.append(v.getNominalValue().intValue());
							}
						}
					}
					rcd.cell(main.getDescriptionColumn()).setText(desc.toString());
					if (main.getTaxableColumn() != null) {
						rcd.cell(main.getTaxableColumn()).setNumber(item.getTaxableAmount());
					}
					// The exempt column shows the sum of both amounts, with a null side counted as
					// 0: taxable 30 and exempt 10 give 40. The deductible column then gets the
					// exempt amount alone.
					if (main.getExemptColumn() != null && (
								item.getTaxableAmount() != null || item.getExemptAmount() != null))
					{
						double value = 0;
						if (item.getTaxableAmount() != null) {
							value += item.getTaxableAmount().doubleValue();
						}
						if (item.getExemptAmount() != null) {
							value += item.getExemptAmount().doubleValue();
						}
						rcd.cell(main.getExemptColumn()).setNumber(value);
					}
					if (main.getDeductibleColumn() != null) {
						rcd.cell(main.getDeductibleColumn()).setNumber(item.getExemptAmount());
					}
				}
			}
		}
		return model;
	}

	/**
	 * Same layout as buildPrintout, but values are read from the data session through entities
	 * looked up once, relative to inventoryViewArray. Source row i maps to array element i. An
	 * ExtendedReportData descriptor is rebuilt for the new model and finished; any other
	 * descriptor is shared as is.
	 */
	public TableModel buildInventoryPrintout(TableModel source, DataSession session, ArrayEntity inventoryViewArray) {
		TableModel model = new TableModel(source);
		if (source.getDescriptor() instanceof ExtendedReportData) {
			ExtendedReportData sourceRd = (ExtendedReportData) source.getDescriptor();
			ExtendedReportData rd = new ExtendedReportData(
					model,
					sourceRd.getTitle(),
					sourceRd.getFooter(),
					sourceRd.getColumns().toArray(new ReportColumn[0]));
			rd.finish();
			model.setDescriptor(rd);
		}
		else {
			model.setDescriptor(source.getDescriptor());
		}
		LayoutBuilder main =
				mainTableHandler.getTable().containsId(source.getKey()) ? mainTableHandler : secondaryTableHandler;
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.");
		NumberFormat decimalFormat = NumberFormat.getNumberInstance();

		// Context for the whole inventory view array; the per-row scopes are derived from it
		// inside the loop.
		DataContext contextArrayContext = session.createContext(session.resolveScopeId(inventoryViewArray.getPath()));

		ValueEntity taxPeriodStart =
				(ValueEntity) session.getDomainModel().findEntity("/personalData/taxPeriodStart");
		ValueEntity taxPeriodEnd =
				(ValueEntity) session.getDomainModel().findEntity("/personalData/taxPeriodEnd");
		DataContext rootContext = session.createRootContext();
		// Both period dates are read in the first element scope of taxPeriodStart's parent, so
		// taxPeriodEnd is assumed to live in that same element.
		DataContext rootContextPeriod = rootContext.forScope(taxPeriodStart.getParent().getElementScope(rootContext, 0));

		ValueEntity calculatedValueOverridden =
				(ValueEntity) inventoryViewArray.findEntity("calculatedValueOverridden");
		ValueEntity isEmpty =
				(ValueEntity) inventoryViewArray.findEntity("details/isEmpty");
		ValueEntity faceValueBasedRevenueCalculation =
				(ValueEntity) inventoryViewArray.findEntity("details/faceValueBasedRevenueCalculation");
		ValueEntity originalCurrency =
				(ValueEntity) inventoryViewArray.findEntity("details/originalCurrency");


		ArrayEntity revenue =
				(ArrayEntity) inventoryViewArray.findEntity("details/revenue");
		ValueEntity payDate =
				(ValueEntity) inventoryViewArray.findEntity("details/revenue/payDate");
		ValueEntity taxableRevenueA =
				(ValueEntity) inventoryViewArray.findEntity("details/revenue/taxableRevenueA");
		ValueEntity taxableRevenueB =
				(ValueEntity) inventoryViewArray.findEntity("details/revenue/taxableRevenueB");
		ValueEntity effectiveFaceValueQuantity =
				(ValueEntity) inventoryViewArray.findEntity("details/revenue/effectiveFaceValueQuantity");
		// price
		ValueEntity rate =
				(ValueEntity) inventoryViewArray.findEntity("details/revenue/regularRevenueCHF");
		ValueEntity interestRate =
				(ValueEntity) inventoryViewArray.findEntity("details/revenue/interestRate");

		ElementEntity inventory =
				(ElementEntity) inventoryViewArray.findEntity("details/inventory");
		ValueEntity closingBalanceDiff =
				(ValueEntity) inventoryViewArray.findEntity("details/inventory/closingBalanceDiff");
		ValueEntity openingBalance =
				(ValueEntity) inventoryViewArray.findEntity("details/inventory/openingBalance");
		ValueEntity closingBalanceReadOnly =
				(ValueEntity) inventoryViewArray.findEntity("details/inventory/closingBalanceReadOnly");
		ArrayEntity transactions =
				(ArrayEntity) inventoryViewArray.findEntity("details/inventory/transactions");
		ValueEntity transactionValid =
				(ValueEntity) inventoryViewArray.findEntity("details/inventory/transactions/valid");
		ValueEntity transactionDate =
				(ValueEntity) inventoryViewArray.findEntity("details/inventory/transactions/date");
		ValueEntity transactionAmount =
				(ValueEntity) inventoryViewArray.findEntity("details/inventory/transactions/amount");
		ValueEntity transactionTypeCode =
				(ValueEntity) inventoryViewArray.findEntity("details/inventory/transactions/transactionTypeCantonal");
		ValueEntity transactionTypeDescription =
				(ValueEntity) inventoryViewArray.findEntity("details/inventory/transactions/transactionTypeDescriptionCantonal");

		ValueEntity isKassenobligationenShowRevenueKO =
				(ValueEntity) inventoryViewArray.findEntity("details/isKassenobligationen");
		ElementEntity revenueKO =
				(ElementEntity) inventoryViewArray.findEntity("details/revenueKO");
		ValueEntity revenueKoPayDate =
				(ValueEntity) inventoryViewArray.findEntity("details/revenueKO/payDate");
		ValueEntity revenueKoNominalValue =
				(ValueEntity) inventoryViewArray.findEntity("details/revenueKO/effectiveFaceValueQuantity");
		ValueEntity revenueKoTaxableRevenueA =
				(ValueEntity) inventoryViewArray.findEntity("details/revenueKO/taxableRevenueA");
		ValueEntity revenueKoTaxableRevenueB =
				(ValueEntity) inventoryViewArray.findEntity("details/revenueKO/taxableRevenueB");
		ValueEntity revenueKoInterestRate =
				(ValueEntity) inventoryViewArray.findEntity("details/revenueKO/interestRate");

		for (int i = 0; i < source.getRowCount(); i++) {
			// Scopes chain from array element i to details element 0 to inventory element 0; a
			// missing link leaves the row as a bare keyed row.
			ElementScope inventoryViewRowScope = inventoryViewArray.getElementScope(contextArrayContext, i);
			DataContext inventoryViewRowContext = inventoryViewRowScope == null ? null : contextArrayContext.forScope(inventoryViewRowScope);
			DataContext detailsContext =  inventoryViewRowContext == null ? null : inventoryViewRowContext.forScope(isEmpty.getParent().getElementScope(inventoryViewRowContext, 0));
			DataContext dataContext = detailsContext == null ? null : detailsContext.forScope(inventory.getElementScope(detailsContext, 0));
			BigDecimal inventoryBalanceDiff = null;
			if (dataContext != null) {
				inventoryBalanceDiff = (BigDecimal) closingBalanceDiff.getValue(dataContext);
			}
			// compareTo ignores scale, so a difference of 0.00 still counts as zero and the row is
			// printed, while any non-zero difference skips it.
			if (inventoryViewRowContext == null
					|| detailsContext == null
					|| dataContext == null
					|| Boolean.TRUE.equals(calculatedValueOverridden.getValue(inventoryViewRowContext))
					|| Boolean.TRUE.equals(isEmpty.getValue(detailsContext))
					|| !inventory.isActive(detailsContext)
					// filter inventoryBalanceDiff that is not 0 or null
					|| (inventoryBalanceDiff != null && inventoryBalanceDiff.compareTo(BigDecimal.ZERO) != 0))
			{
				model.addRow().setRowKey(source.getRowKey(i));
				continue;
			}

			CellRecord rcd = model.addRow();
			rcd.setRowKey(source.getRowKey(i));
			if (ReportType.Standard.equals(getReportType())) {
				if (main.getTaxableColumn() != null) {
					rcd.cell(main.getTaxableColumn()).clear();
				}
				if (main.getExemptColumn() != null) {
					rcd.cell(main.getExemptColumn()).clear();
				}
				if (main.getDeductibleColumn() != null) {
					rcd.cell(main.getDeductibleColumn()).clear();
				}
			}
			if (main.getDescriptionColumn() == null) {
				continue;
			}
			String currencyName = (String) originalCurrency.getValue(detailsContext);
			// With face-value printing, the currency goes before each number and the piece label
			// is left off; otherwise the number is followed by the piece label. Numbers use the
			// default locale's grouping and decimal marks.
			boolean faceValuePrinting = Boolean.TRUE.equals(faceValueBasedRevenueCalculation.getValue(detailsContext));
			BigDecimal openingBalanceValue = (BigDecimal) openingBalance.getValue(dataContext);
			if (openingBalanceValue != null) {
				rcd = model.addRow();
				StringBuffer desc = new StringBuffer();
				Date startDate = (Date) taxPeriodStart.getValue(rootContextPeriod);
				if (startDate != null) {
					desc.append(dateFormat.format(startDate));
					desc.append(" ");
				}
				desc.append(anfangsbestandLabel + " ");
				if (faceValuePrinting) {
					desc.append(currencyName);
					desc.append(" ");
				}
				desc.append(decimalFormat.format(openingBalanceValue));
				if (!faceValuePrinting) {
					desc.append(" ");
					desc.append(stkLabel);
				}
				rcd.cell(main.getDescriptionColumn()).setText(desc.toString());
			}
			java.util.List<ElementScope> transactionsElementScopes = transactions.getElementScopes(dataContext);
			for (ElementScope transactionsElementScope : transactionsElementScopes) {
				DataContext transactionsElementContext = dataContext.forScope(transactionsElementScope);
				if (!Boolean.TRUE.equals(transactionValid.getValue(transactionsElementContext))) {
					continue;
				}
				StringBuffer desc = new StringBuffer();
				Date date = (Date) transactionDate.getValue(transactionsElementContext);
				BigDecimal amount = (BigDecimal) transactionAmount.getValue(transactionsElementContext);
				String description = (String) transactionTypeCode.getValue(transactionsElementContext);
				// A code is replaced by its ComboBoxValues text under the key "<list name>.<code>"
				// when that key exists; otherwise the raw code is printed.
				if (description != null && transactionTypeCode.getConstraints() instanceof CountedListProvider) {
					NamedValueList namedValueList = ((CountedListProvider) transactionTypeCode.getConstraints()).evaluateList(transactionsElementContext);
					if (namedValueList != null) {
						String key = namedValueList.getName() + "." + description;
						if (LocaleResources.hasKey("ComboBoxValues", key)) {
							description = LocaleResources.getFallbackString("ComboBoxValues", key);
						}
					}
				}
				String transactionDescription = (String) transactionTypeDescription.getValue(transactionsElementContext);

				if (date != null) {
					desc.append(dateFormat.format(date));
					desc.append(" ");
				}
				if (amount != null) {
					// The ", " separator is added only when the chosen label has text, so an empty
					// label leaves no stray comma.
					String transactionText = amount.signum() < 0 ? abgangLabel : zugangLabel;
					if (StringUtils.hasText(transactionText)) {
						transactionText += ", ";
					}
					desc.append(transactionText);
					// The type description, after ": ", is shown only together with a non-empty
					// type code.
					if (StringUtils.hasText(description)) {
						desc.append(description);
						if (StringUtils.hasText(transactionDescription)) {
							desc.append(": " + transactionDescription);
						}
						desc.append(" ");
					}
					if (faceValuePrinting) {
						desc.append(currencyName);
						desc.append(" ");
					}
					desc.append(decimalFormat.format(amount));
					if (!faceValuePrinting) {
						desc.append(" ");
						desc.append(stkLabel);
					}
				}
				rcd = model.addRow();
				rcd.cell(main.getDescriptionColumn()).setText(desc.toString());
			}
			BigDecimal closingBalanceValue = (BigDecimal) closingBalanceReadOnly.getValue(dataContext);
			if (closingBalanceValue != null) {
				rcd = model.addRow();
				StringBuffer desc = new StringBuffer();
				Date endDate = (Date) taxPeriodEnd.getValue(rootContextPeriod);
				if (endDate != null) {
					desc.append(dateFormat.format(endDate));
					desc.append(" ");
				}
				desc.append(endbestandLabel + " ");
				if (faceValuePrinting) {
					desc.append(currencyName);
					desc.append(" ");
				}
				desc.append(decimalFormat.format(closingBalanceValue));
				if (!faceValuePrinting) {
					desc.append(" ");
					desc.append(stkLabel);
				}
				rcd.cell(main.getDescriptionColumn()).setText(desc.toString());
			}
			if (ReportType.Standard.equals(getReportType())) {
				// Kassenobligationen use the single revenueKO element and pass no received value,
				// so their line has no rate part.
				if (Boolean.TRUE.equals(isKassenobligationenShowRevenueKO.getValue(detailsContext))) {
					DataContext revenueKOScopeContext =
							detailsContext.forScope(revenueKO.getElementScope(detailsContext, 0));
					Date payDateValue = (Date) revenueKoPayDate.getValue(revenueKOScopeContext);
					BigDecimal nominalValue = (BigDecimal) revenueKoNominalValue.getValue(revenueKOScopeContext);
					BigDecimal revenueTaxableA = (BigDecimal) revenueKoTaxableRevenueA.getValue(revenueKOScopeContext);
					BigDecimal revenueTaxableB = (BigDecimal) revenueKoTaxableRevenueB.getValue(revenueKOScopeContext);
					BigDecimal effectiveInterestRate = (BigDecimal) revenueKoInterestRate.getValue(revenueKOScopeContext);
					addRevenueLines(main, model, payDateValue, nominalValue, revenueTaxableA, revenueTaxableB, null, effectiveInterestRate);
				} else {
					// Otherwise each revenue element adds its own line.
					java.util.List<ElementScope> revenueElementScopes =
							revenue.getElementScopes(detailsContext);
					for (ElementScope revenueElementScope : revenueElementScopes) {
						DataContext revenueRowContext =
								detailsContext.forScope(revenueElementScope);
						BigDecimal taxableRevenueAValue =
								(BigDecimal) taxableRevenueA.getValue(revenueRowContext);
						BigDecimal taxableRevenueBValue =
								(BigDecimal) taxableRevenueB.getValue(revenueRowContext);
						Date payDateValue = (Date) payDate.getValue(revenueRowContext);
						BigDecimal nominalValue = (BigDecimal) effectiveFaceValueQuantity.getValue(revenueRowContext);
						BigDecimal receivedValue =
								(BigDecimal) rate.getValue(revenueRowContext);
						BigDecimal effectiveInterestRate = (BigDecimal) interestRate.getValue(revenueRowContext);
						addRevenueLines(main, model, payDateValue, nominalValue, taxableRevenueAValue, taxableRevenueBValue, receivedValue, effectiveInterestRate);
					}
				}
			}
		}
		return model;
	}

	/**
	 * Adds nothing when both revenue amounts are null or zero. A non-null pay date needs a
	 * non-null nominal quantity, because it is printed with intValue.
	 */
	private void addRevenueLines(
			LayoutBuilder main,
			TableModel model,
			Date payDate,
			BigDecimal nominalValueStk,
			BigDecimal taxableRevenueA,
			BigDecimal taxableRevenueB,
			BigDecimal revenueReceived,
			BigDecimal revenueInterestRate) {
		if ((taxableRevenueA == null || taxableRevenueA.compareTo(BigDecimal.ZERO) == 0) &&
				(taxableRevenueB == null || taxableRevenueB.compareTo(BigDecimal.ZERO) == 0)) {
			return;
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.");
		CellRecord rcd;
		rcd = model.addRow();
		StringBuffer desc = new StringBuffer();
		if (payDate != null) {
			desc.append(dateFormat.format(payDate));
			desc.append(" ");
			desc.append(nominalValueStk.intValue());
			desc.append(" " + stkNennwertLabel + " ");
			if (revenueReceived != null) {
				// more than two decimals are shown, up to five
				if (revenueReceived.scale() > 2) {
					desc.append(zuALabel + " " + String.format("%." + Math.min(revenueReceived.scale(), 5) + "f", revenueReceived));
				} else {
					desc.append(zuALabel + " " + String.format("%.2f", revenueReceived));
				}
			}
			if (revenueInterestRate != null) {
				// The rate is appended in BigDecimal's own text form, so 1.25 becomes ", 1.25 %".
				desc.append(", " + revenueInterestRate + " %");
			}
		}
		rcd.cell(main.getDescriptionColumn()).setText(desc.toString());
		// The columns get A as taxable, A plus B as exempt, and B as deductible.
		if (main.getTaxableColumn() != null) {
			rcd.cell(main.getTaxableColumn()).setNumber(taxableRevenueA);
		}
		if (main.getExemptColumn() != null && (
				taxableRevenueA != null || taxableRevenueB != null))
		{
			BigDecimal valueSum = DecimalMath.add(taxableRevenueA, taxableRevenueB);
			rcd.cell(main.getExemptColumn()).setNumber(valueSum);
		}
		if (main.getDeductibleColumn() != null) {
			rcd.cell(main.getDeductibleColumn()).setNumber(taxableRevenueB);
		}
	}

	public ReportType getReportType() {
		return reportType;
	}
	
	/**
	 * Finds the navigator entry for the table's key. Row -1 only shows the form; any other row is
	 * focused at column index 2. Any error is logged and swallowed.
	 */
	private void showInNavigator(TableModel source) {
		if (module == null) {
			return;
		}
		try {
			NavigatorEntry entry = module.getContext().getNavigator().findEntry(source.getKey());
			if (entry != null) {
				FormItem form = entry.getForm();
				if (form != null) {
					if (entry.getRow() == -1) {
						form.show();
					} else {
						form.focus(entry.getRow(), 2);
					}
				}
			}
		} catch (Exception ex) {
			LOGGER.log(Level.WARNING, "Unexpected.", ex);
		}
	}

	/**
	 * Tables are compared by identity, not by key; the main handler must already be set.
	 */
	public boolean isOwnTable(TableModel model) {
		if (model == mainTableHandler.getTable()) {
			return true;
		}
		if (secondaryTableHandler != null && model == secondaryTableHandler.getTable()) {
			return true;
		}
		return false;
	}
}
