/*
 * Keeps a table model and the element scopes of an array entity in step, in both directions.
 * prepareBindings sizes table rows and scopes against each other according to the binding mode,
 * then getElementBindings builds one binding per column spec for every scope and stores them per
 * scope. Table events reach handleChange through a listener chosen at construction; it registers
 * with the binder, maps the event to a cell update or a scope removal, insertion or move, and
 * hands the resulting change tracker to the binder. Column specs are added through addColumn, and
 * a spec's position fixes the column it binds unless it carries a field key.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.ViewType;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.beltavia.app.tool.RuntimeFlags;

/**
 * Binds a table to the element scopes of an array entity.
 *
 */
class TableBinding extends AbstractBinding implements BindingSource {

	private static final Logger logger = Logger
			.getLogger(TableBinding.class.getName());

	/**
	 * Per-scope bindings, one entry per column spec in spec order, null where no binding was made;
	 * a scope present as a key counts as prepared.
	 */
	private final Map<ElementScope, List<Binding>> bindingsByScope = new HashMap<ElementScope, List<Binding>>();
	private final List<BindingSpec> columnSpecs = new ArrayList<BindingSpec>();
	/**
	 * Listener installed by the constructor, or null when no listening mode applies; dispose
	 * removes it.
	 */
	private AbstractSelectionLink tableListener;

	public TableBinding(AbstractBinder binder, TableModel table,
			BindingContext context, ArrayEntity entity, BindingMode mode,
			BindingHandler listener, Object converterContext) {
		super(binder, table, context, entity, mode, listener, converterContext,
				null);

		// When listenOnCreate holds, both row and value events are watched; failing that,
		// OneWayToSource watches only cell values, and other modes install no listener.
		if (listenOnCreate()) {
			initFullListener();
		} else if (mode == BindingMode.OneWayToSource) {
			initValueListener();
		}
	}

	@Override
	public void dispose() {
		if (tableListener != null) {
			getTable().removeRowListener(tableListener);
			getTable().removeValueListener(tableListener);

			// Clearing the field makes a second dispose skip the removal.
			tableListener = null;
		}
		super.dispose();
	}

	private void handleChange(PropertyChangeEvent source, int row, int col,
			TableChangeKind changeKind) {
		// A cell's change is its own binding's: one made while another change is applied (a
		// converter setting the cell beside) waits for that binding, not for the table's.
		Binding cell = (changeKind == TableChangeKind.ValueChanged) ? getCellBinding(row, col) : null;
		// Nothing happens unless the binder accepts the registration; finishUpdates in the finally
		// block runs only for accepted registrations.
		if (getBinder().registerBinding(cell != null ? cell : this)) {
			try {
				// With RuntimeFlags disabled, the binder's acceptsBinding check is skipped and
				// every registered change is applied.
				if (!RuntimeFlags.isEnabled() || getBinder().acceptsBinding(this)) {
					DataContext changed = null;
					// Each case yields the context whose change tracker is applied, or null to
					// apply nothing; for a cell this is the cell binding's update target.
					switch (changeKind) {
					case ValueChanged:
						changed = getCellScope(row, col);
						break;
					case RowDeleted:
						changed = removeRowScope(row);
						break;
					case RowAdded:
					case RowInserted:
						changed = addRowScope(row);
						break;
					case RowMoved:
						// col holds the row's index before the move
						changed = moveRowScope(col, row);
						break;
					}

					if (changed != null) {
						// Pending tasks on the context run first, then the binder gets the tracked
						// changes together with the event's source object and this binding.
						changed.runPendingTasks();
						getBinder().applyUpdatesFrom(
								changed.getChangeTracker(), source.getSource(),
								this);
					}
				}
			} catch (Throwable e) {
				// A failure is logged and not rethrown, and the finally block still closes the
				// update.
				logger.log(Level.WARNING, "Unexpected", e);
			} finally {
				getBinder().finishUpdates();
			}
		}
	}

