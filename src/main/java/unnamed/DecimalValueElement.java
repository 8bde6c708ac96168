/*
 * Writes an evaluated Number to DOM text using its own toString, so no locale formatting is
 * applied; a null value stays null.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.DecimalType;

import java.util.Locale;
import java.util.logging.Logger;

public class DecimalValueElement extends DecimalType
{
   private static final Logger logger = Logger.getLogger(DecimalValueElement.class.getName());

   @Override
   protected String evalDOMValue(final DataContext scope, final Locale locale)
   {
      Number value = (Number)eval(scope);

      if (value != null)
      {
         return value.toString();
      }
      else
      {
         return null;
      }
   }
}
