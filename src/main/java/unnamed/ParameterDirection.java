package unnamed;

/**
 * AbstractParameterBuilder.createParameter accepts only INPUT descriptors. Every other direction
 * throws IllegalArgumentException there.
 */
public enum ParameterDirection {

    /**
     * The parameter represents an input value.
     * Constraints: value lists are allowed, variadic array values are first class.
     */
    INPUT,

    /**
     * The parameter represents an output value produced by an expression.
     * Constraints: no value lists, no array entities (must be composites to support
     * multiple outputs).
     */
    OUTPUT,

    /**
     * Special mode for parameter used to write output scalar values directly.
     * Similar to {@link #BIDI} the scope and initial value of this parameter must be
     * present when the builder is invoked.
     * Constraints: no value lists, no array entities. Initial scope must exist and can contain
     * defaults or previous calculation results.
     */
    OUTPUT_DIRECT,

    /**
     * The parameter denotes bi-directional parameter, i.e. one with in/out values. A
     * bi-directional parameter is defined in a component document, so that it can be set up,
     * i.e. write the initial value. During process the builder can consume the initial value
     * and replace it.
     * Constraints: no array entities. Initial scope must exist and can contain
     * defaults or previous calculation results.
     */
    BIDI,

    /**
     * Special mode for composites and arrays. Arrays are also treated as composites
     * (i.e. containers of element scopes). This mode allows the builder to directy read/write
     * values of this parameter using array manipulator methods.
     * Constraints: Same constraints as for {@link #BIDI}.
     * </p>
     * Note: a special case can be treated using {@link #BIDI} with elements where the elements
     * are read when the builders context is available. Alternatively a special processor can be
     * used for updating the output parameter each time the source elements change.
     */
    BIDI_DIRECT
}
