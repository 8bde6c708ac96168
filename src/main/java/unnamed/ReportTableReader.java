package unnamed;

import java.util.logging.Logger;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads a table control (controlType 7) from a print layout: the common properties, title and
 * caption, and its cells as a nested Controls element; it consumes through the table's closing
 * Control tag.
 */
public class ReportTableReader {

	private static final Logger log = Logger.getLogger(ReportTableReader.class.getName());

	private final XMLStreamReader reader;

	public ReportTableReader(XMLStreamReader reader) {
		this.reader = reader;
	}

	public void read(PrintControl control) throws XMLStreamException {
		ReportTable table = (ReportTable) control;
		BasicControlSettings settings = new BasicControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(settings, localName, control.getContext(), reader);
				if ("title".equals(localName)) {
					table.setTitle(reader.getElementText());
				} else if ("caption".equals(localName)) {
					table.setCaption(reader.getElementText());
				} else if ("Controls".equals(localName)) {
					new ControlXmlReader(reader, control).readControls(true);
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {
					control.applySettings(settings);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				log.severe("Premature end of xml document.");
				return;
			}
		}
	}
}
