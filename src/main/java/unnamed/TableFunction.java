package unnamed;

/**
 * A formula function over a table: the first argument gives the table, the second the column; its
 * value is the value of the field the subclass picks for them.
 */
public abstract class TableFunction extends FormulaFunction {

    protected TableFunction() {
    }

    protected TableFunction(FunctionArg[] args) {
        super(args);
    }

    public abstract BaseField getColumnField(TableModel table, int col);

    /**
     * The value of the picked field; null when the arguments give no table and column or there is
     * no such field.
     */
    @Override
    public Object evaluate() {
        Object table = args.length > 0 ? args[0].evaluate() : null;
        Object column = args.length > 1 ? args[1].evaluate() : null;
        if (!(table instanceof TableModel) || !(column instanceof Number)) {
            return null;
        }
        BaseField field = getColumnField((TableModel) table, ((Number) column).intValue());
        return field != null ? field.getValue() : null;
    }
}
