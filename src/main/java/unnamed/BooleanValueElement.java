/*
 * Turns the evaluated value into DOM text: Boolean.TRUE gives "true" and Boolean.FALSE gives
 * "false"; anything else, including null, gives null.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.BooleanType;

import java.util.Locale;
import java.util.logging.Logger;

public class BooleanValueElement extends BooleanType
{
   private static final Logger logger = Logger.getLogger(BooleanValueElement.class.getName());

   @Override
   protected String evalDOMValue(final DataContext scope, final Locale locale)
   {
      Object o = eval(scope);

      if (Boolean.TRUE.equals(o))
      {
         return "true";
      }
      else if (Boolean.FALSE.equals(o))
      {
         return "false";
      }
      else
      {
         // A null result covers both a missing value and any object that is not a Boolean.
         return null;
      }
   }
}
