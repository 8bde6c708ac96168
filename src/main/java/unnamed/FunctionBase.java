/*
 * Base for functions that take expression parameters. setParameters checks the count against the
 * subclass bounds before storing them, and addDependant subscribes the function to every
 * parameter. evaluate runs the subclass compute and turns any failure into a logged warning and a
 * null result.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Szemantikus tartástól eltekintve egy algoritmikus logikát kínál eszközöket a
 * származtatásokhoz, ellenőrzésekhez minimális nyelvi keretrendszerrel.
 */
public abstract class FunctionBase extends AbstractExpression implements Function {

    private static final Logger logger = Logger.getLogger(FunctionBase.class.getName());
    
    private Expression[] params;

    public FunctionBase() {

    }

    @Override
    public void bind(DomainContext ctx, ScopeEntity defAxis) {
    }

    @Override
    public void setParameters(Expression... params) throws IllegalArgumentException {
        // Validation runs first, so a rejected array leaves the earlier parameters in place.
        validateParams(params);
        this.params = params;
    }

    protected void validateParams(Expression... params) throws IllegalArgumentException {
        // A null array counts as zero parameters, which passes only when the minimum is zero.
        int paramCount = (params != null) ? params.length : 0;
        if (paramCount < getMinParams() || paramCount > getMaxParams()) {
            throw new IllegalArgumentException("function [" + getName() + "], incorrect param count, usage: " + getSyntax());
        }
    }

    protected Expression getParam(int index) {
        // An unset array or an out-of-range index yields null rather than throwing.
        return ((params != null) && (index >= 0) && index < params.length) ? params[index] : null;
    }

    protected int getParamCount() {
        return (params != null) ? params.length : 0;
    }

    @Override
    public void addDependant(DependencyListener dep) {
        // Parameters are subscribed only when the first dependant arrives, so setParameters must
        // come before addDependant for them to report changes.
        if (canAddDependant(dep)) {
            if (params != null) {
                for (Expression p : params) {
                    p.getDependencySpace().addDependant(this);
                }
            }
            super.addDependant(dep);
        }
    }

    @Override
    public String toText() {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Expression p : params) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(p.toText());
            }
                }
        // Example: a function named max with parameters a and b renders as max(a, b), and with no
        // parameters as max().
        sb.insert(0, getName() + "(");
        sb.append(")");
        return sb.toString();
    }

    protected abstract int getMinParams();

    protected abstract int getMaxParams();

    protected abstract Object compute(DataContext ctx);

    @Override
    public final Object evaluate(DataContext ctx) {
        try {
            return compute(ctx);
        } catch (Throwable ex) {
            logger.log(Level.WARNING, "Unhandled exception in domain model function " + getName(), ex);
            return null;
        }
    }

}
