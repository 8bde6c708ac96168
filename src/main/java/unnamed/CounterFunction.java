package unnamed;

/**
 * A formula function that stands for one field of the declaration, chosen by the counter of its
 * first argument: its value is that field's value.
 */
public abstract class CounterFunction extends FormulaFunction {

    protected CounterFunction() {
    }

    protected CounterFunction(FunctionArg[] args) {
        super(args);
    }

    @Override
    public boolean usesCounter() {
        return true;
    }

    /**
     * The value of the field, null without one.
     */
    @Override
    public Object evaluate() {
        BaseField field = getField();
        return field != null ? field.getValue() : null;
    }
}
