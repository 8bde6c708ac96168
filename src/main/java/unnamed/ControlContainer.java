package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * The print layout of one form: the controls its Controls element holds (ControlXmlReader), read
 * from the resource /forms/&lt;form key&gt;.xml that ships with the program.
 */
public class ControlContainer {

	private static final Logger logger = Logger.getLogger(ControlContainer.class.getName());

	private final List<PrintControl> controls = new ArrayList<PrintControl>();

	/** The layout of the form with this key; null: the form has none. */
	public static ControlContainer forForm(String formKey) {
		InputStream in = ControlContainer.class.getResourceAsStream("/forms/" + formKey + ".xml");
		if (in == null) {
			return null;
		}
		try {
			return read(in);
		} catch (XMLStreamException e) {
			logger.log(Level.WARNING, "print layout not read: " + formKey, e);
			return null;
		} finally {
			try {
				in.close();
			} catch (java.io.IOException e) {
				logger.log(Level.FINE, "close", e);
			}
		}
	}

	/** Reads the controls of the first Controls element of a layout. */
	public static ControlContainer read(InputStream in) throws XMLStreamException {
		ControlContainer container = new ControlContainer();
		XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(in);
		while (reader.hasNext()) {
			if (reader.next() == XMLStreamConstants.START_ELEMENT && "Controls".equals(reader.getLocalName())) {
				new ControlXmlReader(reader, container).readControls(false);
				break;
			}
		}
		reader.close();
		return container;
	}

	public void addControl(PrintControl control) {
		controls.add(control);
	}

	public List<PrintControl> getControls() {
		return controls;
	}

	/** Where the lowest control starts, in millimetres from the top of the layout. */
	public float getLastY() {
		float last = 0;
		for (PrintControl control : controls) {
			last = Math.max(last, control.getSettings().getY());
		}
		return last;
	}

	/** The control of the key (its id), null for none. */
	public PrintControl findControl(String key) {
		for (PrintControl control : getControls())
			if (control.getKey().equals(key))
				return control;
		return null;
	}
}
