/*
 * A PropertyBinding for values treated as plain user input, which ignores the entity's calculated
 * and overridden state in both directions.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class UserValueBinding extends PropertyBinding {

    private static final Logger logger = Logger.getLogger(UserValueBinding.class.getName());

    public UserValueBinding(AbstractBinder parentBinder, BaseField rootModel,
            BindingContext bindingContext, ValueEntity bindingModel,
            BindingMode mode, BindingHandler bindingHandler, Object bindingGroup, 
            ChoiceField groupMarker, boolean listenForChanges) {
        super(parentBinder, rootModel, bindingContext, bindingModel, mode,
                bindingHandler, bindingGroup, groupMarker, listenForChanges);
    }


    @Override
    protected boolean syncValueState(boolean isCalculated,
            boolean isOverridden, Object propertyValue) {
        // Passing false for both disconnects any source, clears its override and writes the value
        // into the field itself.
        return super.syncValueState(false, false, propertyValue);
    }

    @Override
    void updateDomainModel(DataContext updateContext) {
        // Writes only when the converted value differs from the model, always with USER origin; no
        // override handling and no pending tasks run here.
        Object propertyValue = getConvertedValue();
        if (!valuesEqual(propertyValue, getPropertyModel().getValue(updateContext))) {
            if (logger.isLoggable(Level.FINEST)) {
                long l0 = System.currentTimeMillis();
                getPropertyModel().updateValue(updateContext, propertyValue, ChangeOrigin.USER);
                long l1 = System.currentTimeMillis();
                logger.finest("Domain model update, entry point=" + getPropertyModel().getPath() + " - Time elapsed=" + (l1 - l0) + " msecs");
            } else {
                getPropertyModel().updateValue(updateContext, propertyValue, ChangeOrigin.USER);
            }
        }
    }


}
