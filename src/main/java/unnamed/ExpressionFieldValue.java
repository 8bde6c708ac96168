/*
 * Field value whose text is parsed into an expression so it can be evaluated against a data
 * context. setDomainContext must run first to build the expression. Until then, or if parsing
 * fails, eval returns null. The parent set by initializeHierarchy supplies the path prefix that is
 * also used as the identification.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.AbstractFieldValueType;

import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class ExpressionFieldValue extends AbstractFieldValueType implements PathNode, Exportable {
    private static final Logger LOGGER = Logger.getLogger(ExpressionFieldValue.class.getName());

    @XmlTransient
    private Expression m_expression;

    @XmlTransient
    private ParentNode m_parent;

    public Expression getExpression() {
        return m_expression;
    }

    /**
     * Returns null when no expression was parsed, so callers cannot tell a missing expression from
     * a null result.
     */
    public Object eval(DataContext context) {
        if (m_expression != null) {
            return m_expression.evaluate(context);
        }
        return null;
    }

    public void initializeHierarchy(ParentNode parent) {
        this.m_parent = parent;
    }

    public void setDomainContext(DomainModel model, ScopeEntity parent, DomainContext ctx) {
        if (getValue() != null) {
            ExpressionParser parser = ctx.getExpressionParser();
            if (parser != null) {
                // Parse and argument errors are logged and leave the expression null rather than
                // stopping setup.
                try {
                    m_expression = parser.parse(this, parent, getValue());
                } catch (EntityNotInitializedException e) {
                    LOGGER.log(Level.SEVERE, "Unexpected", e);
                } catch (ParseException e) {
                    LOGGER.log(Level.SEVERE, "Invalid field value expression.", e);
                } catch (IllegalArgumentException e) {
                    LOGGER.log(Level.SEVERE, "Illegal argument.", e);
                }
            } else {
                LOGGER.warning("No parser found.");
            }
        } else {
            LOGGER.warning("Expression is empty.");
        }
    }

    public void export(DataContext context, ExportWriter writer) {

    }

    @Override
    public String getIdentification() {
        return getPath();
    }

    @Override
    public ScopeEntity getScopeHolder() {
        return null;
    }

    @Override
    public String getPath() {
        // The id is appended directly to the parent's path with no separator. initializeHierarchy
        // must have run first, because the parent is dereferenced here.
        return getParent().getPath() + getId();
    }

    public ParentNode getParent() {
        return m_parent;
    }
}
