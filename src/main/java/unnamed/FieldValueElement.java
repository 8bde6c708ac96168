/*
 * Holds a parsed expression for a report field and writes its result into a DOM tree.
 * setDomainContext parses the field's value text into the expression, and initializeHierarchy
 * stores the parent container; both must run before eval, appendElements or getPath give useful
 * results. appendElements asks evalDOMValue for text and adds an element only when that text is
 * non-null. Here evalDOMValue always returns null, so only overriding subclasses write anything.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.AbstractFieldValueType;

import java.text.ParseException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FieldValueElement extends AbstractFieldValueType implements Exportable, ReportNode
{
   private static final Logger LOGGER = Logger.getLogger(FieldValueElement.class.getName());

   @XmlTransient
   private Expression m_expression;

   @XmlTransient
   private ReportContainer m_parent;

   public Expression getExpression()
   {
      return m_expression;
   }

   public Object eval(final DataContext scope)
   {
      if (m_expression != null)
      {
         return m_expression.evaluate(scope);
      }

      return null;
   }

   public Element appendElements(final DataContext scope, final Document dom, final Node parent, final Locale locale)
   {
      String value = evalDOMValue(scope, locale);

      if (value != null)
      {
         // The element is named by getId, so id "amount" with text "12" gives <amount>12</amount>
         // under the parent.
         Element e = dom.createElement(getId());

         e.setTextContent(value);
         parent.appendChild(e);

         return e;
      }
      else
      {
         return null;
      }
   }

   protected String evalDOMValue(final DataContext scope, final Locale locale)
   {
      return null;
   }

   public boolean isEmpty(final DataContext scope)
   {
      // A field that is not relevant counts as empty, whatever its expression yields.
      if (getRelevant())
      {
         return eval(scope) == null;
      }

      return true;
   }

   public void initializeHierarchy(final ReportContainer parent)
   {
      this.m_parent = parent;
   }

   public void setDomainContext(final DomainModel domainModel, final ScopeEntity scopeHolder,
      final DomainContext domainContext)
   {
      if (getValue() != null)
      {
         ExpressionParser parser = domainContext.getExpressionParser();

         if (parser != null)
         {
            try
            {
               // Each caught failure below is only logged and leaves the previous expression in
               // place.
               this.m_expression = parser.parse(this, scopeHolder, getValue());
            }
            catch (EntityNotInitializedException e1)
            {
               LOGGER.log(Level.SEVERE, "Unexpected", e1);
            }
            catch (ParseException e2)
            {
               LOGGER.log(Level.SEVERE, "Invalid field value expression.", e2);
            }
            catch (IllegalArgumentException e3)
            {
               LOGGER.log(Level.SEVERE, "Illegal argument.", e3);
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
   public String getIdentification()
   {
      return getPath();
   }

   @Override
   public ScopeEntity getScopeHolder()
   {
      return null;
   }

   @Override
   public String getPath()
   {
      // Needs the parent set by initializeHierarchy; a parent path "/g1/" with id "amount" gives
      // "/g1/amount".
      return getParent().getPath() + getId();
   }

   public ReportContainer getParent()
   {
      return m_parent;
   }
}
