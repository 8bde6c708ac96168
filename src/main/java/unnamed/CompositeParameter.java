package unnamed;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Every accessor takes a DataContext, so one parameter instance is read and written across many
 * scopes. Values are addressed by descriptor, not by position.
 */
public interface CompositeParameter extends Parameter, ParameterSource {

    /**
     * Get a an entities value by parameter index.
     *
     * @param context      the data context
     * @param paramIndex   the parameter index.
     * @return a <code>Boolean</code> instance or null if this entity has no value available.
     */
    Boolean getBoolean(DataContext context, ParameterDescriptor paramIndex);

    /**
     * Get a an entities value by parameter index.
     *
     * @param context      the data context
     * @param paramIndex   the parameter index.
     * @return a <code>Decimal</code> instance or null if this entity has no value available.
     */
    BigDecimal getDecimal(DataContext context, ParameterDescriptor paramIndex);

    /**
     * Returns a string representation of this entities value.
     *
     * @param context      the data context
     * @param paramIndex   the parameter index.
     * @return a string naming this entity or <code>null</code>.
     */
    String getString(DataContext context, ParameterDescriptor paramIndex);

    /**
     * Returns a date/time value by parameter index.
     *
     * @param context a data context.
     * @param paramIndex the parameter index.
     * @return a date/time value.
     */
    Date getDate(DataContext context, ParameterDescriptor paramIndex);

    /**
     * Untyped access by descriptor. Callers cast the result themselves, and a wrong type surfaces
     * as ClassCastException.
     */
    Object getObject(DataContext context, ParameterDescriptor paramIndex);

    /**
     * Set entity value by parameter index.
     *
     * @param context      the data context
     * @param paramIndex   the parameter index.
     * @param value        the new entity value
     * @return true if the value has been set, false if no change was made.
     */
    boolean setValue(DataContext context, ParameterDescriptor paramIndex, Object value,
                                  ChangeOrigin origin);

    /**
     * Locates the given element/scope in this array parameter.
     *
     * @param context      the data context.
     * @param elementScope an element scope previously obtained by this parameter instance.
     * @return the index of the element.
     */
    int indexOf(DataContext context, ElementScope elementScope);


    /**
     * Returns the element/scope object at the given index.
     * <p/>
     * If the element denoted by the given indes doesn't exists, this call returns <code>null</code>.
     *
     * @param context the data context.
     * @param index   the zero-based element index.
     * @return an element object at the specified index or null.
     */
    ElementScope getElement(DataContext context, int index);

    /**
     * Returns the data scope used by the array element that corresponds to the element scope at the given index.
     *
     * @param context the data context.
     * @param index   the element index.
     * @return the data scope object for the element/entity.
     */
    DataContext getElementScope(DataContext context, int index);

    /**
     * Returns a list of the current elements of this parameter.
     * <p/>
     * This is a snapshot of the current content.
     *
     * @param context the data context.
     * @return a possibly empty list of current elements.
     */
    List<ElementScope> getElements(DataContext context);

    /**
     * List of all elements existing regardless of being visible or not.
     * <p/>
     * This is a snapshot of the current state.
     * @param context the context.
     * @return possibly empty list of all elements.
     */
    List<ElementScope> getAllElements(DataContext context);

}
