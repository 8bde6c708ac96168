/*
 * Builds a Waehrung from an XML element's Whrg, Land and Name child texts, passing Name before
 * Land and zero for the numeric arguments.
 */
package unnamed;

import com.beltavia.tm.model.CH.Waehrung;

import org.w3c.dom.Element;

final class CurrencyParser extends XmlElementParser {
	public Waehrung parseCurrency(Element element) {
		/* Whrg  Land  Name */
		String code = getChildText(element, "Whrg");
		String name = getChildText(element, "Land");
		String longName = getChildText(element, "Name");
        return new Waehrung(code, longName, name, 0.0, 0, 0.0);
	}
}
