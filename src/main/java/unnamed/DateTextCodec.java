package unnamed;

import java.util.Calendar;
import java.util.Date;
import javax.xml.bind.DatatypeConverter;

/**
 * A date (xs:date): the text of the XML schema type and back; null or blank text is null.
 */
public final class DateTextCodec {

	private DateTextCodec() {
	}

	public static Date parse(String value) {
		return (value == null || value.trim().isEmpty()) ? null : DatatypeConverter.parseDate(value.trim()).getTime();
	}

	public static String print(Date value) {
		return value == null ? null : DatatypeConverter.printDate(calendar(value));
	}

	private static Calendar calendar(Date value) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(value);
		return calendar;
	}
}
