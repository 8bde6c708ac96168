package unnamed;

import javax.xml.bind.DatatypeConverter;

/**
 * A boolean (xs:boolean): the text of the XML schema type and back; null or blank text is null.
 */
public final class BooleanTextCodec {

	private BooleanTextCodec() {
	}

	public static Boolean parse(String value) {
		return (value == null || value.trim().isEmpty()) ? null : DatatypeConverter.parseBoolean(value.trim());
	}

	public static String print(Boolean value) {
		return value == null ? null : DatatypeConverter.printBoolean(value);
	}
}
