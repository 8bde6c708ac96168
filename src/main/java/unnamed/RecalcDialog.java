package unnamed;

import com.beltavia.tm.model.CH.ICHKursliste2;

import java.util.logging.Logger;

/**
 * Lazy holder of the Kursliste, kept in the domain context under "kursliste2" for the
 * processors and functions that look up valors and currencies. The list is loaded on first use.
 */
public class RecalcDialog {

	private static final Logger LOG = Logger.getLogger(RecalcDialog.class.getName());

	private final KurslisteHandlers handlers;

	private ICHKursliste2 kursliste;

	public RecalcDialog(KurslisteHandlers handlers) {
		this.handlers = handlers;
	}

	/** The Kursliste, loaded on the first call; null if it cannot be loaded. */
	public synchronized ICHKursliste2 getKursliste() {
		if (kursliste == null) {
			kursliste = handlers.loadKursliste(false);
			if (kursliste == null) {
				LOG.severe("KurslisteLazyLoader: Kursliste cannot be loaded.");
			}
		}
		return kursliste;
	}

	public synchronized void dispose() {
		if (kursliste != null) {
			kursliste.dispose();
			kursliste = null;
		}
	}
}
