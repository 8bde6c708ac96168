package unnamed;

import javax.xml.bind.DatatypeConverter;

/**
 * An int number (xs:int): the text of the XML schema type and back; null or blank text is null.
 */
public final class IntegerTextCodec {

	private IntegerTextCodec() {
	}

	public static Integer parse(String value) {
		return (value == null || value.trim().isEmpty()) ? null : DatatypeConverter.parseInt(value.trim());
	}

	public static String print(Integer value) {
		return value == null ? null : DatatypeConverter.printInt(value);
	}
}
