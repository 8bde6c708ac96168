package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

/**
 * Dialog to specify the printer to which forms are printed ("Forms Printer")
 * and the printer that is used to print table listings ("Listings Printer").
 */
public abstract class AbstractPrinterSetupDialog extends AbstractDialog {
	
	private static final Logger logger = Logger.getLogger(AbstractPrinterSetupDialog.class.getName());

	static ImageIcon shiftIcon = LocaleResources.getIcon("Verschiebungen.icon");
	static ImageIcon leftArrowIcon = LocaleResources.getIcon("ArrowLeft.icon");
	static ImageIcon rightArrowIcon = LocaleResources.getIcon("ArrowRight.icon");
	static ImageIcon upArrowIcon = LocaleResources.getIcon("ArrowUp.icon");
	static ImageIcon downArrowIcon = LocaleResources.getIcon("ArrowDown.icon");

	private PrinterSelectionPanel listingsPrinterPanel;
	private PrinterSelectionPanel formsPrinterPanel;
	private ShiftControls shiftPanel;
	RenderContext printerContext;

	/**
	 * Creates a printer setup dialog.
	 * 	 
	 * @param owner  owner of dialog
	 * @param printerContext 
	 */
	public AbstractPrinterSetupDialog(JFrame owner, RenderContext printerContext) {
		super(owner);
		// Runs while the subclass is still being constructed. The hooks called from initialize see
		// subclass fields at their default values, and subclass field initializers run only after
		// this returns.
		initialize(printerContext);
	}
	
	/**
	 * Creates a printer setup dialog that takes the title of its owner.
	 * 
	 * @param owner  owner of dialog
	 * @param printerContext 
	 */
	public AbstractPrinterSetupDialog(AbstractDialog owner, RenderContext printerContext) {
		super(owner);
		// Copies the owner's title; the JFrame constructor sets no title.
		setTitle(owner.getTitle());
		initialize(printerContext);
	}
	
	@Override
	public void dispose( ) {
		super.dispose();
		// Once this runs the context is gone, so createComponents and doAccept must not run
		// afterwards.
		printerContext = null;
	}
	
	/**
	 * Installs the printer context and initializes this dialog.
	 * 
	 * @param newContext  the printer context
	 */
	private void initialize(RenderContext newContext) {
		this.printerContext = newContext;
		initFormPanels();
		initListPanels();
		installWindowListener();
	}
	
	@Override
	protected Border createContentBorder() {
		return null;
	}
	
	private void installWindowListener() {
		// Components are built only when the owner's task runs, not here. An owner that is neither
		// a JFrame nor a JDialog only logs a warning with a stack trace, and createComponents
		// never runs.
		if (getOwner() instanceof JFrame) {
			new OwnerWindowTask(getOwner()) {

				@Override
				protected void perform() {
					createComponents();
				}

			}.start();
		} else if (getOwner() instanceof JDialog) {
			new OwnerDialogTask((JDialog) getOwner()) {

				@Override
				protected void perform() {
					createComponents();
				}

			}.start();
		} else {
			logger.log(Level.WARNING, "Unexpected.", new Exception());
		}
	}

	void createComponents() {
		configureFocusKeys();

		listingsPrinterPanel = new PrinterSelectionPanel(
				localize("ListingsPrinter"), 
				printerContext.getListingsPrinter(),
				ConfigButtonMode.HIDE);

		formsPrinterPanel = new PrinterSelectionPanel(
				localize("FormsPrinter"), 
				printerContext.getFormsPrinter(),
				ConfigButtonMode.CONFIG);
		// The dialog type is chosen at click time from the global duplex setting. Both dialogs
		// share this dialog's printer context.
		formsPrinterPanel.addConfigureListener(new ActionListener() {			
			public void actionPerformed(ActionEvent e) {
				AbstractPrinterConfigDialog fenPrinterDialog;			
				if(AppContext.getInstance().isDuplexPrinting())
					fenPrinterDialog = new DuplexPrinterSetupDialog(AbstractPrinterSetupDialog.this, printerContext);
				else 
					fenPrinterDialog = new SimplePrinterSetupDialog(AbstractPrinterSetupDialog.this, printerContext);		
				fenPrinterDialog.display();
			}			
		});

		// The shift controls write into the context's offsets directly; applyChanges runs only on
		// accept.
		shiftPanel = new ShiftControls(printerContext.getOffsets());

		getOkButton().setText(localize("btnOK"));
		getCancelButton().setText(localize("btnCancel"));
		buildContentPanel();	
	}

