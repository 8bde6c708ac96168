package unnamed;

import java.util.List;

public interface ParameterBuilder {

    /**
     * Builders must be able to ensure that they use the same domain model (instances)
     * as referred by the given parameter expressions.
     *
     * @param model the business model.
     */
    void setModel(DomainContext model);

    /**
     * The name of the implementation this builder represents.
     * @param name the name.
     */
    void setName(String name);

    /**
     * A description of what the builder does. This text is used
     * for documentation and GUI representation.
     */
    void setDescription( String description );

    /**
     * In AbstractParameterBuilder the argument must be a ParameterImpl. A second add for a
     * non-repeatable descriptor throws IllegalArgumentException.
     */
    void addParameter(Parameter parameter);

    /**
     * Called by the runtime each time a new instance of this builder is to be used
     * for processing.
     */
    void init(DataContext context);

    /**
     * This method is called when any of the input parameter was
     * reassigned by the runtime.
     */
    void process(DataContext context);

    /**
     * Validates the parameters in the given context.
     */
    void validate(DataContext context);

    /**
     * Factory method that creates a regular parameter (input or output parameter).
     * <p>
     *     Input parameters are associated with an expression which can refer directly
     *     to a domain entity (used as value), evaluated using a domains function
     *     (call using special expression ...). Input parameter are identified
     *     by their descriptor id.
     * </p>
     * Output parameters are different since they will be allocated automatically at runtime whenever the
     * output element is to be created (even multiple times). Instead of expressions they are tagged with
     * their direction kind. Output parameters must be unique.
     * @param paramId a valid and unique parameter id.
     * @param expression an expression object.
     * @param fmt the output format code
     * @return a parameter instance.
     */
    Parameter createParameter(String paramId, Expression expression, String fmt)
            throws IllegalArgumentException;

    /**
     * Unlike createParameter, this does not check the descriptor's direction.
     */
    ValueParameter createValueParameter(String paramId, EntityReference expression, String fmt) throws IllegalArgumentException;

    /**
     * Each child is added to the new composite in list order. In AbstractParameterBuilder every
     * child must be a ParameterImpl.
     */
    CompositeParameter createComposite(String id, EntityReference expr, String fmt, List<Parameter> parameters);

    /**
     * Same rules as createComposite. The result is also an ArrayParameter.
     */
    ArrayParameter createArray(String id, EntityReference expr, String fmt, List<Parameter> parameters) throws IllegalArgumentException;
}
