/*
 * Base class for builders: it keeps each builder's parameters and runs its processing step.
 * Parameters are stored per descriptor in arrays that grow as addParameter is called, and each
 * parameter's index is its slot in that array. Lookups return the first or an indexed parameter,
 * narrowed to a value, array or composite view, and log when the kind does not match. The create*
 * factories turn string ids into descriptors through the subclass's findDescriptor. run,
 * process(DataContext) and validate all call the abstract process and log any Throwable it throws,
 * and enqueueTask queues a ProcessingTask that later calls run.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractParameterBuilder implements ParameterSource, ParameterBuilder {

    private static final Logger logger = Logger.getLogger(AbstractParameterBuilder.class.getName());

    /**
     * Keyed by descriptor. Each array holds the parameters added for that descriptor in the order
     * they were added. A descriptor has no entry until its first addParameter call, so lookups
     * treat a missing key as "no parameter".
     */
    private final Map<ParameterDescriptor, Parameter[]> parameters = new HashMap<>();

    /**
     * Used in every log message and as the id of queued tasks. It stays null until setName is
     * called.
     */
    private String name;
    private String description;

    /**
     * ProcessingTask.execute enters here. Because Throwable is caught, a failing processor, even
     * one throwing an Error, is logged and does not stop the caller that is draining tasks.
     */
    final void run(final ProcessingContext context, final DataContext scope, final SourceInfo info) {
        try {
            process(context, scope, info);
        } catch (Throwable th) {
            logger.log(Level.SEVERE, "Unhandled exception in processor " + getName(), th);
        }
    }

    /**
     * The context can be null: process(DataContext), validate and ProcessingTask.execute all pass
     * null here.
     */
    protected abstract void process(ProcessingContext context, DataContext data, SourceInfo info);

    /**
     * Every create* method calls this first, so an IllegalArgumentException for an unknown id
     * reaches the caller before any parameter object is built.
     */
    protected abstract ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException;

    /**
     * Each call copies the array into one that is a slot longer. For example, the first add for a
     * descriptor creates length 1 with index 0, and a second add (repeatable only) copies into
     * length 2 with index 1. A second add for a non-repeatable descriptor throws and leaves the
     * map unchanged.
     */
    private final void addParameter(final ParameterDescriptor paramId, final ParameterImpl param
    ) {
        Parameter[] params;
        if (parameters.containsKey(paramId)) {
            if ( ! paramId.isRepeatable()) {
                throw new IllegalArgumentException("Attempt to add same array parameter twice: "+getName()+"."+param.getDescriptor());
            }
            final Parameter[] old = parameters.get(paramId);
            params = new Parameter[old.length + 1];
            System.arraycopy(old, 0, params, 0, old.length);
        } else {
            params = new Parameter[1];
        }
        // The index is set before the parameter is stored, so getIndex always equals its position
        // in the array.
        param.setIndex(params.length - 1);
        params[params.length - 1] = param;
        parameters.put(paramId, params);
    }

    /**
     * Returns the parameter instance denoted by the given parameter id and index.
     * @param paramId the parameter id.
     * @param index zero based index of parameter in case there are multiple parameter of the same id.
     * @return a parameter instance or null if no parameter is registered for the id.
     */
    @Override
    public final Parameter getParameter(final ParameterDescriptor paramId, final int index) {
        // The index is not range-checked. An index at or past countOf throws
        // ArrayIndexOutOfBoundsException instead of returning null.
        if (parameters.containsKey(paramId)) {
            return parameters.get(paramId)[index];
        } else {
            // A missing parameter returns null in every case; only required descriptors also log
            // it.
            if (paramId.isRequired()) {
                logger.severe("Parameter not found: "+paramId);
            }
            return null;
        }
    }

    public final Parameter getFirstParameter(ParameterDescriptor paramId) {
        return getParameter(paramId, 0);
    }

    /**
     * Returns the first collaborator value parameter referenced by the given id.
     * @param paramId a non-null parameter id.
     * @return a value parameter instance or null.
     */
    @Override
    public final ValueParameter getValue(ParameterDescriptor paramId) {
        // Null means either no parameter or a parameter that is not a value; only the second case
        // is logged here.
        Parameter param = getFirstParameter(paramId);
        if (param != null) {
           ValueParameter value = param.asValue();
           if (value != null)
               return value;
           logger.severe("Unexpected: " +paramId+" is not an IValueParameter");
        }
        return null;
    }

    @Override
    public final ValueParameter getValue(ParameterDescriptor paramId, int index) {
        Parameter param = getParameter(paramId, index);
        if (param != null) {
            ValueParameter value = param.asValue();
            if (value != null)
                return value;
            logger.severe("Unexpected: " +paramId+"["+index+"] is not an IValueParameter");
        }
        return null;
    }

    /**
     * Returns the array parameter associated with the given parameter id in the context of this builder.
     * If no parameter instance is associated with the given id this call returns null.
     * If the underlying parameter is not an array this is noticed and reported as diagnostic
     * error.
     * @param paramId parameter identifier.
     * @return the array parameter or null.
     */
    @Override
    public final ArrayParameter getArray(ParameterDescriptor paramId) {
        Parameter param = getFirstParameter(paramId);
        if (param != null) {
            ArrayParameter array = param.asArray();
            if (array != null)
                return array;
            logger.severe("Unexpected: " +paramId+" is not an IArrayParameter");
        }
        return null;
    }

    @Override
    public CompositeParameter createComposite(String paramId, EntityReference entityRef, String fmt, List<Parameter> parameters)
            throws IllegalArgumentException {
        // Children are attached to the new composite, not to this builder's map; the result must
        // be passed to addParameter to be found by lookups. Each child must be a ParameterImpl or
        // the cast throws ClassCastException.
        ParameterDescriptor descriptor = findDescriptor(paramId);
        CompositeParameterImpl param = new CompositeParameterImpl(this, descriptor, entityRef, fmt);
        for (Parameter p : parameters) {
            param.addParameter((ParameterImpl) p);
        }
        return param;
    }

    @Override
    public ArrayParameter createArray(String paramId, EntityReference entityRef,
                                                  String fmt, List<Parameter> parameters)
            throws IllegalArgumentException
    {
        ParameterDescriptor descriptor = findDescriptor(paramId);
        ArrayParameterImpl param = new ArrayParameterImpl(this, descriptor, entityRef, fmt);
        for (Parameter p : parameters) {
            param.addParameter((ParameterImpl) p);
        }
        return param;
    }

    @Override
    public Parameter createParameter(String paramId, Expression expression, String fmt)
            throws IllegalArgumentException
    {
        ParameterDescriptor descriptor = findDescriptor(paramId);
        // Only INPUT descriptors are accepted here. Any other direction throws, so those
        // parameters must be built through the other factories.
        if (descriptor.getDirection() != ParameterDirection.INPUT) {
            throw new IllegalArgumentException("Expression "+expression+" must be a pure entity reference (parameter id="+paramId+").");
        } else {
            return new ParameterImpl(this, descriptor, expression, fmt);
        }
    }

    @Override
    public ValueParameter createValueParameter(String paramId, EntityReference entityReference, String fmt)
            throws IllegalArgumentException
    {
        ParameterDescriptor descriptor = findDescriptor(paramId);
        // No direction check is made here, unlike createParameter.
        return new ValueParameterImpl(this, descriptor, entityReference, fmt);
    }

    @Override
    public final void addParameter(Parameter param) {
        // The key comes from the parameter's own descriptor, so parameters created for the same id
        // end up in the same array.
        ParameterDescriptor descriptor = param.getDescriptor();
        this.addParameter(descriptor, (ParameterImpl)param);
    }

    @Override
    public void init(DataContext context) {
    }

    @Override
    public void process(DataContext context) {
        try {
            // validate makes this same call with the same arguments, so the subclass's process
            // cannot tell the two entry points apart.
            process(null, context, new FlagSet(FlagKind.VALUE, ChangeOrigin.MODEL));
        } catch (Throwable th) {
            logger.log(Level.SEVERE, "Unhandled exception in processor " + getName(), th);
        }
    }

    @Override
    public void validate(DataContext context) {
        try {
            process(null, context, new FlagSet(FlagKind.VALUE, ChangeOrigin.MODEL));
        } catch (Throwable th) {
            logger.log(Level.SEVERE, "Unhandled exception in processor " + getName(), th);
        }
    }

    @Override
    public final int countOf(final ParameterDescriptor paramId) {
        // Returns 0 for a descriptor that was never added; otherwise it is the number of
        // successful addParameter calls for it.
        if (parameters.containsKey(paramId)) {
            final Parameter[] params = parameters.get(paramId);
            return params.length;
        }
        return 0;
    }

    /**
     * Returns the value of the referenced entity object in the given context.
     * @param scope the data context where to read the value.
     * @param paramId the (predetermined) parameter id.
     * @return a stored object or null.
     */
    protected final Object readObject(final DataContext scope, final ParameterDescriptor paramId) {
        // Only the first parameter for the descriptor is evaluated; any further ones are ignored.
        Parameter param = getFirstParameter(paramId);
        if (param != null) {
            return param.evaluate(scope);
        }
        return null;
    }

    protected final String readString(final DataContext scope, final ParameterDescriptor paramId) {
        // The typed readers only cast the evaluated object. A null result passes through, and a
        // value of another type throws ClassCastException.
        return (String)readObject(scope, paramId);
    }

    protected final BigDecimal readDecimal(final DataContext context, final ParameterDescriptor paramIndex) {
        return (BigDecimal)readObject(context, paramIndex);
    }

    protected final Boolean readBoolean(final DataContext scope, final ParameterDescriptor paramId) {
        return (Boolean)readObject(scope, paramId);
    }

    protected final Date readDate(final DataContext scope, final ParameterDescriptor paramId) {
        return (Date)readObject(scope, paramId);
    }

    protected final boolean writeValue(final DataContext scope, final ParameterDescriptor paramId, final Object newValue) {
        // Returns false both when there is no value parameter and when setValue reports no change.
        // The change is always tagged with ChangeOrigin.MODEL.
        ValueParameter param = getValue(paramId);
        if (param != null) {
            return param.setValue(scope, newValue, ChangeOrigin.MODEL);
        }
        return false;
    }

    public String getName() {
        return name;
    }
    @Override
    public void setName(String name) {
        this.name = name;
    }
    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public CompositeParameter getComposite(ParameterDescriptor descriptor) {
        Parameter parameter = getFirstParameter(descriptor);
        if (parameter != null) {
            CompositeParameter composite = parameter.asComposite();
            if (composite != null)
                return composite;
            logger.severe("Unexpected: " +descriptor+" is not an ICompositeParameter");
        }
        return null;
    }

    @Override
    public void setModel(DomainContext model) {
    }

    /**
     * Enqueues a new (run) task for this builder in the pending tasks of the given scope.
     */
    protected void enqueueTask(DataContext scope) {
        // The task id is getName(). When the task runs, run receives a null processing context and
        // a new ModelSource.
        scope.getPendingTasks().offer(new ProcessingTask(this, getName(), scope));
    }

    /**
     * @see #enqueueTask(DataContext)
     */
    protected void enqueueTask(DataContext scope, int elementIndex) {
        // Same as the single-argument form, but it also passes elementIndex to the task so it runs
        // with that element associated with the scope.
        scope.getPendingTasks().offer(new ProcessingTask(this, getName(), scope, elementIndex));
    }

}