	public void addColumn(String path, BindingHandler converter,
			Object converterContext, BindingMode mode, FieldKey listener) {
		columnSpecs.add(new BindingSpec(path, converter, converterContext,
				mode, listener));
	}

	@Override
	public List<Binding> getElementBindings(DataContext ctx, int rowIdx) {
		// Guards against building a scope's bindings twice; the caller then gets an empty list,
		// not the existing bindings.
		if (hasBindingsFor(ctx.getScopeId())) {
			logger.log(Level.WARNING,
					"unexpected",
					new Exception("bindings for this scope are already prepared."));
			return Collections.emptyList();
		}

		List<Binding> result = new ArrayList<Binding>();
		// The list is registered before it is filled, so hasBindingsFor already reports the scope
		// while its columns are built.
		bindingsByScope.put(ctx.getScopeId(), result);

		// create list of bindings
		for (int col = 0; col < columnSpecs.size(); col++) {
			BindingSpec spec = columnSpecs.get(col);

			// A spec with a field key addresses its cell by that key, otherwise by the column
			// whose index equals the spec position.
			BaseField cell = spec.getListener() == null ? getTable().getCell(
					rowIdx, col) : getTable().getCell(rowIdx,
					spec.getListener());

			if (spec.isEmpty()) {
				// The null entry keeps list positions equal to spec positions, which getCellScope
				// maps a column to.
				result.add(null);
			} else {
				DataContext cellCtx = ctx;
				// For example, entity path items and spec path addr/city give the binding path
				// items/addr/city.
				String cellPath = getEntity().getPath() + "/" + spec.getPath();

				// create additional scopes for nested list fields items
				if (spec.getPath().contains("/")) {
					// For spec path addr/city the loop walks only addr, moving cellCtx into
					// element scope 0 of that child, and leaves city to the binding.
					String[] path = spec.getPath().split("/");

					ScopeEntity parent = getEntity();

					try {
						for (int i = 0; i < path.length - 1; i++) {
							parent = (ScopeEntity) parent.getChild(path[i]);

							if (parent.isArrayEntity()) {
								// An array on the way is only logged; its element scope 0 is still
								// used.
								logger.log(
										Level.WARNING,
										"unexpected",
										new Exception(
												"absolute item path contains an array."));
							}

							cellCtx = cellCtx.forScope(parent
									.getElementScope(cellCtx, 0));
						}
					} catch (EntityNotInitializedException e) {
						// TODO report not registered binding
						logger.log(Level.SEVERE,
								"Could not create col binding for path: "
										+ cellPath, e);
						// Adding null keeps this row's list aligned with the spec positions after
						// the failure.
						result.add(null);
						continue;
					}
				}
				result.add(createColumnBinding(cell, cellCtx, cellPath, spec));
			}
		}

		// update entry state
		if (needsEntryStateUpdate()) {
			// When needsEntryStateUpdate holds, the row's entry state is synced to the validity of
			// its new scope.
			onEntryChanged(rowIdx);
		}

		return result;
	}

	protected CellBinding createColumnBinding(BaseField target,
			DataContext ctx, String path, BindingSpec spec) {
		// The spec's mode, converter and converter context go to the binder; the remaining null
		// and false arguments are the same for every column.
		return getBinder().createBindingChecked(target, ctx,
				path, spec.getMode(), spec.getConverter(), spec.getValue(),
				null, false);
	}

