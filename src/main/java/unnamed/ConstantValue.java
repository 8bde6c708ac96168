/*
 * Expression that evaluates to the value given at construction for every context. Its dependency
 * hooks do nothing, so listeners attached to it are never notified.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * <p>
 * Konstans értéket tároló kifejezés.
 *
 * @param <T> a tárolt érték típusa
 */
public class ConstantValue<T> implements DependencySpace, Expression {

    private static final Logger logger = Logger.getLogger(ConstantValue.class.getName());
    
    private T value;

    public ConstantValue(T value) {
        super();
        this.value = value;
    }

    // Dependencies

    @Override
    public DependencySpace getDependencySpace() {
        return this;
    }

    @Override
    public void addDependant(DependencyListener dep) {
    }

    @Override
    public void propagate(Object src, DataContext ctx, SourceInfo evt) {
    }
    
    // Evaluate

    @Override
    public T evaluate(DataContext ctx) {
        return value;
    }
    
    // Administration

    @Override
    public String toText() {
        String val = (value == null) ? "null" : String.valueOf(value);
        // Strings are wrapped in double quotes, so the string abc renders with quotes around it,
        // while the number 5 renders as 5 and a null value as null.
        if (value instanceof String) {
            val = "\"" + val + "\"";
        }
        return val;
    }

    @Override
    public String toString() {
        return toText();
    }

    @Override
    public boolean isConstant() {
        return false;
    }

    @Override
    public EntityReference getEntityReference() {
        return null;
    }

}
