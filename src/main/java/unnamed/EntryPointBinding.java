/*
 * Binds a ComboField to a value entity. update reads the model value, runs it through the
 * converter and selects the matching list index, while updateDomainModel writes the converted
 * selection back as a user change. Items are refreshed only when the base state update asks for it
 * and the selection sync has not already changed the selection.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Binds a field model property.
 *
 */
public class EntryPointBinding extends PropertyBinding {

	private static final Logger logger = Logger.getLogger(EntryPointBinding.class.getName());

	public EntryPointBinding(AbstractBinder host, BaseField fieldModel, BindingContext dataContext, ValueEntity entity, BindingMode mode, BindingHandler converter, Object converterParameter, ChoiceField optionsModel, boolean afterUpdate) {
		super(host, fieldModel, dataContext, entity, mode, converter, converterParameter, optionsModel, afterUpdate);
	}
	
	public ComboField getEnumHandler() {
		return (ComboField) super.getModel();
	}

	@Override
	protected boolean syncValueState(boolean calculated, boolean overridden, Object value) {
		boolean needsRegenerate = false;
		ComboField handler = getEnumHandler();
		if (value != null) {
			// A non-null value must be a Number holding the index; a value of 3 selects index 3
			// unless index 3 is already selected. A null value calls selectIndex(-1) only when
			// hasSelection is false.
			int index = ((Number) value).intValue();
			if (handler.getListIndex() != index) {
				handler.selectIndex(index);
				needsRegenerate = true;
			}
		} else {
			if (!handler.hasSelection()) {
				handler.selectIndex(-1);
				needsRegenerate = true;
			}
		}
		return needsRegenerate;
	}

	@Override
	void updateDomainModel(DataContext dataContext) {
		Object selectedValue = getConvertedValue();
		Object oldValue = getPropertyModel().getValue(dataContext);
		// An unchanged value writes nothing and runs no pending tasks; a changed value is written
		// first, and then the context's pending tasks run.
		if (!valuesEqual(selectedValue, oldValue)) {
			if (logger.isLoggable(Level.FINEST)) {
				long startMs = System.currentTimeMillis();
				getPropertyModel().updateValue(dataContext, selectedValue, ChangeOrigin.USER);
				long now = System.currentTimeMillis();
				logger.finest("Domain model update, entry point=" + getPropertyModel().getPath() + " - Time elapsed=" + (now - startMs) + " msecs");
			} else {
				getPropertyModel().updateValue(dataContext, selectedValue, ChangeOrigin.USER);
			}
			dataContext.runPendingTasks();
		}
	}

	@Override
	public void update(DataContext dataContext) {
		try {
			boolean needsRegenerate = super.updateState(dataContext, true);
			Object value = getPropertyModel().getValue(dataContext);
			if (getConverter() != null) {
				value = getConverter().toFieldValue(value, getConversionTarget(), this, dataContext);
			}
			boolean syncRegen = syncValueState(getPropertyModel().isCalculated(dataContext), getPropertyModel().isOverridden(dataContext), value);
			if (syncRegen) {
				// A selection change counts as already handled, so refreshItems is skipped.
				needsRegenerate = false;
			}
			if (needsRegenerate) {
				getEnumHandler().refreshItems();
			}
		} catch (Throwable e) {
			logger.log(Level.SEVERE, "Exception in binding " + getEnumHandler(), e);
		} finally {
			// Reset in finally, so it is cleared even when the update threw.
			initialUpdatePending = false;
		}
	}
	
	@Override
	public BaseField getModel() {
		return getEnumHandler();
	}

	@Override
	public Object getBoundObject() {
		return getEnumHandler();
	}
	
}