	/**
	 * Hook for subclasses to initialize their panels.
	 * Invoked by {@link #initialize(RenderContext)}.
	 */
	protected abstract void initFormPanels(); 

	/**
	 * Hook for subclasses to initialize their panels.
	 * Invoked by {@link #initialize(RenderContext)}.
	 */
	protected abstract void initListPanels();

	/**
	 * Packs the dialog and returns the listings panel as content.
	 */
	@Override
	protected JComponent createContent() {
		pack();
		return getListingsPanel();
	}

	private JComponent buildContentPanel() {
		FormLayout layout = new FormLayout(
				"250dlu:grow",
				"pref, 10dlu, pref, 4dlu, pref, 6dlu, pref, 10dlu, pref");

		// The builder fills the subclass's forms panel in place. Rows 1, 3, 5 and 7 hold content,
		// the even rows are gaps, and row 9 stays empty.
		PanelBuilder builder = new PanelBuilder(layout, getFormsPanel());
		builder.setBorder(Borders.DLU7_BORDER);
		CellConstraints cc = new CellConstraints();

		builder.add(formsPrinterPanel.buildPanel(), cc.xy(1, 1));
		builder.addSeparator(localize("LayoutShift"), cc.xy(1, 3));
		builder.add(wrapInPanel(shiftPanel.createPanel()), cc.xy(1, 5));
		builder.add(listingsPrinterPanel.buildPanel(), cc.xy(1, 7));

		return builder.getPanel();
	}
	
	private JComponent wrapInPanel(JComponent content) {
		// The 20dlu first column indents the shift controls below their separator.
		FormLayout layout = new FormLayout("20dlu, pref:grow", "pref");
		PanelBuilder builder = new PanelBuilder(layout);
		builder.add(content, new CellConstraints().xy(2, 1));
		// Not opaque, so the parent's background shows through.
		builder.getPanel().setOpaque(false);
		return builder.getPanel();
	}

	@Override
	protected void dismiss() {
		super.close(false);
	}

	@Override
	public void accept() {
		// Changes are applied before the superclass accept handling runs.
		printerContext.applyChanges();
		super.accept();
	}

	/**
	 * Get a localized resource string.
	 * 
	 * @param property key
	 * @return value of property
	 */
	static String localize(String property) {
		// For example "FormsPrinter" becomes the key "dlgPrinterSetup.FormsPrinter.text" in the
		// "Framework" bundle.
		return LocaleResources.getFallbackString("Framework", "dlgPrinterSetup." + property + ".text");
	}

	/**
	 * Configures the focus keys.
	 */
	private void configureFocusKeys() {
		// You can traverse to the next focusable component with TAB or ENTER.
		Set traversalKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
		// The returned set cannot be modified, so it is copied first. A keystroke may belong to
		// only one traversal set; setFocusTraversalKeys throws IllegalArgumentException otherwise.
		Set forwardKeys = new HashSet(traversalKeys);
		forwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		forwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
		setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,	forwardKeys);

		// You can tranverse to the previous focusable component with SHIFT+TAB or SHIFT+ENTER.
		traversalKeys = getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
		final Set backwardKeys = new HashSet(traversalKeys);
		backwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK));
		backwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_MASK));
		setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardKeys);
	}

	protected void confirm() {
		accept();
	}

	protected void cancel() {
		super.cancel();
	}
	
	protected abstract JPanel getListingsPanel();

	protected abstract JPanel getFormsPanel();

	protected abstract JButton getOkButton();

	protected abstract JButton getCancelButton();

}
