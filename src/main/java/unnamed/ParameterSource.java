package unnamed;

/**
 * Common interface of parameter owners such as {@link ParameterBuilder}'s and {@link CompositeParameter}.
 *
 * Access to the underlying parameter can be done by their parameter identifier.
 * In order to read a value parameter object call {@link #getValue(ParameterDescriptor)}.
 * For composite parameter call {@link #getComposite(ParameterDescriptor)} instead.
 */
public interface ParameterSource {

    /**
     * Returns a composite parameter instance by the associated parameter id (i.e. the first one if they are multiple).
     * @param parameterId a parameter identifier.
     * @return a composite parameter or null
     */
    CompositeParameter getComposite(ParameterDescriptor parameterId);

    /**
     * Returns a value parameter instance by the associated parameter id.
     * @param parameterId parameter identifier.
     * @return a value parameter instance. Null value may be returned.
     */
    ValueParameter getValue(ParameterDescriptor parameterId);

    /**
     * Returns a array parameter instance by parameter identifier.
     * @param parameterId a parameter identifier.
     * @return a array parameter or null.
     */
    ArrayParameter getArray(ParameterDescriptor parameterId);

    /**
     * Returns the number of parameters for the given parameter identifier.
     * @param parameterId a parameter identifier.
     * @return the number of parameters available for the given parameter id.
     */
    int countOf(ParameterDescriptor parameterId);

    /**
     * Returns the parameter instance corresponding to the given identifier (i.e. parameter name).
     * Since there may be multiple parameter associated with the same name, first they have to be counted.
     * @param parameterId a non-null parameter identifier.
     * @param index the zero-based parameter instance index.
     * @return a parameter instance or null.
     */
    Parameter getParameter(ParameterDescriptor parameterId, int index);

    /**
     * Returns a value parameter instance by parameter name.
     * @param parameterId the identifier (i.e. parameter name).
     * @param index the idx of the parameter.
     * @return a value parameter or null.
     */
    ValueParameter getValue(ParameterDescriptor parameterId, int index);
}
