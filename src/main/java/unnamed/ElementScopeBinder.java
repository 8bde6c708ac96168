/*
 * Keeps an ArrayEntity's element scopes in step with the entries of a DirectoryNode and builds
 * bindings for each entry through a BindingCreator. prepareBindings first brings the scope count
 * and the entry count into line, then asks getElementBindings for each scope, which stores the
 * created bindings per ElementScope in the bindings map. When isListenerNeeded() holds at
 * construction, a listener on the node turns entry additions, insertions, deletions and moves into
 * scope changes on a fresh DataContext, and the binder then applies the tracked changes. Each such
 * handler acts only when the binder's registerBinding accepts this binder, and ends with
 * finishUpdates. While moveEntry drives a node move, movingEntry keeps that move from being
 * mirrored back into the entity.
 */
package unnamed;

import com.beltavia.app.tool.RuntimeFlags;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

class ElementScopeBinder extends AbstractValueBinding implements BindingSource {

	private static final Logger log = Logger.getLogger(ElementScopeBinder.class.getName());
	/**
	 * Bindings per element scope: getElementBindings fills an entry, removeBindingsFor takes it
	 * out, and prepareBindings refuses to run while any entry remains.
	 */
	private final Map<ElementScope, List<Binding>> bindings = new HashMap<ElementScope, List<Binding>>();
	/**
	 * Set by installListener and cleared by release, which detaches it from the node first.
	 */
	private ListChangeListener listener;
	private final BindingCreator bindingFactory;
	/**
	 * Pages inserted while locked; getElementBindings removes a page when it binds it and pushes
	 * values only for pages found here.
	 */
	private final Set<BindingPage> pastedEntries = new HashSet<BindingPage>();

	public ElementScopeBinder(AbstractBinder binder, DirectoryNode node, BindingContext context,
			ArrayEntity entity, BindingMode mode,
			BindingCreator bindingFactory) {
		super(binder, node, context, entity, mode);

		this.bindingFactory = bindingFactory;

		// Installed only when the base class asks for it, so listener may stay null for the
		// binder's whole life.
		if (isListenerNeeded()) {
			installListener();
		}

	}

	@Override
	public void release() {
		// Detach from the node before the base release so no further entry events reach this
		// binder.
		if (listener != null) {
			getNode().removeListener(listener);
			listener = null;
		}
		super.release();
	}

	/**
	 * Mirrors an entry change of the node into the entity by adding or removing the scope at the
	 * page's index, then queues the resulting changes instead of applying them at once; nothing
	 * happens unless registerBinding accepts this binder.
	 */
	final void onElementEvent(final PropertyChangeEvent event, BindingPage page, ElementEventType eventType) {
		if (getBinder().registerBinding(this)) {
			try {
				// With the runtime flag on, a binder that refuses this binding ends the handling
				// here; the finally block still calls finishUpdates.
				if (RuntimeFlags.isEnabled()) {
					if (!getBinder().acceptsBinding(this)) {
						return;
					}
				}

				DataContext dataContext = null;

				// a pasted entry comes with its copy's values (the row listener locks it): they go to its new element
				if (eventType == ElementEventType.EntryInserted && page.isLocked()) {
					pastedEntries.add(page);
				}
				switch (eventType) {
				case EntryAdded:
				case EntryInserted:
					dataContext = insertElementScopeAt(page.getIndex());
					break;
				case EntryBeforeDelete:
					dataContext = removeElementScopeAt(page.getIndex());
					break;
				}

				if (dataContext != null) {
					// The context's pending tasks run before its change tracker is taken for the
					// deferred update.
					dataContext.runPendingTasks();
					final ChangeTracker tracker = dataContext.getChangeTracker();

					// apply the collected changes later through the event collector
					getNode().getContext().getEventCollector().add(new Runnable() {
						public void run() {
							getBinder().applyUpdatesFrom(tracker, event.getSource(), ElementScopeBinder.this);
						}
					});
				}
			} finally {
				getBinder().finishUpdates();
			}
		}
	}

