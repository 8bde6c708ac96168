package unnamed;

import java.util.Calendar;
import java.util.Date;
import javax.xml.bind.DatatypeConverter;

/**
 * A date and time (xs:dateTime): the text of the XML schema type and back; null or blank text is null.
 */
public final class DateTimeTextCodec {

	private DateTimeTextCodec() {
	}

	public static Date parse(String value) {
		return (value == null || value.trim().isEmpty()) ? null : DatatypeConverter.parseDateTime(value.trim()).getTime();
	}

	public static String print(Date value) {
		return value == null ? null : DatatypeConverter.printDateTime(calendar(value));
	}

	private static Calendar calendar(Date value) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(value);
		return calendar;
	}
}
