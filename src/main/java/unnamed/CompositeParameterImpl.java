/*
 * Groups the child parameters of a structure parameter by descriptor and numbers each child by its
 * order of addition. The typed getters evaluate the first child of a descriptor and cast the
 * result, so a value of the wrong type throws ClassCastException. The element methods ask the
 * entity for its element scopes within the scope derived from the context and keep those whose
 * document is valid. Positions refer to that filtered list, which is rebuilt on every call.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A structure parameter of a processor: the referenced scope entity and the parameters relative
 * to it, which are read and written in the context of one of its elements.
 */
public class CompositeParameterImpl extends ParameterImpl implements CompositeParameter {

    /**
     * Assigned after super(...) returns, by a call that subclasses may override. Such an override
     * runs before the subclass's own field initializers.
     */
    protected final Entity entity;
    /**
     * Holds the children of each descriptor in the order they were added; a child's position in
     * its list is the index it was given.
     */
    private final Map<ParameterDescriptor, List<ParameterImpl>> children = new HashMap<ParameterDescriptor, List<ParameterImpl>>();

    public CompositeParameterImpl(AbstractParameterBuilder builder, ParameterDescriptor descriptor, EntityReference reference,
            String format) {
        super(builder, descriptor, reference, format);
        this.entity = resolveArrayParameter(reference);
    }

    /**
     * The entity the reference names.
     */
    protected Entity resolveArrayParameter(EntityReference compositeRef) {
        // The reference's entity is cast, so an object that is not an Entity throws
        // ClassCastException during construction.
        return (Entity) compositeRef.getEntity();
    }

    public void addParameter(ParameterImpl parameter) {
        List<ParameterImpl> list = children.get(parameter.getDescriptor());
        if (list == null) {
            list = new ArrayList<ParameterImpl>();
            children.put(parameter.getDescriptor(), list);
        }
        // The index is set before the add, so a descriptor's first child gets 0 and its second
        // gets 1. Adding the same object twice creates two list entries, and the object keeps the
        // later index.
        parameter.setIndex(list.size());
        parameter.setComposite(this);
        list.add(parameter);
    }

    @Override
    public CompositeParameter asComposite() {
        return this;
    }

    @Override
    public Parameter getParameter(ParameterDescriptor parameterId, int index) {
        List<ParameterImpl> list = children.get(parameterId);
        // An unknown descriptor, or an index at or past the size, gives null. A negative index is
        // not checked and makes list.get throw.
        return list != null && index < list.size() ? list.get(index) : null;
    }

    @Override
    public int countOf(ParameterDescriptor parameterId) {
        List<ParameterImpl> list = children.get(parameterId);
        return list != null ? list.size() : 0;
    }

    @Override
    public CompositeParameter getComposite(ParameterDescriptor parameterId) {
        // getComposite, single-argument getValue, getArray and getObject all use only the first
        // child of the descriptor.
        Parameter parameter = getParameter(parameterId, 0);
        return parameter != null ? parameter.asComposite() : null;
    }

    @Override
    public ValueParameter getValue(ParameterDescriptor parameterId) {
        return getValue(parameterId, 0);
    }

    @Override
    public ValueParameter getValue(ParameterDescriptor parameterId, int index) {
        Parameter parameter = getParameter(parameterId, index);
        return parameter != null ? parameter.asValue() : null;
    }

    @Override
    public ArrayParameter getArray(ParameterDescriptor parameterId) {
        Parameter parameter = getParameter(parameterId, 0);
        return parameter != null ? parameter.asArray() : null;
    }

    @Override
    public Object getObject(DataContext context, ParameterDescriptor paramIndex) {
        Parameter parameter = getParameter(paramIndex, 0);
        return parameter != null ? parameter.evaluate(context) : null;
    }

    @Override
    public Boolean getBoolean(DataContext context, ParameterDescriptor paramIndex) {
        // A null result casts to null; a value of another type throws ClassCastException.
        return (Boolean) getObject(context, paramIndex);
    }

    @Override
    public BigDecimal getDecimal(DataContext context, ParameterDescriptor paramIndex) {
        return (BigDecimal) getObject(context, paramIndex);
    }

    @Override
    public String getString(DataContext context, ParameterDescriptor paramIndex) {
        return (String) getObject(context, paramIndex);
    }

    @Override
    public Date getDate(DataContext context, ParameterDescriptor paramIndex) {
        return (Date) getObject(context, paramIndex);
    }

    /**
     * Writes the value parameter of the descriptor; false when there is none or nothing changed.
     */
    @Override
    public boolean setValue(DataContext context, ParameterDescriptor paramIndex, Object value, ChangeOrigin origin) {
        ValueParameter parameter = getValue(paramIndex);
        // When there is no value parameter, the method returns false and the value is never
        // written.
        return parameter != null && parameter.setValue(context, value, origin);
    }

    /**
     * All element scopes of the referenced entity, active or not.
     */
    @Override
    public List<ElementScope> getAllElements(DataContext context) {
        DataContext scope = getScope(context);
        // When there is no scope, or the entity is not a ScopeEntity, a new empty list is
        // returned.
        if (scope == null || !(entity instanceof ScopeEntity)) {
            return new ArrayList<ElementScope>();
        }
        return ((ScopeEntity) entity).getElementScopes(scope);
    }

    /**
     * The active element scopes of the referenced entity.
     */
    @Override
    public List<ElementScope> getElements(DataContext context) {
        List<ElementScope> result = new ArrayList<ElementScope>();
        for (ElementScope element : getAllElements(context)) {
            ScopeDocument document = context.getDataModel().getDocument(element);
            // Elements whose document is missing or invalid are dropped, so indices count only
            // valid elements. With three elements where the second is invalid, index 1 means the
            // third.
            if (document != null && document.isValid()) {
                result.add(element);
            }
        }
        return result;
    }

    @Override
    public List<ElementScope> listElements(DataContext context) {
        return getElements(context);
    }

    @Override
    public int indexOf(DataContext context, ElementScope elementScope) {
        // Returns -1 when the element is not among the valid ones.
        return getElements(context).indexOf(elementScope);
    }

    @Override
    public ElementScope getElement(DataContext context, int index) {
        List<ElementScope> elements = getElements(context);
        // A position out of range, negative included, gives null and not an exception.
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    @Override
    public DataContext getElementScope(DataContext context, int index) {
        ElementScope element = getElement(context, index);
        // Returns the context switched to that element through forScope, or null when no element
        // sits at the index.
        return element != null ? context.forScope(element) : null;
    }
}
