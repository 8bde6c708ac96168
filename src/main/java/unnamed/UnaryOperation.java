/*
 * Base for one-operand expressions: it subscribes to its operand when its first dependant arrives,
 * and it renders as its symbol directly followed by the operand text.
 */
package unnamed;

/**
 * <p>
 * Egyoperandusú műveletek ősosztálya.
 */
public abstract class UnaryOperation extends AbstractExpression {

    private final Expression operand;

    public UnaryOperation(Expression operand) {
        super();
        this.operand = operand;
    }

    protected Expression getOperand() {
        return operand;
    }

    @Override
    public void addDependant(DependencyListener dep) {
        // Calls after the first dependant subscribe nothing.
        if (canAddDependant(dep)) {
            operand.getDependencySpace().addDependant(this);
            super.addDependant(dep);
        }
    }

    protected abstract String getSymbol();
    
    @Override
    public String toText() {
        StringBuilder sb = new StringBuilder();
        // Example: the symbol - and operand x render as -x, with no space.
        sb.append(getSymbol());
        sb.append(operand.toText());
        return sb.toString();
    }

}
