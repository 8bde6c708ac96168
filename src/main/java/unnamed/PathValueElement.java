/*
 * Path value whose text form is its expression's text, or "??" when no expression is held; the
 * expression field is kept out of XML binding.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.PathType;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class PathValueElement extends PathType
{
   private static final Logger logger = Logger.getLogger(PathValueElement.class.getName());

   @XmlTransient
   private Expression expression;

   @Override
   public String toString()
   {
      if (expression != null)
      {
         return expression.toString();
      }
      else
      {
         return "??";
      }
   }
}
