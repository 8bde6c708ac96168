/*
 * Export element whose text value is parsed into an expression and then evaluated for each data
 * context.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.ExpressionType;

import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class ExpressionElement extends ExpressionType {
       
    private final static Logger LOGGER = Logger.getLogger(ExpressionElement.class.getName());

    @XmlTransient
    private Expression m_expression;

    public ExpressionElement() {
    }

    public Expression getExpression() {
        return m_expression;
    }

    public Object eval(DataContext ctx) {
        // Until a parse succeeds this returns null for any context.
        return (m_expression != null) ? m_expression.evaluate(ctx) : null;        
    }

    /**
     * Parsing needs non-null text and a parser from the domain context. If either is missing, only
     * a warning is logged and any earlier expression stays in place.
     */
    public void parse(DomainContext domainCtx, Exportable entityRef, ScopeEntity scopeOwner) throws ParseException {
        if (getValue() != null) {
            ExpressionParser ep = domainCtx.getParser();
            if (ep != null) {
                try {
                    m_expression = ep.parse(entityRef, scopeOwner, getValue());
                } catch (EntityNotInitializedException ex) {
                    // An uninitialized entity is logged here rather than propagated, and the
                    // expression stays unchanged.
                    LOGGER.log(Level.SEVERE, "Unexpected", ex);
                }
            } else {
                LOGGER.warning("No parser found.");
            }
        } else {
            LOGGER.warning("Expression is empty.");
        }
    }

    @Override
    public String toString() {
        return (m_expression != null) ? m_expression.toString() : "empty";
    }
       
}
