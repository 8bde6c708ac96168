package unnamed;

import javax.xml.bind.DatatypeConverter;

/**
 * An integer number (xs:integer): the text of the XML schema type and back; null or blank text is null.
 */
public final class PlainIntegerCodec {

	private PlainIntegerCodec() {
	}

	public static Integer parse(String value) {
		return (value == null || value.trim().isEmpty()) ? null : DatatypeConverter.parseInteger(value.trim()).intValue();
	}

	public static String print(Integer value) {
		return value == null ? null : DatatypeConverter.printInteger(java.math.BigInteger.valueOf(value));
	}
}
