package unnamed;

import java.util.List;

/**
 * Interface of all parameter instances. Parameter used in builder's and processor's
 * are associated with parameter per model instance (resp. in the structure of the model).
 *
 * Value parameter on the other hand represent parameter instances which
 * are used during all (internal) processing. Value parameters denote
 * atoms of composite or array parameters and they refer directly to
 * entities in the domain model (i.e.value objects).
 */
public interface Parameter extends Expression {

    /**
     * Returns the parameter descriptor this parameter refers to.
     * @return the instances immutable descriptor.
     */
    ParameterDescriptor getDescriptor();

    /**
     * Translates a string by the current language of this parameter model.
     * @param text the text.
     * @return translated string
     */
    String translate(String text);

    /**
     * Determines whether a certain format is supported by this parameter or not.
     * @param format the format
     * @return true or false
     */
    boolean isSupported(String format);

    /**
     * Returns the index number of this parameter within the group of parameter with the same id.
     * @return the index number.
     */
    public int getIndex();

    /**
     * The name of this parameter instance.
     * @return a name.
     */
    public String getName();

    /**
     * Determines whether this parameter instance is required or not.
     * @return true if required.
     */
    public boolean isRequired();

    /**
     * If this parameter is a scalar parameter returns a reference of it's.
     * Returns <code>null</code> if not scalar.
     * @return reference to the inner value parameter or <code>null</code>.
     */
    public ValueParameter asValue();

    /**
     * If this parameter is a composite parameter returns a reference to it.
     * Returns <code>null</code> if not composite.
     * @return reference to the inner composite parameter or <code>null</code>.
     */
    public CompositeParameter asComposite();

    /**
     * If this parameter is an array parameter returns a reference to it.
     * Returns <code>null</code> if not a array.
     * @return reference to the inner array parameter or <code>null</code>.
     */
    public ArrayParameter asArray();

    /**
     * Returns the parent parameter, which is either composite or an array if this parameter
     * is a nested one. Returns null if this is a root parameter.
     * @return parent parameter or null
     */
    public CompositeParameter getComposite();

    /**
     * Returns the scope to which this parameter belongs depending on given parent scope or null.
     * @param parentScope the parent scope.
     * @return the belonging scope.
     */
    public DataContext getScope(DataContext parentScope);

    /**
     * Returns a list of all current visible elements of this parameter.
     * @param context the evaluation context
     * @return list of current elements.
     */
    public List<ElementScope> listElements(DataContext context);
}