	/** An entry the user moved takes its element scope along, so it keeps its values. */
	final void onElementMoved(PropertyChangeEvent event, int from, int to) {
		// movingEntry is true while moveEntry drives the node, so those moves are not mirrored
		// back into the entity.
		if (!movingEntry && getBinder().registerBinding(this)) {
			try {
				DataContext dataContext = newDataContext();
				ElementScope scope = getEntity().getElementScope(dataContext, from);
				// Unlike onElementEvent, changes are applied at once, and only when a scope exists
				// at from and moveElementScope reports success.
				if (scope != null && getEntity().moveElementScope(dataContext, scope, to, ChangeOrigin.USER)) {
					dataContext.runPendingTasks();
					getBinder().applyUpdatesFrom(dataContext.getChangeTracker(), event.getSource(), this);
				}
			} finally {
				getBinder().finishUpdates();
			}
		}
	}

	/**
	 * Removal runs on its own DataContext, whose change tracker the caller applies.
	 */
	private DataContext removeElementScopeAt(int index) {
		DataContext dataContext = newDataContext();
		getEntity().removeElementScope(dataContext, index, ChangeOrigin.USER);
		return dataContext;
	}

	/**
	 * Pads the entity with new scopes at its end until it holds index of them, then inserts at
	 * index; e.g. with 2 scopes and index 4, scopes go in at 2 and 3, then the new one at 4.
	 */
	private DataContext insertElementScopeAt(int index) {
		DataContext dataContext = newDataContext();

		while (getEntity().getElementScopes(dataContext).size() < index) {
			getEntity().insertNewElementScope(dataContext, getEntity().getElementScopes(dataContext).size(), ChangeOrigin.USER);
		}

		getEntity().insertNewElementScope(dataContext, index, ChangeOrigin.USER);
		return dataContext;
	}

	public DirectoryNode getNode() {
		return (DirectoryNode) super.getTarget();
	}

	public ArrayEntity getEntity() {
		return (ArrayEntity) super.getValueEntity();
	}

	/**
	 * The pages of the directory bind their own values, so there is nothing to fill here.
	 */
	@Override
	public void update(DataContext dataContext) {
	}

	@Override
	public List<Binding> prepareBindings(DataContext dataContext, ChangeOrigin changeOrigin) {
		List<Binding> bindings = new ArrayList<Binding>();

		// An empty bindings map is a precondition; a second call before earlier bindings are
		// removed logs and returns an empty list.
		if (!this.bindings.isEmpty()) {
			log.log(Level.SEVERE, "unexpected", new Exception());
			return Collections.emptyList();
		}

		int scopeSize = getEntity().getElementScopes(dataContext).size();
		int nodeSize = getNode().size();

		// In OneWay mode the node's size rules: scopes are appended or trimmed from the end; e.g.
		// 5 scopes and 3 entries removes scopes 4 and then 3.
		if (getMode() == BindingMode.OneWay) {
			// match the scope count to the node size
			for (int index = scopeSize; index < nodeSize; index++) {
				getEntity().insertNewElementScope(dataContext, index, changeOrigin);
			}

			for (int index = scopeSize; index > nodeSize; index--) {
				getEntity().removeElementScope(dataContext, index - 1, changeOrigin);
			}
		} else {

			// Otherwise the larger count wins: the node is grown or shrunk to it and missing
			// scopes are appended; e.g. 2 entries and 4 scopes adds two entries.
			int totalSize = Math.max(nodeSize, scopeSize);
			// A CardHost uses at least max(1, minSize) instead of its entry count, or more if the
			// entity has more scopes; e.g. 0 scopes and minSize 0 still give one entry.
			if (getNode() instanceof CardHost) {
				totalSize = Math.max(Math.max(1, getNode().getMinSize()), scopeSize);
			}

			for (int index = getNode().size(); index < totalSize; index++) {
				getNode().addEntry();
			}
			// excess is fixed before the loop, and entries are always removed from the end.
			for (int index = 0, excess = getNode().size() - totalSize; index < excess; index++) {
				getNode().removeEntry(getNode().size() - 1);
			}

			for (int index = scopeSize; index < totalSize; index++) {
				getEntity().insertNewElementScope(dataContext, index, changeOrigin);
			}
		}

		// Scope i is bound, through a DataContext for that scope, to the node entry at index i.
		for (int index = 0; index < getEntity().getElementScopes(dataContext).size(); index++) {
			bindings.addAll(getElementBindings(dataContext.forScope(getEntity().getElementScope(dataContext, index)), index));
		}

		return bindings;
	}

