/*
 * Creates bindings between UI fields, tables, lists and value modules and the entities found by
 * path in the session's domain model, and routes change trackers from that model back to the
 * bindings. Each create method resolves the entity and builds a binding keyed by the context's
 * resolved key. A registrable binding is filed in the main registry and filled from the model, and
 * a OneWay binding also goes into a second registry that only update replay reads. applyUpdates
 * walks a tracker's scope events and updated keys, then applies the trackers those steps produce
 * once more. registerBinding opens an update pass that finishUpdates closes by replaying the
 * OneWay bindings queued during it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.beltavia.app.tool.Disposable;
import com.beltavia.app.tool.RuntimeFlags;

public abstract class AbstractBinder implements BindingFactory, Disposable {

	private static final Logger log = Logger.getLogger(AbstractBinder.class.getName());
	/**
	 * True from the first registerBinding call until finishUpdates; volatile, so a thread reading
	 * the flag sees the latest write.
	 */
	private volatile boolean started = false;
	/**
	 * Registrable bindings, looked up by context key during updates and by bound field in
	 * findScope and findScopeSpec.
	 */
	private final BindingRegistry bindings = new BindingRegistry();
	/**
	 * OneWay bindings, whether registrable or not; read only by processUpdates through
	 * getBindingsFor.
	 */
	private final BindingRegistry oneWayBindings = new BindingRegistry();
	private final DataSession model;
	private final AbstractTaxData context;
	/**
	 * OneWay bindings passed to registerBinding while a pass is open; finishUpdates replays them.
	 */
	private final List<AbstractBinding> pendingOneWay = new ArrayList<AbstractBinding>();
	private boolean ignoreUpdates = false;
	private boolean pushingValues = false;

    public AbstractBinder(DataSession model, AbstractTaxData context) {
        this.model = model;
        this.context = context;
    }
    
	public void setIgnoreUpdates(boolean ignoreUpdates) {
		this.ignoreUpdates = ignoreUpdates;
	}

	/** While set, a new binding writes its value into the domain model before it reads it (a pasted entry's values). */
	void setPushingValues(boolean pushingValues) {
		this.pushingValues = pushingValues;
	}

    public boolean acceptsBinding(Binding binding) {
        return false;
    }

    /** A field's change reaches the data model unless updates are ignored (setIgnoreUpdates). */
    public boolean acceptsUpdateFrom(Binding binding) {
        return !ignoreUpdates;
    }

    public void onStart() {
    }

    public void onStop() {
    }
    
	public DataSession getModel() {
		return model;
	}
	
	public AbstractTaxData getContext() {
		return context;
	}

	@Override
	public void dispose() {
		// Releases the bindings in both registries and clears both registries' maps.
		bindings.disposeAll();
		oneWayBindings.disposeAll();
	}
	
    @Override
    public AbstractBinding createBinding(BaseField field, DataContext dataContext, String path, BindingMode bindingMode) {
		// Delegates with no converter, converter parameter or options model, and with afterUpdate
		// set to true.
		return createBindingChecked(field, dataContext, path, bindingMode, null, null, null, true);
    }

	@Override
	public AbstractBinding createBindingWithValue(BaseField field, DataContext dataContext,
													String path, BindingMode bindingMode, 
													BindingHandler converter, Object converterParameter, 
													ChoiceField optionsModel) {
		return createBindingChecked(field, dataContext, path, bindingMode, converter, converterParameter, optionsModel, true);
	}
	
	protected AbstractBinding createBindingChecked(BaseField field, DataContext dataContext,
													String path, BindingMode bindingMode, 
													BindingHandler converter, Object converterParameter, 
													ChoiceField optionsModel, boolean afterUpdate) {
		// Every failure ends in a null result, so callers must handle a missing binding. A
		// ClassCastException, which means the path names a non-value entity, is logged as a
		// warning; any other Throwable is logged as severe.
		try {
			ValueEntity entity = (ValueEntity) getModel().getDomainModel().findEntity(path);
			if (entity == null) {
				log.logp(Level.WARNING, "com.beltavia.core.binding.impl.DomainModelBinder", "createSimpleBinding", "Binding failed for [" + field + "]: entity with domainPath [" + path + "] not found.");
				return null;
			}
			// Runs only after the entity is found, so a missing path leaves the converter
			// unprepared.
			prepareSourceUpdate(bindingMode, converter);
			BindingContext bindingContext = dataContext.resolveKey(entity.getId());
			PropertyBinding binding = new PropertyBinding(this, field, bindingContext, entity, bindingMode, converter, converterParameter, optionsModel, afterUpdate);
			attachBinding(dataContext, binding);
			return binding;
		} catch (ClassCastException e) {
			log.log(Level.WARNING, "Binding failed for [" + field + "]: entity with domainPath [" + path + "]", e);
			return null;
		} catch (Throwable e) {
			log.log(Level.SEVERE, "Binding failed for [" + field + "]: entity with domainPath [" + path + "]", e);
			return null;
		}
	}
	
	/**
	 * Follows the same steps as createBindingChecked but builds a UserValueBinding and has no
	 * catch. A non-value entity throws ClassCastException to the caller, and only a missing entity
	 * ends in null.
	 */
	protected AbstractBinding createDirectBinding(BaseField field, DataContext dataContext,
													String path, BindingMode bindingMode, 
													BindingHandler converter, Object converterParameter, 
													ChoiceField optionsModel, boolean afterUpdate) {
		ValueEntity entity = (ValueEntity) getModel().getDomainModel().findEntity(path);
		if (entity == null) {
			// The new Exception puts the caller's stack into the log entry.
			log.log(Level.WARNING, "unexpected", new Exception("Binding " + field + ": entity with domainPath [" + path + "] not found."));
			return null;
		}
		prepareSourceUpdate(bindingMode, converter);
		BindingContext bindingContext = dataContext.resolveKey(entity.getId());
		UserValueBinding binding = new UserValueBinding(this, field, bindingContext, entity, bindingMode, converter, converterParameter, optionsModel, afterUpdate);
		attachBinding(dataContext, binding);
		return binding;
	}

	/**
	 * A PreparableValueConverter is prepared only for modes that write to the source; other converters and
	 * modes are left alone.
	 */
	private void prepareSourceUpdate(BindingMode bindingMode, BindingHandler converter) {
		if (converter instanceof PreparableValueConverter) {
			switch (bindingMode) {
				case OneWayToSource :
				case TwoWay :
					((PreparableValueConverter) converter).prepare();
			}
		}
	}
	
	/**
	 * A registrable binding is registered and filled from the model (after it wrote its field value
	 * there, while pushing values); otherwise a pushable one writes its field value into the domain
	 * model. OneWay bindings are recorded for update replay whichever branch ran.
	 */
	protected void attachBinding(DataContext dataContext, PropertyBinding binding) {
		if (binding.isRegistrable()) {
			bindings.add(binding);
			if (pushingValues) {
				// Writing first means the update below reads back the field's own value rather
				// than the older model value.
				binding.updateDomainModel(dataContext);
			}
			binding.update(dataContext);
		} else if (binding.isPushable()) {
			binding.updateDomainModel(dataContext);
		}
		registerOneWay(binding);
	}

	private void registerOneWay(Binding binding) {
		if (binding.getMode() == BindingMode.OneWay) {
			oneWayBindings.add(binding);
		}
	}
	
    /**
     * Returns false here; a subclass that returns true gets a SecuritiesDetailForm instead of a
     * plain TableBinding.
     */
    protected boolean isMultiValued(TableModel tableModel) {
    	return false;
    }

    protected boolean isPathAllowed(String path) {
    	return true;
    }
    
	@Override
	public BindingSource createListBinding(TableModel tableModel,
			DataContext dataContext, String collectionPath,
			BindingMode defaultMode,
			BindingHandler sheetConverter, Object sheetConverterParameter, 
			String[] columnKeys, BindingHandler[] elementConverter, 
			Object[] converterParameter, BindingMode[] elementMode, 
			FieldKey[] elementKeys) {
		try {
			ArrayEntity collectionEntity = (ArrayEntity) getModel().getDomainModel().findEntity(collectionPath);
			TableBinding binding;
			if (isMultiValued(tableModel)) {
				binding = new SecuritiesDetailForm(this, tableModel, dataContext.resolveKey(collectionEntity.getId()), collectionEntity, defaultMode, sheetConverter, sheetConverterParameter);
			} else {
				binding = new TableBinding(this, tableModel, dataContext.resolveKey(collectionEntity.getId()), collectionEntity, defaultMode, sheetConverter, sheetConverterParameter);
			}
			
			// columnKeys sets the column count. Each parallel array may be null as a whole, which
			// gives null for every column, but a non-null array shorter than columnKeys throws,
			// and the catch then returns null for the whole table.
			for (int i = 0; i < columnKeys.length; ++i) {
				BindingHandler columnConverter = elementConverter == null ? null : elementConverter[i];
				Object columnConverterParameter = converterParameter == null ? null : converterParameter[i];
				FieldKey columnFieldKey = elementKeys == null ? null : elementKeys[i];
				
				// Example: with elementMode null and columnKeys[2] null, column 2 gets mode null,
				// so its converter is not prepared. A non-null elementMode entry is used even when
				// its key is null.
				BindingMode columnMode = null;
				if (elementMode != null) {
					columnMode = elementMode[i];
				} else if (columnKeys[i] != null) {
					columnMode = defaultMode;
				}
				
				if (columnMode != null) {
					prepareSourceUpdate(columnMode, columnConverter);
				}
				binding.addColumn(columnKeys[i], columnConverter, columnConverterParameter, columnMode, columnFieldKey);
				
			}
			// Runs once every column has been added, with MODEL as the change origin.
			binding.prepareBindings(dataContext, ChangeOrigin.MODEL);

			if (binding.isRegistrable()) {
				bindings.add(binding);
				binding.update(dataContext);
			}
			registerOneWay(binding);
			return binding;
		} catch (Throwable e) {
			log.log(Level.SEVERE, "Binding failed for [" + tableModel + "]: entity with domainPath [" + collectionPath + "]", e);
			return null;
		}
	}

	@Override
	public ActiveStateTarget createTargetBinding(ValueModule valueModule, 
													DataContext dataContext, 
													String path) {
		try {
			DomainEntity entity = getModel().getDomainModel().findEntity(path);
			// A missing entity makes entity.getId() throw a NullPointerException; the catch logs
			// it and returns null.
			ActiveStateBinding binding = new ActiveStateBinding(this, valueModule, dataContext.resolveKey(entity.getId()), entity);
			if (binding.isRegistrable()) {
				bindings.add(binding);
				// pushActive sets the module's state whether or not it differs, unlike update,
				// which changes it only on a difference.
				binding.pushActive(dataContext);
			}
			registerOneWay(binding);
			return binding;
		} catch (Throwable e) {
			log.log(Level.SEVERE, "Binding failed for [" + valueModule + "]: entity with domainPath [" + path + "]", e);
			return null;
		}
	}

	public ElementListTarget createElementListBinding(ElementList list, DataContext dataContext, String collectionPath) {
		// This method has no catch, so a missing path or a non-array entity throws to its caller,
		// createChildBindings included.
		ArrayEntity sourceEntity = (ArrayEntity) getModel().getDomainModel().findEntity(collectionPath);
		ElementActiveBinding binding = new ElementActiveBinding(this, list, dataContext.resolveKey(sourceEntity.getId()), sourceEntity);
		if (binding.isRegistrable()) {
			bindings.add(binding);
			// Each element's active state is synced before the binding's own update.
			for (int i = 0; i < binding.getItemList().size(); ++i) {
				binding.updateElement(i);
			}
			binding.update(dataContext);
		}
		registerOneWay(binding);
		return binding;
	}
	
	@Override
	public BindingSource createEntityBinding(DirectoryNode entityList, DataContext dataContext, String collectionPath, BindingMode mode, BindingCreator creator) {
		try {
			ArrayEntity collectionEntity = (ArrayEntity) getModel().getDomainModel().findEntity(collectionPath);
			ElementScopeBinder binding = new ElementScopeBinder(this, entityList, dataContext.resolveKey(collectionEntity.getId()), collectionEntity, mode, creator);
			if (binding.isRegistrable()) {
				bindings.add(binding);
			}
			// If preparation fails, every element scope's child bindings are removed from the
			// source and from this registry, and preparation runs once more. A second failure is
			// only logged, and the binding is still returned.
			try {
				binding.prepareBindings(dataContext, ChangeOrigin.MODEL);
			} catch (Exception e) {
				try {
					// release (previously created) failed bindings if possible and try again
					List<ElementScope> keys = new ArrayList<ElementScope>(binding.getBindingKeys());
					for (ElementScope key : keys) {
						List<Binding> keyBindings = binding.removeBindingsFor(key);
						bindings.removeAll(keyBindings);
					}
					binding.prepareBindings(dataContext, ChangeOrigin.MODEL);
				} catch (Exception ex) {
					log.log(Level.WARNING, "unexpected", ex);
				}
			}
			registerOneWay(binding);
			return binding;
		} catch (Throwable e) {
			log.log(Level.SEVERE, "Binding failed for [" + entityList + "]: entity with domainPath [" + collectionPath + "]", e);
			return null;
		}
	}

	@Override
	public List<Binding> createChildBindings(GroupPanelBase groupPanel, 
			DataContext dataContext, String modelPath, 
			boolean afterUpdate) {
		// This local list hides the registry field; it only collects the bindings returned to the
		// caller.
		List<Binding> bindings = new ArrayList<Binding>();
		DomainReference scopeSpec = getModel().resolveReference(modelPath);
		ArrayHandle collectionHandle = getModel().resolveArrayHandle(scopeSpec);
		// Panel child i is bound in element scope i of the collection, so children and collection
		// elements must match by index.
		for (int i = 0; i < groupPanel.size(); ++i) {
			DataContext itemContext = dataContext.forScope(collectionHandle.elementScopeAt(i));
    		Bindable child = (Bindable) groupPanel.getChildAt(i);
			bindings.addAll(child.buildBindings(getModel(), this, itemContext));
		}
		if (afterUpdate) {
			// The element-list binding gets the collection handle's context, not dataContext.
			bindings.add(createElementListBinding(groupPanel, collectionHandle.getContext(), modelPath));
		}
		return bindings;
	}
	
	public void applyUpdates(final ChangeTracker data, Object initiator) {
		applyUpdatesFrom(data, initiator, null);
	}
	
	public void applyUpdatesFrom(final ChangeTracker data, Object initiator, Binding pushingBinding) {
		List<ChangeTracker> extraChanges = collectUpdates(data, initiator, pushingBinding);
		// Trackers from the first pass are applied once more with this binder as initiator.
		// Trackers that this second pass produces are not applied; they only cause a warning.
		if (extraChanges.size() > 0) {
			for (ChangeTracker pendingChanges : extraChanges) {
				List<ChangeTracker> extra = collectUpdates(pendingChanges, this, null);
				if (extra.size() > 0) {
					log.log(Level.WARNING, "unexpected", new Exception("ignored additional updates"));
				}
			}
		}
	}

	private List<ChangeTracker> collectUpdates(ChangeTracker data, Object initiator, Binding pushingBinding) {
		// Order: scope events first, then updated keys, then the message-log output. The result
		// joins both kinds of follow-up trackers, or returns whichever list is non-empty without
		// copying it.
		List<ChangeTracker> extraChanges = processUpdates(data, initiator, pushingBinding );
		List<ChangeTracker> extraExtraChanges = collectPendingUpdates(data);
		notifyTaxData(data);
		if (extraChanges.size() > 0 && extraExtraChanges.size() > 0) {
			List<ChangeTracker> allChanges = new ArrayList<ChangeTracker>();
			allChanges.addAll(extraChanges);
			allChanges.addAll(extraExtraChanges);
			return allChanges;
		} else if (extraExtraChanges.size() > 0) {
			return extraExtraChanges;
		} else {
			return extraChanges;
		}
	}

	/**
	 * When only one registry has bindings for the key, its own list is returned, so callers must
	 * not change the result.
	 */
	private List<Binding> getBindingsFor(BindingContext key) {
		List<Binding> bindingList = bindings.getBindings(key);
		List<Binding> oneWay = oneWayBindings.getBindings(key);
		if (oneWay.size() > 0) {
			if (bindingList.size() == 0) {
				bindingList = oneWay;
			} else {
				// combine in a copy, the registry's own list must stay unchanged
				bindingList = new ArrayList<Binding>(bindingList);
				bindingList.addAll(oneWay);
			}
		}
		return bindingList;
	}
	
	private List<ChangeTracker> processUpdates(ChangeTracker data, Object initiator, Binding pushingBinding) {
		List<ChangeTracker> extraChanges = null;
		// Holds the collection values whose list was already moved, refreshed or removed during
		// the current event, so bindings sharing one collection value apply the list operation
		// only once.
		final Set<Object> collectionSnapshotDone = new HashSet<Object>();
		Iterable<BindingContext> scopeEventKeys = data.getScopeEventKeys();
		for (BindingContext key : scopeEventKeys) {
			List<Binding> bindingList = getBindingsFor(key);
			if (bindingList.size() == 0) {
				continue;
			} else if (bindingList.size() > 0 && !getModel().createContext(key.getScope()).isScopeAvailable()) {
				if (AppConfig.getInstance().isDevMode()) {
					log.info("Skipping updates for deleted scope: " + key.getScope());
				}
				continue;
			}
			for (ScopeEvent event : data.getScopeEvents(key)) {
				collectionSnapshotDone.clear();
				for (Binding binding : bindingList) {
					if (binding instanceof BindingSource) {
						BindingSource source = (BindingSource) binding;
						final boolean oneWay = source.getMode() == BindingMode.OneWay;
	                    // True when the change came from this source's bound object, or from a
	                    // DirectoryNode whose owner key is that object; move, insert and remove
	                    // then leave the source's own entries alone.
	                    final boolean withinCollection =
	                                                        source.getBoundObject() == initiator
									                        || (initiator instanceof DirectoryNode && source.getBoundObject() == ((DirectoryNode)initiator).getOwnerKey())
	                                                        ;

						log.fine("update: " + event);
						switch (event.getKind()) {
						default:
							break;
						case STATE_CHANGED:
							if (oneWay || !source.hasBindingsFor(event.getScope())) {
								break;
							}
							if (!getModel().createContext(event.getScope()).isScopeAvailable()) {
								if (AppConfig.getInstance().isDevMode()) {
									log.info("Not updating state for deleted scope: " + event.getScope());
								}
								// continue rather than break goes straight to the next binding, so
								// the ElementListTarget step below is skipped too; the same holds
								// for the continue in INSERT_BEFORE.
								continue;
							}
							source.onEntryChanged(event.getIndex()); // case for synchronizing state
							break;
						case LIST_CHANGED:
							if (oneWay) {
								log.log(Level.FINE, "unexpected", new Exception("May be a not allowed operation. The domain model should not change one way bound entities [binding: " + source.toString() + "] (except the list changed is caused by a p2 active state change)."));
								break;
							}
							// remove all entries
							List<ElementScope> keys = new ArrayList<ElementScope>(source.getBindingKeys());
							for (ElementScope scopeKey : keys) {
								List<Binding> keyBindings = source.removeBindingsFor(scopeKey);
								bindings.removeAll(keyBindings);
							}
							// re-create all bindings from source collection
							DataContext refreshContext = getModel().createContext(source.getContext().getScope());
							source.prepareBindings(refreshContext, ChangeOrigin.MODEL);
							source.update(refreshContext);
							break;
						case MOVE_BEFORE:
							if (!source.hasBindingsFor(event.getScope()) || withinCollection || collectionSnapshotDone.contains(source.getValue())) {
								break;
							}
							source.moveEntry(event.getFromIndex(), event.getIndex());
							collectionSnapshotDone.add(source.getValue());
							break;
						case INSERT_BEFORE:
							// A source that already has bindings for the scope is left unchanged,
							// so the same insert is not applied twice.
							if (source.hasBindingsFor(event.getScope())) {
								break;
							}
							if (!getModel().createContext(event.getScope()).isScopeAvailable()) {
								if (AppConfig.getInstance().isDevMode()) {
									log.info("Not inserting bindings for deleted scope: " + event.getScope());
								}
								continue;
							}
							int i = event.getIndex();
							// OneWay sources never get refreshAt, and the refresh runs at most
							// once per collection value for each event.
							if (!withinCollection && !collectionSnapshotDone.contains(source.getValue()) && !oneWay) {
								source.refreshAt(i);
								collectionSnapshotDone.add(source.getValue());
							}
							// insert bindings for new element
							DataContext bindingContext = getModel().createContext(event.getScope());
							source.getElementBindings(bindingContext, i);
							ChangeTracker pendingChanges = bindingContext.getChangeTracker();
							// A non-empty tracker from building the new element's bindings is
							// returned for a follow-up pass rather than applied here.
							if (pendingChanges.getScopeEventKeys().size() > 0 || pendingChanges.getUpdatedKeys().size() > 0 || pendingChanges.getEvents().size() > 0) {
								if (extraChanges == null) {
									extraChanges = new ArrayList<ChangeTracker>();
								}
								extraChanges.add(pendingChanges);
							}
							break;
						case REMOVE:
							if (!source.hasBindingsFor(event.getScope())) {
								break;
							}
							List<Binding> removedBindings = source.removeBindingsFor(event.getScope());
							bindings.removeAll(removedBindings);
							// Removed from both registries, because a OneWay child binding can be
							// in oneWayBindings.
							oneWayBindings.removeAll(removedBindings);
							if (withinCollection || collectionSnapshotDone.contains(source.getValue()) || oneWay) {
								break;
							}
							source.removeEntryAt(event.getIndex());
							collectionSnapshotDone.add(source.getValue());
							break;
						}
					}
					// Runs for every binding in the list apart from those skipped by continue,
					// whatever the switch did.
					if (binding instanceof ElementListTarget) {
						ElementListTarget collection = (ElementListTarget) binding;
						if (event.getKind() == ChangeKind.STATE_CHANGED) {
							collection.updateElement(event.getIndex());
						} else if (event.getKind() == ChangeKind.LIST_CHANGED) {
							collection.updateAllElements();
						}
					}
				}
			}
		}
		return extraChanges == null ? Collections.<ChangeTracker>emptyList() : extraChanges;
	}

	private void notifyTaxData(ChangeTracker data) {
		// Nothing is written while logging is suppressed; otherwise each event is formatted under
		// the TaxData key and appended to the message log.
		if (RuntimeFlags.isLoggingSuppressed()) {
			return;
		}
		List<DataEvent> events = data.getEvents();
		for (DataEvent dataEvent : events) {
			String logMessage = Messages.getInstance().format("TaxData", dataEvent.getName(), dataEvent.getArguments()); 
			com.beltavia.app.tool.MessageLog.append(logMessage);
		}
		
	}

	private List<ChangeTracker> collectPendingUpdates(ChangeTracker data) {
		List<ChangeTracker> extraChanges = null;
		Iterable<BindingContext> updatedKeys = data.getUpdatedKeys();
		for (BindingContext key : updatedKeys) {
			log.fine("update: " + key);
			// Only the main registry is read here, so bindings held only in oneWayBindings get no
			// update from updated keys.
			List<Binding> bindingList = bindings.getBindings(key);
			for (Binding binding : bindingList) {
				// fresh context per binding to collect the changes it causes
				DataContext updateTarget = getModel().createContext(key.getScope());
				binding.update(updateTarget);
				ChangeTracker pendingChangeTracker = updateTarget.getChangeTracker();
				if (pendingChangeTracker.getScopeEventKeys().size() > 0 || pendingChangeTracker.getUpdatedKeys().size() > 0 || pendingChangeTracker.getEvents().size() > 0) {
					if (extraChanges == null) {
						extraChanges = new ArrayList<ChangeTracker>();
					}
					extraChanges.add(pendingChangeTracker);
				}
			}
		}
		return extraChanges == null ? Collections.<ChangeTracker>emptyList() : extraChanges;
	}

	public boolean registerBinding(Object binding) {
		// The first call after finishUpdates only opens the pass and returns true, without queuing
		// its argument. Later calls queue OneWay AbstractBindings and return false.
		if (!started) {
			started = true;
			return true;
		}
		if (binding instanceof AbstractBinding) {
			AbstractBinding abstractBinding = (AbstractBinding) binding;
			if (abstractBinding.getMode() == BindingMode.OneWay) {
				pendingOneWay.add(abstractBinding);
			}
		}
		return false;
	}

	public void finishUpdates() {
		// Replays the queue at most twice. Bindings queued again during the first replay get the
		// second run, and any still queued after it are dropped with a severe log. started is
		// reset even when nothing was queued.
		if (started && pendingOneWay.size() > 0) {
			flushPendingOneWay();
			// give it a second chance
			if (pendingOneWay.size() > 0) {
				flushPendingOneWay();
				if (pendingOneWay.size() > 0) {
					// log and drop the remaining bindings
					log.log(Level.SEVERE, "unexpected", new Exception("One way bindings are final rejected. This means domain model and abstractvalues are not in sync."));
					pendingOneWay.clear();
				}
			}
		}
		started = false;
	}
	
	protected void flushPendingOneWay() {
		// The queue is copied and cleared first, so bindings queued during replay land in a fresh
		// list for the next round.
		Binding[] pending = pendingOneWay.toArray(new Binding[pendingOneWay.size()]);
		pendingOneWay.clear();
		for (Binding binding : pending) {
			// Each binding's own update-target tracker is applied with no initiator.
			applyUpdatesFrom(binding.getUpdateTarget().getChangeTracker(), null, binding);
		}
	}
	
	public abstract List<Binding> listBindings(DataContext newDataContext);

	public DomainReference findScope(BaseField key) {
		// Resolves the path of the entity bound to key; the result is null when the field has no
		// registered binding.
		Binding binding = bindings.getByKey(key);
		if (binding != null) {
			return getModel().resolveReference(binding.getEntity().getPath());
		}
		return null;
	}

	public ScopeHolder findScopeSpec(BaseField key) {
		Binding binding = bindings.getByKey(key);
		if (binding != null) {
			// The path is resolved relative to the binding's scope. The result is an array or
			// value handle by entity kind, and null for an unbound field or any other entity kind.
			DomainReference scope = getModel().resolveRelativeReference(null, binding.getContext().getScope(), binding.getEntity().getPath());
			if (binding.getEntity().isArrayEntity()) {
				return getModel().resolveArrayHandle(scope);
			} else if (binding.getEntity().isValueEntity()){
				return getModel().resolveValueHandle(scope);
			}
		}
		return null;
	}
	
}
