/*
 * Base for two-operand expressions that renders itself as infix text and gives subclasses helpers
 * to cast, compare and test equality of evaluated operand values. When its first dependant arrives
 * it subscribes to both operands. A change in either operand then reaches it through the inherited
 * onChange and goes on to its single dependant.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Kifejezés pair értékelési operátor ősosztály.  
 */
public abstract class BinaryOperation extends AbstractExpression {

    private static final Logger logger = Logger.getLogger(BinaryOperation.class.getName());
    
    private final Expression left, right;

    public BinaryOperation(Expression left, Expression right) {
        super();
        this.left = left;
        this.right = right;
    }
    
    protected Expression getLeft() {
        return left;
    }
    
    protected Expression getRight() {
        return right;
    }

    /**
     * Returns null for a null value and for a value of another type. Only the type mismatch is
     * logged, and only when warn is set.
     */
    protected <T> T castOperand(Object value, Class<T> type, boolean warn) {
        if (value != null) {
            if (type.isInstance(value)) {
                return type.cast(value);
            } else {
                if (warn) {
                    logger.log(Level.WARNING, "unexpected", new IllegalArgumentException("Inappropriate parameter type [" + value.getClass().getName() + "]"));
                }
            }
        }
        return null;
    }

    /**
     * Yields the compareTo result, or null when either side is null or the pair cannot be
     * compared. Two Date instances of different Date classes still count as comparable.
     */
    protected Integer compareOperands(Object left, Object right, boolean warn) {
        if (left != null && right != null) {
            boolean sameOrDateComp = left.getClass().equals(right.getClass()) || 
                    ((left instanceof Date) && right instanceof Date);
            if (!sameOrDateComp || !(left instanceof Comparable)) {
                if (warn) {
                    logger.log(Level.WARNING, "unexpected", new IllegalArgumentException("Not comparable parameter types")); 
                }
            } else {
                Comparable cmp = (Comparable)left;
                return cmp.compareTo(right);
            }
        }
        return null;
    }

    /**
     * Two nulls are equal, and BigDecimals compare by value, so 1.0 and 1.00 count as equal even
     * though equals would reject them for their differing scale.
     */
    protected boolean equalOperands(Object left, Object right) {
        if (left == null && right == null) {
            return true;
        } else if (left instanceof BigDecimal && right instanceof BigDecimal) {
            // specialis es lenyeges, BigDecimal egyenloseg implementacio!
            return ((BigDecimal)left).compareTo((BigDecimal)right) == 0;
        } else if (left != null) {
            return left.equals(right);
        } else {
            return right.equals(left);
        }
    }

    @Override
    public void addDependant(DependencyListener dep) {
        // canAddDependant is true only while no dependant is recorded, so the operands are
        // subscribed once and later calls do nothing.
        if (canAddDependant(dep)) {
            left.getDependencySpace().addDependant(this);
            right.getDependencySpace().addDependant(this);
            super.addDependant(dep);
        }
    }

    protected abstract String getOperatorSymbol();

    @Override
    public String toText() {
        StringBuilder sb = new StringBuilder();
        sb.append(left.toText());
        // Example: operands rendering as a and 1 with the symbol + give a + 1.
        sb.append(" " + getOperatorSymbol() + " ");
        sb.append(right.toText());
        return sb.toString();
    }

}
