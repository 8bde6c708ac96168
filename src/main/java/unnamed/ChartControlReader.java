package unnamed;

import java.util.logging.Logger;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads a chart control (controlType 9) from a print layout: the common properties and its
 * series as a nested Controls element; it consumes through the chart's closing Control tag.
 */
public class ChartControlReader {

	private static final Logger log = Logger.getLogger(ChartControlReader.class.getName());

	private final XMLStreamReader reader;

	public ChartControlReader(XMLStreamReader reader) {
		this.reader = reader;
	}

	public void read(PrintControl control) throws XMLStreamException {
		BasicControlSettings settings = new BasicControlSettings();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				CommonPropertyReader.read(settings, localName, control.getContext(), reader);
				if ("Controls".equals(localName)) {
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
