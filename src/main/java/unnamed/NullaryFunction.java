/*
 * Base for functions that take no parameters and hold no dependencies. It renders and describes
 * itself as its name followed by empty parentheses and accepts only an empty parameter list. Its
 * dependency hooks do nothing, so attached listeners are never notified; subclasses supply the
 * name and evaluate.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * <p>
 * Olyan egységfüggvényekhez, magyaul üres operandus nélküli függvényekhez
 * készült, amelyek nem készítenek fenn más függőségeket.
 */
public abstract class NullaryFunction implements DependencySpace, Function {
        
    private static final Logger logger = Logger.getLogger(NullaryFunction.class.getName());

        public NullaryFunction() {
                super();
        }

        @Override
        public boolean isConstant() {
                // Implement in derived classes if they can be a constant !!!
                return false;
        }

        @Override
        public EntityReference getEntityReference() {
                return null;
        }

        @Override
        public String toText() {
                return getName() + "()";
        }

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

    @Override
        public String getSyntax() {
                return getName() + "()";
        }

        @Override
        public void bind(DomainContext ctx, ScopeEntity axis) {

        }

    @Override
        public void setParameters(Expression... params) throws IllegalArgumentException {
                // Both a null array and an empty array are accepted, and any parameter raises
                // IllegalArgumentException with the usage text.
                if (params != null && params.length > 0) {
                        throw new IllegalArgumentException("function [" + getName() + "], incorrect param count, usage: " + getSyntax());
                }
        }
      
}
