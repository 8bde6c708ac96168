/*
 * Holds one JAXB expression element whose text is turned into an evaluable Expression. The caller
 * must call parse first, with a domain context whose parser resolves the text against the parent
 * and scope holder. After that, eval runs the stored expression against a DataContext. Until a
 * parse succeeds, eval yields null and toString shows "empty".
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.ExpressionType;

import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class ReportExpressionElement extends ExpressionType
{
   private static final Logger LOGGER = Logger.getLogger(ReportExpressionElement.class.getName());

   /**
    * XmlTransient keeps the parsed form out of the XML mapping, so only the text from getValue is
    * read and written.
    */
   @XmlTransient
   private Expression m_expression;

   public Expression getExpression()
   {
      return m_expression;
   }

   public Object eval(final DataContext scope)
   {
      // Null until parse has produced an expression.
      if (m_expression != null)
      {
         return m_expression.evaluate(scope);
      }

      return null;
   }

   /**
    * ParseException reaches the caller; FormException is only logged and leaves the expression
    * unchanged.
    */
   public void parse(final DomainContext domainContext, final Exportable parent, final ScopeEntity scopeHolder)
     throws ParseException
   {
      // A missing text or missing parser only logs a warning and leaves any expression from an
      // earlier parse in place.
      if (getValue() != null)
      {
         ExpressionParser parser = domainContext.getExpressionParser();

         if (parser != null)
         {
            try
            {
               this.m_expression = parser.parse(parent, scopeHolder, getValue());
            }
            catch (EntityNotInitializedException e)
            {
               // The exception is logged and swallowed, so the previous expression, or null, stays
               // in effect for eval.
               LOGGER.log(Level.SEVERE, "Unexpected", e);
            }
         }
         else
         {
            LOGGER.warning("No parser found.");
         }
      }
      else
      {
         LOGGER.warning("Expression is empty.");
      }
   }

   @Override
   public String toString()
   {
      if (m_expression != null)
      {
         return m_expression.toString();
      }
      else
      {
         // "empty" is shown when no expression has been parsed.
         return "empty";
      }
   }
}
