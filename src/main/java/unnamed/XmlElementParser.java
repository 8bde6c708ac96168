package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the parsers that read one element of an XML data file (such as the Kursliste) into a
 * value object.
 */
abstract class XmlElementParser {

	/**
	 * The trimmed text of the first child element with this name, or null if there is none or it
	 * is empty.
	 */
	protected String getChildText(Element element, String name) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				String text = n.getTextContent().trim();
				return text.length() == 0 ? null : text;
			}
		}
		return null;
	}
}
