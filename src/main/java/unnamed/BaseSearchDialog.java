package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.tm.model.CH.ICHKursliste2;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * Base of the modal dialogs that search the Kursliste for the holding of one table row. The
 * Kursliste is loaded when the dialog is made; without one the dialog does not open and counts
 * as canceled. The dialog's size is kept for the next one.
 */
public abstract class BaseSearchDialog extends JDialog {

	/** The size the last dialog had when it was closed. */
	protected static Dimension dialogSize = new Dimension(820, 700);

	private final InstanceContext context;
	private final Holding holding;
	private final ConfigService settings;
	private final ICHKursliste2 titelService;
	private boolean canceled = true;

	protected BaseSearchDialog(InstanceContext context, Holding holding, ConfigService settings) {
		super(context.getMainFrame(), true);
		this.context = context;
		this.holding = holding;
		this.settings = settings;
		ICHKursliste2 kursliste = KurslisteLoader.load(context, false);
		this.titelService = kursliste != null && kursliste.isValid(context.getMainFrame()) ? kursliste : null;
		setTitle(getResourceString("title"));
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancel();
			}
		});
	}

	/** The content of the dialog. */
	public abstract JComponent buildContentPane();

	/** Called when the user picks another title. */
	public abstract void onTitelSelected();

	/** Whether the Kursliste could be loaded, so the dialog can be built. */
	protected boolean isReady() {
		return titelService != null;
	}

	protected boolean canOpen() {
		return isReady();
	}

	/** Builds and shows the dialog; returns when it is closed. */
	public void open() {
		if (!isReady()) {
			return;
		}
		setContentPane(buildContentPane());
		applySize();
		setLocationRelativeTo(getOwner());
		onOpen();
	}

	/** Shows the dialog. */
	public void onOpen() {
		setVisible(true);
	}

	protected void applySize() {
	}

	public void cancel() {
		canceled = true;
		dispose();
	}

	protected void closeAccepted() {
		canceled = false;
		dispose();
	}

	public boolean isCanceled() {
		return canceled;
	}

	/** Keeps the dialog's size for the next one. */
	protected void saveState() {
		if (isShowing()) {
			dialogSize = getSize();
		}
	}

	protected void setDefaultButton(JButton button) {
		getRootPane().setDefaultButton(button);
	}

	/** A text of the dialog, by its key in the "dlgKursliste" group of the Framework texts. */
	protected String getResourceString(String key) {
		return LocaleResources.getBundleString("Framework", "dlgKursliste." + key + ".text");
	}

	public InstanceContext getContext() {
		return context;
	}

	/** The holding of the row being edited; filled in when the user accepts. */
	public Holding getHolding() {
		return holding;
	}

	public ConfigService getSettings() {
		return settings;
	}

	public ICHKursliste2 getTitelService() {
		return titelService;
	}

	/** What the row holds already, to search for first; null without a holding. */
	protected CurrentEntry getCurrentEntry() {
		return holding == null ? null : new CurrentEntry(holding);
	}

	/** The search hints of a row: its valor number, ISIN and description ("" where there is none). */
	protected static final class CurrentEntry {
		private final Holding holding;

		CurrentEntry(Holding holding) {
			this.holding = holding;
		}

		public String getValorNumber() {
			return holding.getValor() == 0 ? "" : String.valueOf(holding.getValor());
		}

		/** Holdings keep no ISIN. */
		public String getIsin() {
			return "";
		}

		public String getDescription() {
			return holding.getComment() == null ? "" : holding.getComment();
		}
	}
}
