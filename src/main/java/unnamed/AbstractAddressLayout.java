package unnamed;

import com.beltavia.app.tool.Disposable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the address block layouts of a declaration's master data up to date: it listens to the
 * name and address fields and lays all layouts out again when one of them changes. The layouts
 * are the address model's line cells (AddressModel.getLayout) of the names in LAYOUT_NAMES.
 */
public abstract class AbstractAddressLayout implements Disposable, PropertyChangeListener {

	private static final Logger LOGGER = Logger.getLogger(AbstractAddressLayout.class.getName());

	/** The layouts the address block lays out, each a line cell per line of the address model. */
	public static final List<String> LAYOUT_NAMES = Arrays.asList("NamesAddr7", "NamesAddr6", "NamesAddr6a",
			"NamesAddr5a", "NamesAddr5b", "NamesAddr5c", "NamesAddr4", "NoNamesAddr4", "NamesAddr3");

	/** The master data; null once disposed. */
	protected FormModel model;

	protected AbstractAddressLayout(FormModel model) {
		this.model = model;
	}

	/** Lays every layout out from the current names and address. */
	protected abstract void layoutAll();

	@Override
	public abstract void dispose();

	/** A name or address field changed: the layouts follow it. */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if (model == null) {
			return;
		}
		try {
			layoutAll();
		} catch (RuntimeException e) {
			LOGGER.log(Level.WARNING, "address layout", e);
		}
	}
}
