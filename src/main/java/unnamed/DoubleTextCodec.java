package unnamed;

import javax.xml.bind.DatatypeConverter;

/**
 * A double number (xs:double): the text of the XML schema type and back; null or blank text is null.
 */
public final class DoubleTextCodec {

	private DoubleTextCodec() {
	}

	public static Double parse(String value) {
		return (value == null || value.trim().isEmpty()) ? null : DatatypeConverter.parseDouble(value.trim());
	}

	public static String print(Double value) {
		return value == null ? null : DatatypeConverter.printDouble(value);
	}
}