	/**
	 * Creates and stores an empty list on first use; callers add to the returned list, which is
	 * the one held in the map.
	 */
	private List<Binding> getBindingsFor(ElementScope dataContext) {
		if (!bindings.containsKey(dataContext)) {
			bindings.put(dataContext, new ArrayList<Binding>());
		}
		return bindings.get(dataContext);
	}

	@Override
	public List<Binding> getElementBindings(DataContext dataContext, int index) {
		List<Binding> bindings = getBindingsFor(dataContext.getScopeId());

		// A scope whose list already holds bindings gets none again; a warning is logged and an
		// empty list returned.
		if (!bindings.isEmpty()) {
			log.log(Level.WARNING, "unexpected", new Exception("bindings for this scope are already prepared."));
			return Collections.emptyList();
		}

		// With no page at index the scope keeps an empty list, which still counts for
		// hasBindingsFor.
		BindingPage page = getNode().getEntryAt(index);
		if (page != null) {
			// Values are pushed only for a page recorded as pasted; removing it here limits that
			// to one binding, and finally resets the flag even if creation throws.
			getBinder().setPushingValues(pastedEntries.remove(page));
			try {
				bindings.addAll(bindingFactory.createBindings(dataContext, page));
			} finally {
				getBinder().setPushingValues(false);
			}
		}

		return bindings;
	}

	@Override
	public Set<ElementScope> getBindingKeys() {
		// The map's own key set.
		return bindings.keySet();
	}

	@Override
	public List<Binding> removeBindingsFor(ElementScope key) {
		// Returns null when the scope has no bindings.
		return bindings.remove(key);
	}

	@Override
	public void refreshAt(int index) {
		getNode().refreshAt(index);
	}

	@Override
	public void removeEntryAt(int index) {
		getNode().removeEntry(index);
	}

	@Override
	public void ignoreScope(DataContext dataContext) {
		// Nothing
	}

	@Override
	public DataContext getUpdateTarget() {
		throw new UnsupportedOperationException("simple updating target is not supported.");
	}

	@Override
	public Object getValue() {
		return getNode().getValue();
	}

	@Override
	public void onEntryChanged(int index) {
		// nothing to do
	}

	/**
	 * Each event is held while the base listener dispatches it, so the entry callbacks can pass on
	 * the event that caused them; it is reset to null afterwards.
	 */
	protected void installListener() {
		listener = new ListChangeListener() {

			/**
			 * The event being dispatched, kept so the entry callbacks can pass it on.
			 */
			private PropertyChangeEvent event;

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				event = evt;
				super.propertyChange(evt);
				// A move comes as a "directory_moved" change carrying the old and new indices as
				// Integer values, handled after the base dispatch.
				if ("directory_moved".equals(evt.getPropertyName()))
					onElementMoved(evt, (Integer) evt.getOldValue(), (Integer) evt.getNewValue());
				event = null;
			}

			@Override
			protected void onAdded(DirectoryNode node, BindingPage page) {
				onElementEvent(event, page, ElementEventType.EntryAdded);
			}

			@Override
			protected void onInserted(DirectoryNode node, BindingPage page) {
				onElementEvent(event, page, ElementEventType.EntryInserted);
			}

			@Override
			protected void onBeforeDelete(DirectoryNode node, BindingPage page) {
				onElementEvent(event, page, ElementEventType.EntryBeforeDelete);
			}
		};
		getNode().addListener(listener);
	}

	@Override
	public boolean hasBindingsFor(ElementScope scope) {
		// True even for an empty list, as long as getBindingsFor created one for the scope.
		return bindings.get(scope) != null;
	}

	@Override
	public void moveEntry(int from, int to) {
		// the model moved the element already
		movingEntry = true;
		// movingEntry is reset in finally so a failing move does not block later user moves.
		try {
			getNode().moveEntry(from, to);
		} finally {
			movingEntry = false;
		}
	}

	/**
	 * True only while moveEntry runs; read by onElementMoved.
	 */
	private boolean movingEntry;

	@Override
	public void setScopeLocale(DataContext dataContext, Locale locale) {
		log.log(Level.WARNING, "Unexpected.", new Exception("Not implemented."));
	}

	@Override
	public DomainEntity getValueEntity() {
		return getEntity();
	}

	@Override
	public Object getTarget() {
		return getNode();
	}

}
