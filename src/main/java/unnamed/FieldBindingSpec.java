package unnamed;

/**
 * How a form item builder binds one field: the mode, the converter with its parameter, and the
 * optional choice field whose selection follows the hidden state.
 */
public class FieldBindingSpec {
    public static final FieldBindingSpec DEFAULT = new FieldBindingSpec(BindingMode.TwoWay, null, null);
    public static final FieldBindingSpec STANDARD = DEFAULT;
    public static final FieldBindingSpec DEFAULT_MODE = DEFAULT;
    public static final FieldBindingSpec SECOND_PERSON = DEFAULT;
    public static final FieldBindingSpec SPECIAL = new FieldBindingSpec(BindingMode.OneWay, null, null);
    public static final FieldBindingSpec ALTERNATIVE = SPECIAL;
    public static final FieldBindingSpec FIELD_MODE = SPECIAL;

    private final BindingMode mode;
    private final BindingHandler converter;
    private final Object parameter;
    private final Object options;

    public FieldBindingSpec(BindingMode mode, BindingHandler converter, Object parameter) {
        this(mode, converter, parameter, null);
    }

    public FieldBindingSpec(BindingMode mode, BindingHandler converter, Object parameter, Object options) {
        this.mode = mode;
        this.converter = converter;
        this.parameter = parameter;
        this.options = options;
    }

    public BindingMode getMode() {
        return mode;
    }

    public BindingHandler getConverter() {
        return converter;
    }

    public Object getParameter() {
        return parameter;
    }

    /**
     * The choice field given as fourth argument, or null.
     */
    public ChoiceField getOptions() {
        return (ChoiceField) options;
    }
}
