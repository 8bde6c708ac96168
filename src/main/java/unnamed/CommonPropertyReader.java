package unnamed;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads the properties all print controls share (name, x, y, width, height, fontSize, bold) from
 * the property element the reader stands on; other names are left to the control's own reader.
 */
public final class CommonPropertyReader {

	private CommonPropertyReader() {
	}

	public static void read(BasicControlSettings settings, String localName, ControlContainer context,
			XMLStreamReader reader) throws XMLStreamException {
		if ("name".equals(localName)) {
			settings.setName(reader.getElementText().trim());
		} else if ("x".equals(localName)) {
			settings.setX(parseLength(reader.getElementText()));
		} else if ("y".equals(localName)) {
			settings.setY(parseLength(reader.getElementText()));
		} else if ("width".equals(localName)) {
			settings.setWidth(parseLength(reader.getElementText()));
		} else if ("height".equals(localName)) {
			settings.setHeight(parseLength(reader.getElementText()));
		} else if ("fontSize".equals(localName)) {
			settings.setFontSize(Float.parseFloat(reader.getElementText().trim()));
		} else if ("bold".equals(localName)) {
			settings.setBold(Boolean.valueOf(reader.getElementText().trim()));
		}
	}

	/**
	 * A length in millimetres: a number, with an optional unit "mm", "cm", "pt" or "in" ("12",
	 * "1.2cm", "34pt").
	 */
	public static float parseLength(String text) {
		String value = text.trim();
		float factor = 1;
		if (value.endsWith("mm")) {
			value = value.substring(0, value.length() - 2);
		} else if (value.endsWith("cm")) {
			value = value.substring(0, value.length() - 2);
			factor = 10;
		} else if (value.endsWith("pt")) {
			value = value.substring(0, value.length() - 2);
			factor = 25.4f / 72;
		} else if (value.endsWith("in")) {
			value = value.substring(0, value.length() - 2);
			factor = 25.4f;
		}
		return Float.parseFloat(value.trim()) * factor;
	}
}
