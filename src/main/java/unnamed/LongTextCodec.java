package unnamed;

import javax.xml.bind.DatatypeConverter;

/**
 * A long number (xs:long): the text of the XML schema type and back; null or blank text is null.
 */
public final class LongTextCodec {

	private LongTextCodec() {
	}

	public static Long parse(String value) {
		return (value == null || value.trim().isEmpty()) ? null : DatatypeConverter.parseLong(value.trim());
	}

	public static String print(Long value) {
		return value == null ? null : DatatypeConverter.printLong(value);
	}
}
