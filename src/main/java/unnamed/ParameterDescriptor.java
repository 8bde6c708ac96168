package unnamed;

/**
 * Used as a HashMap key in AbstractParameterBuilder, so implementations need consistent equals and
 * hashCode.
 */
public interface ParameterDescriptor {

    /**
     * Returns the associated direction of this parameter.
     * @return direction code.
     */
    ParameterDirection getDirection();

    /**
     * Determines whether the associated parameter represented by these
     * descriptor is required or not.
     * @return true or false.
     */
    boolean isRequired();

    /**
     * Returns true if the parameter this descriptor is 'repeatable' if a parameter
     * is allowed to occur multiple times. Used by {@link AbstractParameterBuilder#addParameter(ParameterDescriptor, ParameterImpl)}
     * in order to ensure parameters are added only once or more.
     * @return true or false.
     */
    boolean isRepeatable();
}
