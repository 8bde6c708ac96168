package unnamed;

import com.beltavia.core.domain.jaxb.ExpressionStringType;

import java.text.ParseException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * An expression of a domain definition: the text as read, and once parsed, the expression that
 * evaluates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "expressionBaseType")
public class ExpressionBaseType extends ExpressionStringType {

    @XmlTransient
    private Expression expression;

    /**
     * Parses the text; relative paths start at the holder.
     *
     * @throws ParseException if the text is not a valid expression, names a missing entity or
     *             gives a function the wrong arguments
     */
    public void parse(DomainContext context, Exportable owner, ScopeEntity holder) throws ParseException {
        try {
            expression = context.getExpressionParser().parse(owner, holder, getValue());
        } catch (EntityNotInitializedException e) {
            ParseException failure = new ParseException(getValue() + ": " + e.getMessage(), 0);
            failure.initCause(e);
            throw failure;
        }
    }

    /**
     * The parsed expression, null before parsing.
     */
    public Expression getExpression() {
        return expression;
    }

    /**
     * The value of the parsed expression in the context, null when not parsed.
     */
    public Object eval(DataContext context) {
        return expression != null ? expression.evaluate(context) : null;
    }
}