	@Override
	public List<Binding> prepareBindings(DataContext ctx, ChangeOrigin origin) {
		List<Binding> result = new ArrayList<Binding>();

		try {
			// Bindings are prepared only from an empty map; a second call logs and returns an
			// empty list.
			if (!bindingsByScope.isEmpty()) {
				logger.log(Level.SEVERE, "unexpected", new Exception());
				return Collections.emptyList();
			}

			// elemCount counts domain scopes and rowCount counts table rows, using view rows when
			// the entity is a ViewType.
			int elemCount = getEntity().getElementScopes(ctx).size();
			int rowCount = getEntity() instanceof ViewType ? getTable()
					.getViewRowCount() : getTable().getRowCount();

			// OneWay takes the table as reference. Example: 2 scopes and 4 rows insert scopes at 2
			// and 3; 5 scopes and 3 rows remove scopes 4 then 3, from the end.
			if (getMode() == BindingMode.OneWay) {
				// add scopes if not enough
				for (int i = elemCount; i < rowCount; i++) {
					getEntity().insertNewElementScope(ctx, i, origin);
				}

				// remove scopes if too many
				for (int i = elemCount; i > rowCount; i--) {
					getEntity().removeElementScope(ctx, i - 1, origin);
				}
			} else if (getMode() == BindingMode.OneWayToSource) {

				// create table row for each scope
				int wantedRows = Math.max(1, elemCount);
				// OneWayToSource takes the scopes as reference and keeps at least one row: 0
				// scopes leave one row, 3 scopes append or drop rows at the end until there are 3.
				for (int i = getTable().getRowCount(); i < wantedRows; i++) {
					getTable().appendRow();
				}

				// When rows were just appended the difference is zero or negative, so the removal
				// loop does not run.
				int rows = getTable().getRowCount() - wantedRows;
				for (int i = 0; i < rows; i++) {
					getTable().removeRow(getTable().getRowCount() - 1);
				}
			} else {
				// create table row for each scope
				int wantedRows = Math.max(rowCount, elemCount);

				// With a placeholder row, rows follow the scopes with a minimum of one; otherwise
				// neither side shrinks. Example: 4 rows and 2 scopes keep 4 rows and add scopes 2
				// and 3.
				if (getTable().hasPlaceholderRow()) {
					wantedRows = Math.max(1, elemCount);
				}

				for (int i = getTable().getRowCount(); i < wantedRows; i++) {
					getTable().appendRow();
				}

				int rows = getTable().getRowCount() - wantedRows;
				for (int i = 0; i < rows; i++) {
					getTable().removeRow(getTable().getRowCount() - 1);
				}

				// create domain scopes for each row
				for (int i = elemCount; i < wantedRows; i++) {
					getEntity().insertNewElementScope(ctx, i, origin);
				}
			}

			// iterate over domain scopes
			for (int i = 0; i < getEntity().getElementScopes(ctx).size(); i++) {
				result.addAll(getElementBindings(ctx.forScope(getEntity()
						.getElementScope(ctx, i)), i));
			}
		} catch (Throwable e) {
			// After a failure the bindings collected so far are still returned.
			logger.log(Level.SEVERE,
					"Exception in table binding " + getTable(), e);
		}

		return result;
	}

	@Override
	public List<Binding> removeBindingsFor(ElementScope scope) {
		// Returns null for a scope without bindings; after removal the scope counts as unprepared
		// again.
		return bindingsByScope.remove(scope);
	}

	protected List<Binding> getBindings(ElementScope scope) {
		// The scope must have bindings, since unmodifiableList throws NullPointerException for a
		// null list.
		return Collections.unmodifiableList(bindingsByScope.get(scope));
	}

	@Override
	public Set<ElementScope> getBindingKeys() {
		// A live view of the map's keys, not a copy.
		return bindingsByScope.keySet();
	}

	public TableModel getTable() {
		return (TableModel) super.getModel();
	}

	public ArrayEntity getEntity() {
		return (ArrayEntity) super.getEntity();
	}

	private DataContext getCellScope(int row, int col) {
		DataContext ctx = getDataContext();

		// A row beyond the scopes gets a null scope and only a warning.
		ElementScope scope = getEntity().getElementScope(ctx, row);

		if (scope != null) {
			Binding b = getCellBinding(row, col);
			if (b == null) {
				return null;
			}
			// The cell binding's update target is the context whose changes handleChange applies.
			return b.getUpdateTarget();
		} else {
			logger.warning("Ignoring cell update for row that has no domain model equivalent: entity="
					+ getEntity().getPath() + ", row=" + row + ", col=" + col);
			return null;
		}
	}

