/*
 * Builds an editable report table of inventory movements for a security group, with five columns
 * and a fixed opening balance row placed above the data rows. resolveValue loads the movement rows
 * from the data store and puts that opening row first. As a result, each data row shown at view
 * index n is element n-1 in the store, and applyChange, getLinkedEntities, resolveValue's total
 * branch and shiftIndices all apply that offset. Balance cells get a text label derived from their
 * combo value. When an edited amount changes sign, the transaction type of its row is cleared.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

class InventoryMovementsTable extends AbstractTableReport {

	private static final Logger logger = Logger.getLogger(InventoryMovementsTable.class.getName());

	/**
	 * These labels are loaded once, when the class loads, from the message bundle.
	 * applyTransactionLabel puts them on balance cells for positive, negative and error values.
	 */
	private static String positiveLabel = SecuritiesMessages.getString("tableMovements.Zugang");
	private static String negativeLabel = SecuritiesMessages.getString("tableMovements.Abgang");
	private static String errorLabel = SecuritiesMessages.getString("tableMovements.ErrorDatum");

	private ConfigService owner;
	private SecurityGroup model;
	private ModelHelper helper;

	/**
	 * Shown read-only in the date cell of the opening balance row.
	 */
	private Date startDate;

	/**
	 * Resolved once in the constructor. Column ids are compared against them without regard to
	 * case.
	 */
	private String balanceColumnId;
	private String amountColumnId;

	public InventoryMovementsTable(ConfigService owner, SecurityGroup model, Date startDate) {
		super(4, false);
		this.model = model;
		this.owner = owner;
		this.helper = ModelHelper.forModel(this.model);
		
		balanceColumnId = getColumnId(TableMovementColumn.colBestand);
		amountColumnId = getColumnId(TableMovementColumn.colAnzahl);

		this.startDate = startDate;
		
		init();
	}
	
	private void init() {
	}

	@Override
	protected String getModuleId() {
		return "WSA";
	}

	private String getTableKey() {
		return "tableMovements";
	}

	@Override
	protected int getPriority() {
		return 10;
	}

	@Override
	protected String getTableTitle() {
		return translate(getTableKey());
	}

	@Override
	protected String getPath() {
		return "details/inventory/transactions";
	}

	/**
	 * Creates the view columns in the same order as buildColumns: balance text, a centred date, an
	 * editable amount rounded to whole numbers, a transaction type icon without free text, and the
	 * other description. createOpeningBalanceRow and the child index used in createOpeningBalance
	 * depend on this order.
	 */
	public ReportView buildView(InstanceContext context) {

		ValueModule mainModule = getReportModule(context.getMainModule());
		ReportTable table = createTable(mainModule, getTableKey());

		List columns = new ArrayList<>();

		columns.add(createTextColumn(mainModule, TableMovementColumn.colBestand));

		NumberControl number = createNumberColumn(mainModule, TableMovementColumn.colDatum);
		number.setCentered(true);
		columns.add(number);

		TextControl currency = createAmountColumn(mainModule, TableMovementColumn.colAnzahl, NumberRoundingMode.ROUND_TO_0);
		currency.setEditable(true);
		columns.add(currency);

		ImageControl iconText = createIconColumn(mainModule, TableMovementColumn.colTransactionType);
		iconText.setFreeText(false);
		columns.add(iconText);

		columns.add(createTextColumn(mainModule, TableMovementColumn.colOtherDesc));

		return buildTableView(context, mainModule, table, columns, getColumnFormat(null));
	}

	/**
	 * The counter gives the definitions consecutive indices 0 to 4, with widths 30, 20, 20, 50 and
	 * 50, and aligns the date and amount columns. createOpeningBalance relies on the amount being
	 * child 2.
	 */
	@Override
	protected NamedItem buildColumns() {
		List columDefs = new ArrayList<>();
		int counter = 0;
		columDefs.add(columnDef(counter++, 30.0, TableMovementColumn.colBestand));
		columDefs.add(alignedColumnDef(counter++, 20.0, TableMovementColumn.colDatum, true));
		columDefs.add(alignedColumnDef(counter++, 20.0, TableMovementColumn.colAnzahl, true));
		columDefs.add(columnDef(counter++, 50.0, TableMovementColumn.colTransactionType));
		columDefs.add(columnDef(counter++, 50.0, TableMovementColumn.colOtherDesc));

		return new ColumnDefList(columDefs);
	}

	/**
	 * A total column resolves to a single cell, and any other column resolves to the whole row
	 * group with the opening balance row added. An entity that is not an array is logged and
	 * yields null.
	 */
	@Override
	public ReportNodeData resolveValue(DataStore store, Column column, Entity entity, LinkedEntityAccess linkedEntityAccess) {
		if (entity instanceof ArrayEntity) {
			DataContext rootContext = store.getContext(store.getRootContext(), entity);
			// cast the domain entity
			ArrayEntity arrayEntity = (ArrayEntity) entity;

			// A total at index 0 is read from the opening balance row. A total at index n is
			// resolved from element n-1 through getPreviousElement; for example, a total at index
			// 3 reads element 2.
			if (isTotalColumn(column)) {
				Column lastRow = column.getLast();
				if (lastRow.getIndex() == 0) {
					return createOpeningBalanceRow(store, linkedEntityAccess).getCell(lastRow.getId());
				}
				Column previousColumn = getPreviousElement(column);
				// resolve the previous element
				ReportNodeData previousNodeData = ReportBindings.resolveElement(previousColumn, arrayEntity, rootContext);
				// A balance cell gets its text label; every other cell is returned as resolved.
				if (balanceColumnId.equalsIgnoreCase(previousColumn.getLast().getId())) {
					applyTransactionLabel(previousNodeData);
					return previousNodeData;
				} else {
					return previousNodeData;
				}
			} else {
				RowGroup rowGroup = ReportBindings.resolveRows(getRootColumn(), arrayEntity, rootContext,
						getColumnFormat(getRootColumn()), linkedEntityAccess, getMaxDepth(), 1);
				// The opening row goes to position 0 and the row count is raised by one to match.
				// Both casts assume that the resolved group is an EditableRowGroup.
				ReportRow openingBlance = createOpeningBalanceRow(store, linkedEntityAccess);
				List<ReportRow> rows = buildRows(rowGroup);
				rows.add(0, openingBlance);
				((EditableRowGroup) rowGroup).setRows(rows);

				((EditableRowGroup) rowGroup).setRowCount(rowGroup.getRowCount() + 1);

				return rowGroup;
			}
		} else {
			logger.warning("Only IDomainArrayEntity are considered: " + column);
		}
		return null;
	}

	/**
	 * Builds a column that addresses the element one index earlier, so index 3 becomes index 2. At
	 * index 0 or below, the column is returned unchanged.
	 */
	private Column getPreviousElement(Column column) {
		Column lastRow = column.getLast();
		int index = lastRow.getIndex();
		if (index > 0) {
			ColumnDef previousElement = new ColumnDef(lastRow, index - 1);
			return new ColumnDef(column, previousElement);
		} else {
			return column;
		}
	}

	/**
	 * Passes every element of the group through formatRow, so each data row's balance cell is
	 * labelled before the opening row is inserted.
	 */
	private List<ReportRow> buildRows(RowGroup grid) {
		List<ReportRow> result = new ArrayList<>();
		for (int i = 0; i < grid.getElementCount(); i++) {
			result.add(formatRow(grid.getElement(i)));
		}
		return result;
	}

	/**
	 * Reads the first combo value of the cell and matches it, ignoring case. Positive, negative or
	 * error sets the label to a space followed by the matching text. Any other value clears the
	 * cell's value. A null or empty value list leaves the label and value alone. In every case the
	 * combo's option lists are then cleared, which assumes the attribute is also EnumerationData.
	 */
	private void applyTransactionLabel(ReportNodeData node) {
		ComboOptions combo = node.getAttribute(ComboOptions.class);
		String[] values = combo.getValues();
		if (values != null && values.length > 0) {
			String value = values[0];
			String separator = " "; 
			if ("positive".equalsIgnoreCase(value)) {
				node.setLabel(separator + positiveLabel);
			} else if ("negative".equalsIgnoreCase(value)) {
				node.setLabel(separator + negativeLabel);
			} else if ("error".equalsIgnoreCase(value)) {
				node.setLabel(separator + errorLabel);
			} else {
				node.setValue(null);
			}
		}
		EnumerationData options = (EnumerationData) combo;
		options.setLists(null, null);
	}
	
	/**
	 * Labels the balance cell of the row in place and returns the same row object.
	 */
	private ReportRow formatRow(ReportRow row) {
		
		ReportNodeData balanceCell = row.getCell(balanceColumnId);
		applyTransactionLabel(balanceCell);
		
		return row;
	}

	/**
	 * The opening balance is a single value entity at its own fixed path, separate from the
	 * movement array.
	 */
	private Entity getOpeningBalanceEntity(DataStore store) {
		return store.getEntity("details/inventory/openingBalance"); 
	}
	
	/**
	 * Resolves the amount cell of the opening balance from the entity's context. When a
	 * linked-entity collector is given, it also links the root column's third child (the amount
	 * column) at index 0 to that context.
	 */
	private ReportNodeData createOpeningBalance(DataStore store, LinkedEntityAccess linkedEntityAccess) {
		Entity entity = getOpeningBalanceEntity(store);
		
		DataContext context = store.getContext(store.getRootContext(), entity);

		if (linkedEntityAccess != null) {
			BindingContext itemContext = context.resolveKey(entity.getId());
			Column amountColumn = getRootColumn().getChildren()[2];
			linkedEntityAccess.link(ColumnDef.of(getRootColumn(), amountColumn, 0), itemContext);
		}

		return ReportBindings.resolveValue(getColumnId(TableMovementColumn.colAnzahl), (ValueEntity)entity, context);
	}
	
	/**
	 * Builds the fixed header row. Its five cells follow the column order: a read-only title, a
	 * read-only start date, the editable amount, and two empty read-only cells for transaction
	 * type and description.
	 */
	private ReportRow createOpeningBalanceRow(DataStore store, LinkedEntityAccess linkedEntityAccess) {
		List<ReportNodeData> cells = new ArrayList<>();
		ReportCell title = new ReportCell(); 
		title.setLabel(getColumnId(TableMovementColumn.colBestand));
		title.setValue(SecuritiesMessages.getString("tableMovements.Anfangsbestand"));
		title.setReadOnly(true);
		cells.add(title);
		
		ReportCell date = new ReportCell();
		date.setLabel(getColumnId(TableMovementColumn.colDatum));
		date.setValue(startDate);
		date.setReadOnly(true);
		cells.add(date);
		
		
		ReportCell amount = (ReportCell)createOpeningBalance(store, linkedEntityAccess);
		amount.setEditable(true);
		// A missing opening amount is shown as 0 rather than left empty.
		if(amount.getValue() == null) {
			amount.setValue(Integer.valueOf(0));
		}
		// Any existing number range attribute is reused, or a new one is created. Its minimum is
		// set to 0, which limits the opening amount to values that are not negative.
		RoundingCell rounding = (RoundingCell) amount.getAttribute(NumberRange.class);
		if( rounding == null) {
			rounding = new RoundingCell();
		}
		rounding.setMinimum(0.0);
		amount.setAttribute(NumberRange.class, rounding);
		cells.add(amount);
		
		ReportCell reasonText = new ReportCell();
		reasonText.setLabel(getColumnId(TableMovementColumn.colTransactionType));
		reasonText.setValue(null);
		reasonText.setReadOnly(true);
		cells.add(reasonText);
		
		ReportCell reason = new ReportCell();
		reason.setLabel(getColumnId(TableMovementColumn.colOtherDesc));
		reason.setValue(null);
		reason.setReadOnly(true);
		cells.add(reason);
		
		StaticRow row = new StaticRow(cells);
		row.setFixed(true);
		row.setHeader(true);
		
		return row;
	}
	

	/**
	 * Returns an empty list at depth 0. For depth n it scopes to element n-1 of the array at the
	 * column's path and adds one linked entry per child column, pairing that child's value entity
	 * with the element's scope.
	 */
	@Override
	public List<LinkedEntity> getLinkedEntities(DataStore store, Column column, int depth) {
		List<LinkedEntity> entities = new ArrayList<>();
		if (depth > 0) {
			Entity address = store.getEntity(column.getPath());
			ArrayEntity arrayEntity = (ArrayEntity) address;
			// get the current context (leaf)
			DataContext context = store.getLeafContext(address);
			ElementScope scope = context.forScope(arrayEntity.getElementScopes(context).get(depth - 1)).getScopeId(); // This is the n-1-th item
			
			Column[] children = column.getChildren();
			for (Column child : children) {
				ValueEntity childEntity = (ValueEntity) arrayEntity.findEntity(child.getPath());
				entities.add(new LinkedEntity(childEntity, scope));
			}
		}

		return entities;
	}

	/**
	 * Returns a new total column whose id is the given id followed by _Total, bound to the
	 * read-only closing balance path.
	 */
	@Override
	public Column createClosingTotal(Column column, String id, int i) {
		ColumnDef totalDef = new ColumnDef(id + "_Total");
		totalDef.setPath("details/inventory/closingBalanceReadOnly"); //$NON-NLS-1$
		return totalDef;
	}

	@Override
	public boolean isTotal(Column column) {
		return isTotalColumn(column);
	}
	

	/**
	 * Writes an edited cell back to the store. It returns the changed context, or null when
	 * nothing changed. Index 0 is the opening balance row: only its amount column is writable, and
	 * that column maps to the opening balance entity. Any other cell in that row returns null at
	 * once. Any other index n addresses array element n-1.
	 */
	@Override
	public DataContext applyChange(DataStore store, Column column, ReportNodeData nodeData, ServiceProvider serviceProvider) {
		Entity entity = null;
		Column lastColumn = column.getLast();
		if (lastColumn.getIndex() == 0) {
			if (amountColumnId.equalsIgnoreCase(lastColumn.getId())) {
				entity = getOpeningBalanceEntity(store);
			} else {
				return null;
			}
		} else {
			entity = store.getEntity(column.getPath());
		}
		boolean signChanged = false;

		DataContext context = store.getLeafContext(entity);
		ValueEntity target = null;
		ArrayEntity array = null;
		// A value entity is written directly. For an array, the target is the child at the
		// column's path inside element index-1; for example, view row 3 writes element 2.
		if (entity instanceof ValueEntity) {
			target = (ValueEntity) entity;
		} else if (entity instanceof ArrayEntity) {
			array = (ArrayEntity) entity;
			String elementId = column.getLast().getPath();
			int index = column.getLast().getIndex() -1;
			target = (ValueEntity)array.findEntity(elementId);
			DataContext rootContext = store.getContext(context, entity);
			context = rootContext.forScope(array.getElementScopes(rootContext).get(index));
			
			// The sign check reads the old value before applyValue overwrites it, which is why it
			// must run before the write.
			if (amountColumnId.equalsIgnoreCase(column.getLast().getId())) {
				signChanged = isSignChanged(target.getValue(context), nodeData.getValue());
			}
		} else {
			logger.warning("Entity of unknown type: " + entity);
			return null;
		}
		ReportBindings.applyValue(target, nodeData, context);
		
		// When an amount crosses zero, the row's transaction type is cleared with a MODEL origin.
		// Because this is an array operation, a value entity only logs a warning.
		if (signChanged) {
			if (array != null) {
				// a change of sign resets the transaction type of the row
				ValueEntity transaction = (ValueEntity)array.findEntity(TableMovementColumn.colTransactionType.getDomainPath());
				transaction.updateValue(context, null, ChangeOrigin.MODEL);
			} else {
				logger.log(Level.WARNING, "Unexpected.", new Exception("'Reset comments' is an array operation."));
			}
		}
		
		// Only a modified context notifies the service provider (when one is given) and is
		// returned. Null tells the caller that no value changed.
		if(ReportBindings.isModified(context)) {
			if (serviceProvider != null) {
				serviceProvider.notifyValueChanged(target.getPath(), context.getScopeId(), nodeData);
			}
			logger.fine("debug. view changed. " + column + "; source: " + nodeData + "; target: " + target.getValue(context));
			return context;
		} else {
			// value was not changed
			return null;
		}
		
	}
	
	/**
	 * Compares the integer parts of both values against zero. For example, 5 to -3 is a change, 5
	 * to 0 is not, and -0.5 to 0.5 is not, because both truncate to 0. A null old value with a
	 * non-null new value counts as a change; all other combinations do not.
	 */
	private boolean isSignChanged(Object value, Object newValue) {
		if (value instanceof Number && newValue instanceof Number) {
			return ((Number) value).intValue() >= 0 != ((Number) newValue).intValue() >= 0;
		} else if (value == null && newValue != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Maps view row indices to store element indices by dropping index 0 (the opening row) and
	 * subtracting one from the rest. For example, {0, 2, 3} becomes {1, 2}, and {2, 3} becomes {1,
	 * 2}.
	 */
	@Override
	public final int[] shiftIndices(int[] indices) {
		boolean findCurrent = false;
		for (int i : indices) {
			if (i == 0) {
				findCurrent = true;
				break;
			}
		}
		
		int inserts = findCurrent ? 1 : 0;  
		
		int[] result = new int[indices.length - inserts];
		
		int j = 0;
		for (int i = 0; i < indices.length; i++) {
			if (indices[i] > 0) {
				result[j++] = indices[i] - 1;
			}
		}
		return result;
		
	}
	

}
