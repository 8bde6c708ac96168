package unnamed;

/**
 * How a form item builder binds one field: the mode, the converter with its parameter, and the
 * optional choice field whose selection follows the hidden state.
 */
public class BindingSpec2 {
    public static final BindingSpec2 DEFAULT = new BindingSpec2(BindingMode.TwoWay, null, null);
    public static final BindingSpec2 STANDARD = DEFAULT;
    public static final BindingSpec2 DEFAULT_MODE = DEFAULT;
    public static final BindingSpec2 SECOND_PERSON = DEFAULT;
    public static final BindingSpec2 SPECIAL = new BindingSpec2(BindingMode.OneWay, null, null);
    public static final BindingSpec2 ALTERNATIVE = SPECIAL;
    public static final BindingSpec2 FIELD_MODE = SPECIAL;

    private final BindingMode mode;
    private final BindingHandler converter;
    private final Object parameter;
    private final Object options;

    public BindingSpec2(BindingMode mode, BindingHandler converter, Object parameter) {
        this(mode, converter, parameter, null);
    }

    public BindingSpec2(BindingMode mode, BindingHandler converter, Object parameter, Object options) {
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