	/**
	 * The binding of a cell; null for a row with no element scope, a column without a binding, or
	 * a column whose binding getElementBindings has not made yet.
	 */
	private Binding getCellBinding(int row, int col) {
		ElementScope scope = getEntity().getElementScope(getDataContext(), row);
		int spec = specIndex(col);
		List<Binding> bindings = (scope == null) ? null : bindingsByScope.get(scope);
		return ((bindings == null) || (spec < 0) || (spec >= bindings.size())) ? null : bindings.get(spec);
	}

	/** The spec bound to a table column: the one naming its key, else the one at its index. */
	private int specIndex(int col) {
		// First match wins. Example: specs [no key, key price, no key] with price at column 5 map
		// column 0 to spec 0, column 5 to spec 1, column 2 to spec 2 and column 1 to -1.
		for (int i = 0; i < columnSpecs.size(); i++) {
			FieldKey key = columnSpecs.get(i).getListener();
			if ((key == null) ? (i == col) : (getTable().indexOfColumn(key.getName()) == col)) {
				return i;
			}
		}
		return -1;
	}

	private DataContext removeRowScope(int row) {
		DataContext ctx = getDataContext();

		// The row index is used directly as the scope index.
		getEntity().removeElementScope(ctx, row, ChangeOrigin.USER);

		return ctx;
	}

	/** Moves the row's scope with the row, so it keeps its values. */
	private DataContext moveRowScope(int from, int to) {
		DataContext ctx = getDataContext();
		ElementScope scope = getEntity().getElementScope(ctx, from);
		// A missing scope or a refused move returns null, so handleChange applies no updates.
		if ((scope == null) || !getEntity().moveElementScope(ctx, scope, to, ChangeOrigin.USER)) {
			return null;
		}
		return ctx;
	}

	private DataContext addRowScope(int row) {
		DataContext ctx = getDataContext();

		int size = getEntity().getElementScopes(ctx).size();

		// Missing scopes are appended first so row is a valid insert position. Example: 2 scopes
		// and row 4 append scopes 2 and 3, then insert at 4.
		for (int i = size; i < row; i++) {
			getEntity().insertNewElementScope(ctx,
					getEntity().getElementScopes(ctx).size(),
					ChangeOrigin.USER);
		}

		getEntity().insertNewElementScope(ctx, row, ChangeOrigin.USER);

		return ctx;
	}

	@Override
	public void refreshAt(int rowIdx) {
		// In OneWayToSource the single row kept by prepareBindings before any bindings exist
		// already stands for element 0, so no row is inserted for it.
		if (getMode() == BindingMode.OneWayToSource && rowIdx == 0 && bindingsByScope.size() == 0 && getTable().getRowCount() == 1) {
			// ignore bootstrap row
		} else {
			getTable().insertRow(rowIdx);
		}
	}

	@Override
	public void removeEntryAt(int rowIdx) {
		getTable().removeRow(rowIdx);
	}

	@Override
	public DataContext getUpdateTarget() {
		// A table has no single update target; handleChange uses the cell bindings' targets
		// instead.
		throw new UnsupportedOperationException(
				"simple updating target is not supported.");
	}

	@Override
	public Object getValue() {
		return getTable();
	}

	@Override
	public void onEntryChanged(int rowIdx) {
		DataContext ctx = getDataContext();

		try {
			// A context that is no longer available is only logged.
			if (ctx.isScopeAvailable()) {
				ElementScope scope = getEntity().getElementScope(ctx, rowIdx);

				if (scope == null) {
					// element context was already deleted
					logger.log(Level.INFO,
							"Skipping entry state update for deleted element context (context: "
									+ ctx.getScopeId() + ", index: " + rowIdx
									+ ")");
					return;
				}

				DataContext cellCtx = ctx.forScope(scope);

				// A row counts as active while its element scope is valid; the table is written
				// only when the state differs.
				boolean active = cellCtx.getScope().isValid();

				if (getTable().getEntryState(rowIdx) != active) {
					getTable().setEntryState(rowIdx, active);
				}
			} else {
				logger.log(Level.INFO,
						"Skipping entry state update for deleted context "
								+ ctx.getScopeId());
			}
		} catch (Throwable e) {
			logger.log(Level.WARNING, "Unexpected", e);
		}
	}

