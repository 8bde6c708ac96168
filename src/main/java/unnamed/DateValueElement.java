/*
 * Formats an evaluated Date as text for the DOM, with a four-digit year, a two-digit month and a
 * two-digit day joined by hyphens; a null value gives null, and the locale is not used.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.DateType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

public class DateValueElement extends DateType
{
   private static final Logger logger = Logger.getLogger(DateValueElement.class.getName());
   /**
    * One formatter is shared by every instance, and SimpleDateFormat is not thread-safe, so each
    * format call locks on it.
    */
   private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

   @Override
   protected String evalDOMValue(final DataContext scope, final Locale locale)
   {
      // A result that is not a Date makes this cast throw ClassCastException.
      Date date = (Date)eval(scope);
      String dateString = null;

      if (date != null)
      {
         synchronized (dateFormat)
         {
            dateString = dateFormat.format(date);
         }
      }

      return dateString;
   }
}