	protected void initFullListener() {
		// Keeps the event being dispatched so handleChange can pass on its source; it is cleared
		// after dispatch.
		tableListener = new AbstractSelectionLink() {
			private PropertyChangeEvent currentEvent;

			@Override
			public void propertyChange(PropertyChangeEvent e) {
				currentEvent = e;
				super.propertyChange(e);
				currentEvent = null;
			}

			@Override
			protected void valueChanged(int row, int column) {
				handleChange(currentEvent, row, column,
						TableChangeKind.ValueChanged);
			}

			@Override
			protected void rowDeleted(int row) {
				// Row events are dropped while the table suppresses events; value changes still
				// pass.
				if (!getTable().isSuppressingEvents()) {
					handleChange(currentEvent, row, -1,
							TableChangeKind.RowDeleted);
				}
			}

			@Override
			protected void rowAdded(int row) {
				if (!getTable().isSuppressingEvents()) {
					handleChange(currentEvent, row, -1,
							TableChangeKind.RowAdded);
				}
			}

			@Override
			protected void rowInserted(int row) {
				if (!getTable().isSuppressingEvents()) {
					handleChange(currentEvent, row, -1,
							TableChangeKind.RowInserted);
				}
			}

			@Override
			protected void rowMoved(int from, int to) {
				if (!getTable().isSuppressingEvents()) {
					// Passes the new index as row and the old one as col, the order the RowMoved
					// case of handleChange expects.
					handleChange(currentEvent, to, from,
							TableChangeKind.RowMoved);
				}
			}
		};
		getTable().addRowListener(tableListener);
		getTable().addValueListener(tableListener);
	}

	protected void initValueListener() {
		// Value-only variant used for OneWayToSource: added, removed or moved rows do not change
		// the scopes.
		tableListener = new AbstractSelectionLink() {
			private PropertyChangeEvent currentEvent;

			@Override
			public void propertyChange(PropertyChangeEvent e) {
				currentEvent = e;
				super.propertyChange(e);
				currentEvent = null;
			}

			@Override
			protected void valueChanged(int row, int column) {
				handleChange(currentEvent, row, column,
						TableChangeKind.ValueChanged);
			}
		};
		getTable().addValueListener(tableListener);
	}

	@Override
	public boolean hasBindingsFor(ElementScope scope) {
		// A missing key and a key mapped to null both count as unprepared.
		return bindingsByScope.get(scope) != null;
	}

	@Override
	public void moveEntry(int row, int col) {
		getTable().updateCell(row, col);
	}

	@Override
	public void setScopeLocale(DataContext ctx, Locale locale) {
		DataContext currentCtx = getDataContext();

		// For each prepared binding: a releasable converter is released, property bindings get
		// combo box values for the locale, and the binding is updated.
		for (ElementScope scope : getEntity().getElementScopes(currentCtx)) {
			if (scope == null) {
				continue;
			}

			for (Binding binding : getBindings(scope)) {
				if (binding == null) {
					continue;
				}

				if (binding.getConverter() instanceof Releasable) {
					((Releasable) binding.getConverter()).release();
				}

				DataContext elementCtx = currentCtx.forScope(scope);

				if (binding instanceof PropertyBinding) {
					PropertyBinding pb = (PropertyBinding) binding;

					PropertyBinding.fillComboBoxValues(elementCtx, pb, locale);
				}

				// Each binding is updated in the scope named by its own context, derived from the
				// element's context.
				binding.update(elementCtx.forScope(binding.getContext()
						.getScope()));
			}
		}
	}

	/**
	 * Returns the table itself, on which AbstractBinding.updateState reads and sets the disabled
	 * and hidden state.
	 */
	@Override
	public BaseField getModel() {
		return getTable();
	}

	@Override
	public DomainEntity getBindingModel() {
		return getEntity();
	}

	@Override
	public Object getTarget() {
		return getTable();
	}
}
