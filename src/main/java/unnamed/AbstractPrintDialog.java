/*
 * Builds the shared print dialog: a table of forms to mark, an optional attachments tab, date,
 * place and timestamp fields, and print options such as colour, PDF, tax payer copy, copies,
 * duplex and A3. The constructor stores the context and reads whether attachments are enabled. It
 * then runs the subclass's initValues, and after that initComponents, which creates the
 * components, the print model and the tables, and calls the subclass hooks in a fixed order.
 * Clicks on the buttons and on most check boxes arrive in actionPerformed, which picks printing,
 * saving, marking or rebuilding the forms table by event source. printModel and formsTable are
 * replaced as a pair when the recipient changes. Public getters such as isDuplex, isA3 and
 * getCopiesCount expose the choices, and getPrintJob hands this dialog to a PrintSetBuilder.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif.component.UIFButton;
import com.jgoodies.util.Utilities;
import com.beltavia.app.tool.InstanceContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.NumberFormatter;

/**
 * Base class of the print dialogs; provides the common components and layout.
 */

public abstract class AbstractPrintDialog extends AbstractDialog
		implements com.beltavia.app.tool.DialogContent, PrintDialogHost, ActionListener {

	/**
	 * Used only to log the warning raised when more than three locales are available.
	 */
	static final Logger logger  = Logger.getLogger(AbstractPrintDialog.class.getName());
    
    /**
     * formsTable and printModel are replaced together by actionPerformed and resetTaxPayerMode
     * when the tax payer box changes; being package-private, code in the same package reads the
     * current pair.
     */
    FormsTable formsTable; 
    PrintModel printModel;
    AttachmentsTable attachmentsTable;
    AttachmentsModel attachmentsModel;
    /**
     * Holds the forms table's scroll pane; because the tabs contain this container rather than the
     * table, the table can be swapped inside it without rebuilding the tabs.
     */
    private JPanel tablePanel;
	private PrintDateField dateField;
	private JTextField placeField;
	private JCheckBox onlyIfCheckBox;
    /**
     * When selected, enables the two timestamp fields below, and getTimestamp combines the date of
     * one with the time of the other.
     */
    private JCheckBox alternativeTimestampCheckBox;
    private PrintDateField dateTimestampField;
    private PrintDateField timeTimestampField;

	private UIFButton markNotPrintedButton;
	private UIFButton markAllButton;
	private UIFButton removeMarksButton;
	JCheckBox colorPrintCheckBox;
    JCheckBox pdfPrintCheckBox;
	private JCheckBox taxPayerCheckBox;
	private JCheckBox skipHeaderTimestampCheckBox;
	private JCheckBox skipWhMovementsCheckBox;
	JCheckBox firstLanguageCheckBox;
	JCheckBox secondLanguageCheckBox;

	private JSpinner copiesSpinner;
	JCheckBox duplexCheckBox;
	JCheckBox a3CheckBox;
	JCheckBox rotate180CheckBox;

 	/**
 	 * Tax data of the main module, read in initComponents; it supplies the default place and the
 	 * originals component, and savePrintSettings passes it on.
 	 */
 	AbstractTaxData document;
    /**
     * Built from the product's date pattern and used only to put today's date into the date field.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Set to true only by the save button, and cleared at the start of every doPrint call.
     */
    private boolean printRequested = false;

	/**
	 * Whether attachments are printed along with the forms; doPrint sets it from the user's
	 * answer, where answer 0 means yes.
	 */
	boolean printAttachments = true;
	
	/**
	 * True while the attachments tab is selected; doPrint then prints attachments instead of the
	 * marked forms.
	 */
	boolean attachmentsMode = false;
	
	/**
	 * Passed unchanged to the AttachmentsModel constructor.
	 */
	private byte attachmentsOptions = 7;
	
	private InstanceContext context;

	/**
	 * Read once in the constructor, before initComponents, so every isAttachmentsEnabled check
	 * matches whether the attachments model and table were created.
	 */
	private boolean attachmentsEnabled;

    
    //******************************************************************************
    //                              INIT
    //******************************************************************************


	public AbstractPrintDialog(InstanceContext context) {
		super(context.getMainFrame());
        this.context = context;
		// Must be set before initComponents, which decides from it whether to build the
		// attachments model and table.
		attachmentsEnabled = getContext().getMainModule().getTaxData()
                .isAttachmentsEnabled();
		
		// initValues runs before any component exists, so every component field is still null
		// while it runs.
		initValues();
		
		initComponents();
	}


    /**
     * Returns whether the attachments list is shown.
     *
     * @return true if the attachments list is shown
     */
    protected final boolean isAttachmentsEnabled(){
		return attachmentsEnabled;
	}


	/**
     * Creates all components.
     */
    private void initComponents() {
		
		document = getContext().getMainModule().getTaxData();

		// For deferred tax data that is not suspended, the deferred part is loaded by a task
		// queued on the context's event collector rather than directly here.
		if(document instanceof DeferredTaxData && !document.isSuspended())
		    getContext().getEventCollector().add(new Runnable() {
		        @Override
		        public void run() {
		            ((DeferredTaxData)document).loadDeferred();
		        }
		    });

        // init date and place fields
		dateField = new PrintDateField("date");
        placeField = new JTextField(100);
        
        onlyIfCheckBox = new JCheckBox(getLocalizedText("LabelOnlyIf"));
        onlyIfCheckBox.setOpaque(false);

        String datePattern = ProductInfo.getInstance().getFormats().getDatePattern();
        dateFormat = new SimpleDateFormat(datePattern);

        // Both fields get defaults: today's date in the product's date pattern, and the document's
        // display name as place.
        dateField.setText(dateFormat.format(new Date()));
        placeField.setText(document.getDisplayName());
		onlyIfCheckBox.setSelected(true);

        // init timestamp components
        alternativeTimestampCheckBox = new JCheckBox(getLocalizedText("LabelAlternativeTimestamp"));
        alternativeTimestampCheckBox.setOpaque(false);
        // Toggling this box enables or clears both timestamp fields in actionPerformed.
        alternativeTimestampCheckBox.addActionListener(this);
        dateTimestampField = new PrintDateField("dateTimestamp");
        // The timestamp fields use fixed day and time patterns, unlike the main date field, which
        // follows the product's date pattern.
        dateTimestampField.setDatePattern("dd.MM.yyyy");
        dateTimestampField.setEnabled(false);
        timeTimestampField = new PrintDateField("timeTimestamp");
        timeTimestampField.setDatePattern("HH:mm");
        timeTimestampField.setEnabled(false);
		
		// The three mark buttons are routed through actionPerformed to markAll, resetMarks and
		// unmarkAll.
		markNotPrintedButton = new UIFButton(getLocalizedText("MarkNotPrinted"));
		markNotPrintedButton.addActionListener(this);
		markAllButton = new UIFButton(getLocalizedText("MarkAll"));
		markAllButton.addActionListener(this);
		removeMarksButton = new UIFButton(getLocalizedText("RemoveMarks"));
		removeMarksButton.addActionListener(this);
		
		colorPrintCheckBox = new JCheckBox(getLocalizedText("ColorPrint"));
		colorPrintCheckBox.setOpaque(false);
		
		// When colour printing is unsupported the box is cleared and locked; the preselection
		// further down also checks isEnabled, so it stays off.
		if (!AppSettings.getInstance().isColorPrintSupported()) {
    		colorPrintCheckBox.setSelected(false);
    		colorPrintCheckBox.setEnabled(false);
		}

        pdfPrintCheckBox = new JCheckBox(getLocalizedText("PDFPrint"));
        pdfPrintCheckBox.setOpaque(false);

        // PDF output is preselected from the colour-preselection setting, and only when originals
        // are supported.
        if (ProductInfo.getInstance().isOriginalsSupported()) {
            pdfPrintCheckBox.setSelected(AppSettings.getInstance().isColorPrintPreselected());
        }

        // TaxPayer Option mit ActionListener
		taxPayerCheckBox = new JCheckBox(getLocalizedText("PrintCopyForTaxPayer"));
		taxPayerCheckBox.setOpaque(false);
		// Clicking this box makes actionPerformed build a new print model and forms table for the
		// other recipient.
		taxPayerCheckBox.addActionListener(this);

		skipHeaderTimestampCheckBox = new JCheckBox(getLocalizedText("SkipHeaderTimestamp"));
		skipHeaderTimestampCheckBox.setOpaque(false);
		// Starts disabled; updateOptionStates, at the end of initComponents, decides whether it
		// becomes usable.
		skipHeaderTimestampCheckBox.setEnabled(false);
	
		skipWhMovementsCheckBox = new JCheckBox(getLocalizedText("SkipWhMovements"));
		skipWhMovementsCheckBox.setOpaque(false);
		// Preselected, but createLeftOptionsPanel and updateOptionStates clear and lock it when
		// warehouse movements are a tax-payer-only option and no tax payer copy is chosen.
		skipWhMovementsCheckBox.setSelected(true);
	
		// One to ten copies in steps of one, starting at one.
		copiesSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 10, 1));
		JFormattedTextField tf = ((JSpinner.NumberEditor) copiesSpinner.getEditor()).getTextField();
		tf.setHorizontalAlignment(SwingConstants.LEADING);
		((NumberFormatter) tf.getFormatter()).setAllowsInvalid(false);
		duplexCheckBox = new JCheckBox(getLocalizedText("PrintDuplex"));
		duplexCheckBox.setOpaque(false);
		a3CheckBox = new JCheckBox(getLocalizedText("PrintDoubleSideOnA3"));
		a3CheckBox.setOpaque(false);
        // The rotate-180 box always exists; it reacts to A3 only when A3 printing is supported for
        // everyone or for tax payer copies.
        rotate180CheckBox = new JCheckBox(getLocalizedText("checkBoxRotate180"));
        rotate180CheckBox.setOpaque(false);
        rotate180CheckBox.setEnabled(false);
        if(AppSettings.getInstance().isA3PrintSupported() ||
           AppSettings.getInstance().isA3TaxPayerPrintSupported()) {

            // Selecting A3 forces duplex on and locks it, allows the rotate option, disables the
            // save button and calls selectWholeRows on the print model. Clearing A3 unlocks
            // duplex, clears and locks rotate and re-enables saving.
            a3CheckBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if(a3CheckBox.isSelected()) {
                        duplexCheckBox.setSelected(true);
                        duplexCheckBox.setEnabled(false);
                        rotate180CheckBox.setEnabled(true);
                        getSaveButton().setEnabled(false);
                        printModel.selectWholeRows();
                    } else {
                        duplexCheckBox.setEnabled(true);
                        rotate180CheckBox.setSelected(false);
                        rotate180CheckBox.setEnabled(false);
                        getSaveButton().setEnabled(true);
                    }

                }
            });

        }

        tablePanel = new JPanel(new BorderLayout());
        tablePanel.setOpaque(false);

		// taxPayerCheckBox already exists here but is unselected, so the first model is created
		// for the TaxAuthorities recipient.
		printModel = createPrintModel();
		formsTable = new FormsTable(printModel);   

		// The attachments model is fed with the attachment list from the context's attachments
		// manager.
		if (isAttachmentsEnabled()) {
			attachmentsModel = new AttachmentsModel(
					getContext().getAttachmentsManager().getAttachments(),
					attachmentsOptions);
			attachmentsTable = new AttachmentsTable(attachmentsModel);
		}

		// Colour is preselected from the settings, and ticking PDF also ticks colour; clearing PDF
		// leaves colour as it is.
		if( AppSettings.getInstance().isColorPrintSupported() && colorPrintCheckBox.isEnabled() )
		{
			// preselect color printing from the settings
			colorPrintCheckBox.setSelected( AppSettings.getInstance().isColorPrintPreselected() );

			pdfPrintCheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if(pdfPrintCheckBox.isSelected()) {
						colorPrintCheckBox.setSelected(true);
					}

				}
			});
		}

		// Subclass hooks run in this order: createPrintPanel, initListeners, then createFormPanel
		// (which calls createOptionsPanel), then getMainContent.
		createPrintPanel();
        
		initListeners();
        createFormPanel();
		getMainContent();
        // Runs last, once printModel and every check box exist, to set the states that depend on
        // the tax payer option.
        updateOptionStates();

		// At least 800 x 627: a content that needs more (its columns are in dialog units, which grow
		// with the font) widens the dialog.
		setMinimumSize(new Dimension(800, 627));
        
	}
    
	/**
	 * Called from initComponents after the print model, tables and all check boxes have been
	 * created.
	 */
	protected abstract void createPrintPanel();

    /**
     * Called by close before the base class closes the dialog.
     */
    protected abstract void onClose();

    /**
     * Called from the constructor before initComponents, while every component field is still
     * null.
     */
    protected abstract void initValues();
    
    /**
     * Called from initComponents after createPrintPanel and before the form panel is laid out.
     */
    protected abstract void initListeners();

    @Override
    public InstanceContext getContext() {
        return context;
    }

	@Override
	public void dispose() {
	    super.dispose();
	}
	

    @Override
    protected Border createContentBorder() {
        return null;
    }

	/**
	 * Its result is what createContent returns as the dialog content.
	 */
	protected abstract JPanel createMainPanel();

	/**
	 * createFormPanel gives the returned panel to a PanelBuilder, which lays the list, mark, date,
	 * misc and originals sections into it.
	 */
	protected abstract JPanel createOptionsPanel();
	
	/**
	 * actionPerformed compares the event source with these buttons by identity, so each call must
	 * return the same instance.
	 */
	protected abstract JButton getPrintButton();

	protected abstract JButton getPrintAllButton();

	protected abstract JButton getSaveButton();

	protected abstract JButton getCloseButton();

	/**
	 * A click whose source is this component is passed to onExtraAction.
	 */
	protected abstract JComponent getTabComponent();

	/**
	 * initComponents calls it once, after the form panel is built, and does not use the result.
	 */
	protected abstract JComponent getMainContent();

	protected abstract void setDialogTitle(String title);
    
	/**
	 * Returns the main panel.
	 */
	@Override
	public JComponent createContent() {

		return createMainPanel();
	}
	
	
	/**
	 * Switches title and print button between forms and attachments mode.
	 * @param attachmentsMode
	 */
	final void setAttachmentsMode(boolean attachmentsMode){
		
		// Besides the title and button text, this records the mode that doPrint reads; revalidate
		// lets the button resize to its new text.
		if (attachmentsMode){
			setDialogTitle(getLocalizedText("btnPrintAttachments"));
			getPrintButton().setText(getLocalizedText("btnPrintAttachments"));
			this.attachmentsMode = true;
		} else {
			setDialogTitle(getLocalizedText("MainTitle"));
			getPrintButton().setText(getLocalizedText("btnPrint"));
			this.attachmentsMode = false;
		}
		getPrintButton().revalidate();
		
	}

	/**
	 * Creates the selection list component which
	 * contains the form and optionaly the attachments table
	 * together with titles showing the row counts.
	 */
	private JComponent createListTabs(){
		
        // The forms table goes into the shared tablePanel, so later rebuilds replace only the
        // table inside it and keep the tabs.
        tablePanel.add(createTablePanel(formsTable), BorderLayout.CENTER);
		
		if (isAttachmentsEnabled()) {
			JComponent result;
		
			// Each tab title is the localized label followed by the row count in brackets, such as
			// " (12)" for twelve rows, counted at the moment the tabs are built.
			String formsTitle = getLocalizedText("FormsListTitle")+" ("+formsTable.getRowCount()+")";
			String attachmentsTitle = getLocalizedText("AttachmentsListTitle")+" ("+attachmentsTable.getRowCount()+")";
			
			// With originals supported, Windows gets a NativeTabbedPane and other systems a
			// JTabbedPane; without originals a HeaderTabPane is used. In all three the attachments
			// tab is added second, so index 1 means attachments mode.
			if (ProductInfo.getInstance().isOriginalsSupported()){
			    if(Utilities.IS_OS_WINDOWS){ 
					final NativeTabbedPane tabPane = new NativeTabbedPane();
					tabPane.setOpaque(false);
					tabPane.setTabStyle(0);
					tabPane.addTab(formsTitle,tablePanel);
					tabPane.addTab(attachmentsTitle, createAttachmentsPanel());
				
					tabPane.addChangeListener(new ChangeListener() {
						@Override
						public void stateChanged(ChangeEvent e) {
                            setAttachmentsMode((tabPane.getSelectedIndex() == 1));
						}
					});
					
					result = tabPane;
				
				}
			    else {
			        final JTabbedPane tabPane = new JTabbedPane();
			        tabPane.setOpaque(false);
			        tabPane.addTab(formsTitle,tablePanel);
			        tabPane.addTab(attachmentsTitle, createAttachmentsPanel());
			        tabPane.addChangeListener(new ChangeListener() {
			            @Override
			            public void stateChanged(ChangeEvent e) {
			                setAttachmentsMode((tabPane.getSelectedIndex() == 1));
			            }
			        });
			        result = tabPane;
			    }
			} else {
				final HeaderTabPane tabPane = new HeaderTabPane();
				tabPane.setOpaque(true);
				tabPane.setTabSpacing(5);
				tabPane.setBorderVisible(false);
				
				tabPane.addChangeListener(new ChangeListener() {
					@Override
					public void stateChanged(ChangeEvent e) {
                        final int tabIndex = tabPane.getSelectedIndex();
                        setAttachmentsMode(tabIndex == 1);
					}
				});
				tabPane.addTab(formsTitle,tablePanel);
				tabPane.addTab(attachmentsTitle, createAttachmentsPanel());
				result = tabPane;
			}					
			
			return result;
		
		} else {
			// Without attachments there is a titled separator, a 1dlu gap, and the table panel
			// filling the remaining height.
			FormLayout layout = new FormLayout(
				 "fill:pref:grow",
				 "pref, 1dlu, fill:pref:grow");
			PanelBuilder builder = new PanelBuilder(layout);
			CellConstraints cc = new CellConstraints();
			String listTitle = getLocalizedText("FormsListTitle")+" ("+formsTable.getRowCount()+")";
			builder.addSeparator(listTitle,cc.xy(1,1));
			builder.add(tablePanel,cc.xy(1,3));
			builder.getPanel().setOpaque(false);
			return builder.getPanel();
		}
	}
	
	
	/**
	 * Creates the form options panel.
	 */
	private JComponent createFormPanel() {
		// Row 1 holds the list and grows. The odd rows 3 to 17 pair a separator with its content
		// for the mark, date, misc and originals sections, and the even rows are gaps. The single
		// column is at least 380dlu wide.
		FormLayout layout = new FormLayout(
			 "fill:380dlu:grow",
			 "fill:pref:grow, 6dlu,pref, 1dlu, top:pref, 6dlu,pref, 2dlu, top:pref, 6dlu,pref, 1dlu, top:pref, 4dlu,pref, 1dlu, fill:pref");
		PanelBuilder builder = new PanelBuilder(layout,createOptionsPanel());
		builder.setBorder(Borders.DLU4_BORDER);
		CellConstraints cc = new CellConstraints();
		
		String titleSection3 = getLocalizedText("TitleDatePlace");
		
		// Uses the date-only title when places are disabled, matching the fields createDatePanel
		// shows.
		if (!AppSettings.getInstance().isPlaceEnabled()) titleSection3 = getLocalizedText("TitleDate");
		
		builder.add(createListTabs(), cc.xy(1, 1));
		// When the mark buttons are hidden, rows 3 and 5 stay empty, so only their gaps remain.
		if (!AppSettings.getInstance().isMarkFormsHidden()) {
		    builder.addSeparator(getLocalizedText("MarkForms"), cc.xy(1, 3));
		    builder.add(createMarkButtonsPanel(), cc.xy(1, 5));
		}
		builder.addSeparator(titleSection3,cc.xy(1,7));
		builder.add(createDatePanel(), cc.xy(1, 9));
		builder.addSeparator(getLocalizedText("Miscellaneous"),cc.xy(1,11));
		builder.add(createMiscPanel(), cc.xy(1, 13));
		
		// The originals section appears only when the product supports originals, under a
		// separator with no title.
		if (ProductInfo.getInstance().isOriginalsSupported()){
			builder.addSeparator("", cc.xy(1,15));
			builder.add(createOriginalsPanel(), cc.xy(1, 17));
		}
		
		return builder.getPanel();
	}

	
	private JComponent createOriginalsPanel() {
		
		// The document's own visual component is used when it has one; otherwise a red, bold,
		// centred notice is shown.
		JComponent content = document.getVisualComponent();
		
		if (content==null) {
		
			JLabel originalsLabel = new JLabel();
			originalsLabel.setOpaque(false);
			originalsLabel.setHorizontalAlignment(SwingConstants.CENTER);
			originalsLabel.setForeground(Color.RED);
			originalsLabel.setFont(originalsLabel.getFont().deriveFont(Font.BOLD));
			
			String originalsText = getLocalizedText("NoOriginals");
			
			// Each "|" in the text becomes an HTML line break, so a text "A|B" shows as two
			// centred lines.
			originalsText = originalsText.replaceAll("\\|", "<br>");
			originalsLabel.setText("<html><center>"+originalsText+"</center></html>");

			content = originalsLabel;
		}

		return content;
	}


	private JComponent createDatePanel() {
		
		// Columns: date label, date field of at least 70dlu, place label, place field of 100dlu
		// that may grow, then column 8 for the timestamp panel; row 3 holds the only-if box across
		// columns 3 to 7.
		FormLayout layout = new FormLayout("right:pref, 2dlu, fill:max(pref;70dlu), 6dlu, right:pref, 2dlu, left:100dlu:grow, pref:grow",
												   "pref, 2dlu, pref");
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();

		if (AppSettings.getInstance().isPlaceEnabled()) {
			builder.addLabel(getLocalizedText("LabelDate"),cc.xy(1,1));
			builder.add(dateField, cc.xy(3,1));
			
			builder.addLabel(getLocalizedText("LabelPlace"),cc.xy(5,1));
			builder.add(placeField,cc.xy(7,1));
			
			if (!AppSettings.getInstance().isOnlyIfHidden()) builder.add(onlyIfCheckBox,cc.xyw(3,3,5));
		} else {
			builder.addLabel(getLocalizedText("LabelDate"),cc.xy(1,1));
			builder.add(dateField, cc.xy(3,1));
		}

		// The timestamp panel is added only for extended printing, and createTimestampPanel may
		// still hide it.
		if(ProductInfo.getInstance().isExtendedPrintSupported()) {
            builder.add(createTimestampPanel(), cc.xy(8, 1));
		}

		builder.getPanel().setOpaque(false);
		return builder.getPanel();
	}

    private JComponent createTimestampPanel() {
	    // The leading growing gap pushes the controls to the right; the date field gets 50dlu and
	    // the time field 40dlu.
	    PanelBuilder builder = new PanelBuilder(
	            new FormLayout("8dlu:G, P, 4dlu, P, 2dlu, 50dlu, 4dlu, P, 2dlu, 40dlu",
	                           "F:P"));
	    CellConstraints cc = new CellConstraints();
        builder.add(alternativeTimestampCheckBox, cc.xy(2, 1));
        builder.addLabel(getLocalizedText("LabelDate"), cc.xy(4,1));
        builder.add(dateTimestampField, cc.xy(6, 1));
        builder.addLabel(getLocalizedText("LabelTime"), cc.xy(8, 1));
        builder.add(timeTimestampField, cc.xy(10, 1));
        builder.getPanel().setOpaque(false);

        builder.getPanel().setVisible(!AppSettings.getInstance().isTimestampHidden());

        return builder.getPanel();
    }


	private JComponent createMiscPanel(){
		
		CellConstraints cc= new CellConstraints();
		PanelBuilder builder;
		
		// In extended mode the PDF box is not shown; actionPerformed sets it from which print
		// button was pressed. Otherwise only the colour and PDF boxes appear side by side.
		if(ProductInfo.getInstance().isExtendedPrintSupported()) {
            builder = new PanelBuilder(new FormLayout("P, 4dlu:G, P", "T:P"));
            builder.add(createLeftOptionsPanel(), cc.xy(1, 1));
            builder.add(createCopyOptionsPanel(), cc.xy(3, 1));

		} else {
            builder = new PanelBuilder(new FormLayout("P, 10dlu, P", "P"));
            builder.add(colorPrintCheckBox, cc.xy(1,1));
            builder.add(pdfPrintCheckBox, cc.xy(3,1));
		}
		builder.getPanel().setOpaque(false);
		
		return builder.getPanel();
	}

	private Component createLeftOptionsPanel() {
		CellConstraints cc = new CellConstraints();
		// Three rows: colour, tax payer and skip-header on the first, languages on the second, and
		// the warehouse-movements option on the third.
		PanelBuilder builder = new PanelBuilder(new FormLayout("P, 10dlu, P, 10dlu, P", "P, P, P"));
		builder.add(colorPrintCheckBox, cc.xy(1, 1));
		builder.add(taxPayerCheckBox, cc.xy(3, 1));
		builder.add(skipHeaderTimestampCheckBox, cc.xy(5, 1));
		JComponent languagesPanel = createLanguagesPanel();
		// createLanguagesPanel returns null when no alternative language applies, and the second
		// row then stays empty.
		if (languagesPanel != null) {
			builder.add(languagesPanel, cc.xyw(1, 2, 5));
		}
		if (AppSettings.getInstance().isWhMovementsOptionSupported()) {
			builder.add(createSkipPanel(), cc.xyw(1, 3, 5));
			// In tax-payer-only mode the option starts cleared and locked; updateOptionStates
			// unlocks it once a tax payer copy is chosen.
			if (AppSettings.getInstance().isWhMovementsTaxPayerOnly()) {
				skipWhMovementsCheckBox.setSelected(false);
				skipWhMovementsCheckBox.setEnabled(false);
			}
		}
		builder.getPanel().setOpaque(false);
		return builder.getPanel();
	}

	private Component createCopyOptionsPanel() {
		PanelBuilder builder = new PanelBuilder(new FormLayout("P", "P, P, P, P"));
		CellConstraints cc = new CellConstraints();
		builder.add(createCopiesPanel(), cc.xy(1, 1));
		builder.add(duplexCheckBox, cc.xy(1, 2));
		builder.add(a3CheckBox, cc.xy(1, 3));
		builder.add(rotate180CheckBox, cc.xy(1, 4));
		// Without general A3 support both boxes are cleared and locked here; updateOptionStates
		// may unlock them for tax payer copies.
		if (!AppSettings.getInstance().isA3PrintSupported()) {
			a3CheckBox.setSelected(false);
			rotate180CheckBox.setSelected(false);
			a3CheckBox.setEnabled(false);
			rotate180CheckBox.setEnabled(false);
		}
		builder.getPanel().setOpaque(false);
		return builder.getPanel();
	}

	private Component createCopiesPanel() {
		PanelBuilder builder = new PanelBuilder(new FormLayout("P, 2dlu, P", "P"));
		CellConstraints cc = new CellConstraints();
		builder.addLabel(getLocalizedText("CopiesCount"), cc.xy(1, 1));
		builder.add(copiesSpinner, cc.xy(3, 1));
		builder.getPanel().setOpaque(false);
		return builder.getPanel();
	}

	private JComponent createSkipPanel() {
		FormLayout layout = new FormLayout("pref", "pref");
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();
		
		builder.add(skipWhMovementsCheckBox,cc.xy(1,1));
		builder.getPanel().setOpaque(false);
		
		return builder.getPanel();
	}

	private JComponent createLanguagesPanel() {

		// The panel needs product support for some kind of alternative language, the setting that
		// enables it, at least two available locales and at least one locale whose language
		// differs from the default.
		if((ProductInfo.getInstance().hasAlternativeLanguages()
				|| ProductInfo.getInstance().hasTranslatedForms()
				|| ProductInfo.getInstance().hasTranslatedDocuments())
				&& AppSettings.getInstance().isAlternativeLanguagePrintEnabled()) {
			final List languages = ProductInfo.getInstance().getAvailableLocales();
			if (languages.size() > 1 && getFirstAlternativeLocale() != null) {
				final CellConstraints cc = new CellConstraints();
				final PanelBuilder builder = new PanelBuilder(new FormLayout("P, 10dlu, P, 10dlu, P", "P"));
				firstLanguageCheckBox = new JCheckBox(formatLanguageLabel(getFirstAlternativeLocale()));
				firstLanguageCheckBox.setOpaque(false);
				builder.add(firstLanguageCheckBox, cc.xy(1, 1));
				// With two alternatives, the ButtonGroup keeps at most one of the two boxes
				// selected.
				if (languages.size() > 2 && getSecondAlternativeLocale() != null) {
					secondLanguageCheckBox = new JCheckBox(formatLanguageLabel(getSecondAlternativeLocale()));
					secondLanguageCheckBox.setOpaque(false);
					builder.add(secondLanguageCheckBox, cc.xy(3, 1));
					final ButtonGroup group = new ButtonGroup();
					group.add(firstLanguageCheckBox);
					group.add(secondLanguageCheckBox);
				}
				// With more than three locales only the first two alternatives are offered, and a
				// warning with an exception, for its stack trace, is logged.
				if (languages.size() > 3) {
					logger.log(Level.WARNING, "Unexpected.", new Exception("Only 2 alternative languages are supported."));
				}
				builder.setOpaque(false);
				return builder.getPanel();
			}
		}
		return null;
	}

	private String formatLanguageLabel(final Locale language) {
		// The language's display name, in the default locale, is put into the localized pattern.
		return MessageFormat.format(
				getLocalizedText("PrintOnAlternativeLanguage"),
				language.getDisplayLanguage());
	}
	
	/**
	 * Only the language part is compared, so with a default of German the locales fr, German and
	 * it give French. A German locale with a different country still counts as German, and null is
	 * returned when every locale shares the default language.
	 */
	final Locale getFirstAlternativeLocale() {
		for (final Iterator i = ProductInfo.getInstance().getAvailableLocales().iterator() ; i.hasNext() ;) {
			final Locale locale = (Locale) i.next() ;
			if (!locale.getLanguage().equals(Locale.getDefault().getLanguage()))
			{
				return locale ;
			}
		}
		return null ;
	}

	/**
	 * count skips the first non-default language, so for de, fr, it with a German default the
	 * result is it; with only one alternative it is null.
	 */
	final Locale getSecondAlternativeLocale() {
		int count = 0 ;
		for (final Iterator i = ProductInfo.getInstance().getAvailableLocales().iterator() ; i.hasNext() ;) {
			final Locale locale = (Locale) i.next() ;
			if (!locale.getLanguage().equals(Locale.getDefault().getLanguage()))
			{
				if (count > 0) return locale ;
				count++ ;
			}
		}
		return null ;
	}
	
	private JComponent createMarkButtonsPanel(){
		
		final JPanel panel = ButtonBarFactory.buildCenteredBar(
				markAllButton, markNotPrintedButton,removeMarksButton);
		
		panel.setOpaque(false);
		return panel;

	}
	
	private JComponent createTablePanel(FormsTable table) {

		// prepare must run on the table before it is wrapped in its scroll pane.
		table.prepare();

		return wrapInBorderPanel(
				TableScrollPanes.createScrollPane(table,TableScrollPanes.getViewportSize(table, 8))
				);
	}
	
	
	private JComponent createAttachmentsPanel() {

		attachmentsTable.prepare();
		return wrapInBorderPanel( 
				TableScrollPanes.createScrollPane(attachmentsTable,TableScrollPanes.getViewportSize(attachmentsTable, 8))
				);
	}
	
	private JComponent wrapInBorderPanel(JComponent c){
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		// Leaves a 2-pixel gap above the table.
		panel.setBorder(new EmptyBorder(2,0,0,0));
		
		panel.add(c, BorderLayout.CENTER);
		
		return panel;
	}	
	
    //******************************************************************************
    //                              ACTIONS
    //******************************************************************************
	
	private void doPrint(boolean closePrintDialog) {
		
		// Cleared before any check, so isPrintRequested is false after every print attempt, even
		// one that prints nothing.
		printRequested = false;
		
		// In attachments mode nothing happens without at least one attachment row. With
		// closePrintDialog the dialog is accepted; otherwise the main controller's printJob is
		// given this dialog.
		if (isAttachmentsEnabled() && attachmentsMode){
			if (attachmentsModel.getRowCount()>0){
				if (closePrintDialog) accept();
				else getContext().getMainController().printJob(this);
			}
			
		} else {
			// The forms path needs at least one marked row.
			if( printModel.hasSelection() ) {
			    if( isAttachmentsEnabled() &&
			            attachmentsModel.getRowCount() > 0 ) {
			        // ask question if attachments should be printed as well
			        int answer = com.beltavia.app.tool.MessageBox.showQuestion(this,
                            getLocalizedText("QuestionPrintAttachments"),
                            1);
			        if( answer == 2 ||
			                answer == -1 ) {
			            return;
			        }
			        printAttachments = answer == 0;
			    }

			    // Place, date and the only-if flag are saved before the dialog is accepted or the
			    // job is started.
			    savePrintSettings();
				if (closePrintDialog) accept();
				else getContext().getMainController().printJob(this);
			}	
		}
	}
	

    /**
     * Repaints the forms and attachments tables.
     */
    @Override
    public void refreshTables() {
    	
    	// Posting the repaint to the event dispatch thread lets it be requested from any thread;
    	// attachmentsModel is null when attachments are disabled, so that table is skipped.
    	Runnable r = new Runnable(){    		
    		@Override
    		public void run(){
    			
    			if (attachmentsModel!=null){
    				attachmentsTable.invalidate();
    				attachmentsTable.repaint();
    			}
    			
    			formsTable.invalidate();
    			formsTable.repaint();
    			
    		}
    	};
    	
		SwingUtilities.invokeLater(r);

    }

    //******************************************************************************
    //                              EVENTS
    //******************************************************************************

	@Override
	public void actionPerformed(ActionEvent e) {
		if( e.getSource() == getCloseButton() ) {
			cancel();
		}
        else if (e.getSource() == getPrintButton()) {
         
        	// If the selected printer does not support A3, an error is shown and nothing is
        	// printed.
        	if (isA3() && 
          			!ErrorDialogs.supportsA3(new PrinterSelection(getContext()).getSelectedPrinter())) {
        		com.beltavia.app.tool.MessageBox.showError(LocaleResources.getFallbackString("Framework", "Printing.NotSupportedA3.text"));
        		return;
        	}

            // In extended mode the plain print button turns PDF output off, while print-all below
            // turns it on. Both close the dialog only when originals are supported.
            if (ProductInfo.getInstance().isExtendedPrintSupported()) {
                pdfPrintCheckBox.setSelected(false);
            }
        	doPrint(ProductInfo.getInstance().isOriginalsSupported());
        }
		
		else if (e.getSource() == getPrintAllButton()) {
		
			pdfPrintCheckBox.setSelected(true);
			doPrint(ProductInfo.getInstance().isOriginalsSupported());
		
		} else if (e.getSource() == getSaveButton()) {
            // printRequested becomes true even without a selection, but settings are saved and the
            // dialog accepted only when something is marked.
            printRequested = true;
            if( printModel.hasSelection() ) {
				savePrintSettings();
                accept();
            }
        } else if (e.getSource() == markNotPrintedButton) {
            resetMarks();
        } else if (e.getSource() == markAllButton) {
            markAll();
        } else if (e.getSource() == removeMarksButton) {
            unmarkAll();
        } else if (e.getSource() == taxPayerCheckBox) {
        	
    		// The new model takes its recipient from the box's new state. The old table is swapped
    		// out of tablePanel before both fields point to the new pair, and applyTaxPayer and
    		// updateOptionStates then act on the new model.
    		PrintModel newPrintModel = createPrintModel();
    		FormsTable newFormsTable = new FormsTable(newPrintModel);
    		
    		tablePanel.removeAll();
    		tablePanel.add(createTablePanel(newFormsTable), BorderLayout.CENTER);
    		tablePanel.revalidate();
    		tablePanel.repaint();
    		
    		printModel = newPrintModel;
    		formsTable = newFormsTable;
    		
            applyTaxPayer();
            updateOptionStates();
        }
		
		else if (e.getSource() == getTabComponent()) {
			onExtraAction();
        }
        else if( e.getSource() == alternativeTimestampCheckBox ) {
            // Ticking fills both fields with the current moment; clearing sets both to null, so
            // getTimestamp returns null.
            boolean enabled = alternativeTimestampCheckBox.isSelected();
            dateTimestampField.setEnabled(enabled);
            timeTimestampField.setEnabled(enabled);
            if( enabled ) {
                Date now = new Date();
                dateTimestampField.setValue(now);
                timeTimestampField.setValue(now);
            } else {
                dateTimestampField.setValue(null);
                timeTimestampField.setValue(null);
            }
        }
    }

    @Override
    public void close() {
        // Gives subclasses their onClose step before the base class closes the dialog.
        onClose();
        super.close();
    }

	/**
	 * Does nothing here; subclasses override it to react to the tab component's action.
	 */
	protected void onExtraAction(){
		return;
	}

    //******************************************************************************
    //                              ACCESS
    //******************************************************************************

    /**
	 * Returns whether the dialog was left with the save button instead of
	 * a print button.
	 */
    /** True: this dialog chose the printer's options, so the print goes direct. */
    public boolean isDialogEnabled() {
        return true;
    }

    public boolean isPrintRequested() {
        return printRequested;
    }


    /**
     * The place and date texts are trimmed before being passed on together with the document and
     * the only-if flag.
     */
    private void savePrintSettings() {
        // save print settings such as place, date and color
        ErrorDialogs.savePrintSettings(document, placeField.getText().trim(),
                dateField.getText().trim(), onlyIfCheckBox.isSelected());
    }

    /**
     * The print set is taken from the builder before clear and dispose run on it.
     */
    private PrintSet buildPrintJob() {
        PrintSetBuilder builder = new PrintSetBuilder(this);
        builder.build();
        PrintSet printSet = builder.getPrintSet();
        builder.clear();
        builder.dispose();
        builder = null;

        return printSet;
    }
    
      
    /**
     * Builds the print set for the selected forms.
     */
    public PrintSet getPrintJob() {
    	
    	// Each call creates a new builder, so each call returns a newly built print set.
    	return buildPrintJob();

    }
    
	/**
	 * Unmarks all forms which have not been printed.
	 */
    private void resetMarks() {
        // Both models reset their page flags; the attachments model only when attachments are
        // enabled.
        printModel.resetPageFlags();
        if( isAttachmentsEnabled() ) {
	    	attachmentsModel.resetPageFlags();
	    }
    }
    
    /**
     * Marks all printable documents.
     */
    private void markAll() {
        printModel.setAllSelected( true );
        if( isAttachmentsEnabled() ) {
        	attachmentsModel.setAllSelected( true );
        }
    }
    
    /**
     * Unmarks all documents.
     */
    private void unmarkAll() {
        printModel.setAllSelected( false );
        if( isAttachmentsEnabled() ) {
        	attachmentsModel.setAllSelected( false );
        }
    }
    
    /**
     * Applies the value of the tax payer option to the print model.
     */
    private void applyTaxPayer() {
        printModel.setTaxPayerCopy(taxPayerCheckBox.isSelected());
    }
    
    /**
     * Sets some options to possible values.
     */
    private void updateOptionStates() {
        // Skip-header is usable only with a tax payer copy unless the setting always allows it,
        // and it is cleared whenever it is locked.
        boolean taxPayerSelected = taxPayerCheckBox.isSelected();
        printModel.updateTaxPayerOptions(taxPayerSelected);
        if( !taxPayerSelected && !AppSettings.getInstance().isSkipHeaderTimestampAlwaysAllowed() ) {
            skipHeaderTimestampCheckBox.setSelected(false);
            skipHeaderTimestampCheckBox.setEnabled(false);
        }
        else {
            skipHeaderTimestampCheckBox.setEnabled(true);
        }
        // The warehouse-movements box is unlocked by a tax payer copy and, in tax-payer-only mode,
        // cleared and locked otherwise.
        if (AppSettings.getInstance().isWhMovementsOptionSupported()) {
        	if( taxPayerSelected ) {
        		skipWhMovementsCheckBox.setEnabled(true);
        	}
        	else if (AppSettings.getInstance().isWhMovementsTaxPayerOnly()) {
        		skipWhMovementsCheckBox.setSelected(false);
        		skipWhMovementsCheckBox.setEnabled(false);
        	}
        }
        // Without general A3 support but with tax payer A3 support, every call clears A3 and
        // rotate, and both are usable only while the tax payer box is ticked.
        if (!AppSettings.getInstance().isA3PrintSupported()) {
        	if (AppSettings.getInstance().isA3TaxPayerPrintSupported()) {
        		a3CheckBox.setSelected(false);
        		rotate180CheckBox.setSelected(false);
        		a3CheckBox.setEnabled(taxPayerSelected);
        		rotate180CheckBox.setEnabled(taxPayerSelected);
        	}
        }
    }

    public boolean isBlackAndWhite() {
        return !colorPrintCheckBox.isSelected();
    }

	protected boolean isColorSelected(){
	    return colorPrintCheckBox.isSelected();
	}

    protected void setColorPrint(boolean value){
        colorPrintCheckBox.setSelected(value);
    }

    public boolean isPdfOutput() {
        return pdfPrintCheckBox.isSelected();
    }

    public boolean isTaxPayerCopy() {
        return taxPayerCheckBox.isSelected();
    }

    public boolean isSkipHeaderTimestamp() {
        return skipHeaderTimestampCheckBox.isSelected();
    }
    
 protected final void setSkipHeaderTimestamp(boolean value){
        
        skipHeaderTimestampCheckBox.setSelected(value);
        
    }
    
    public boolean isWhMovementsIncluded() {
        return !skipWhMovementsCheckBox.isSelected();
    }
    
    /**
     * Passing true clears the skip box, so isWhMovementsIncluded then returns true; passing false
     * selects it.
     */
    public void setSkipWhMovements(final boolean value){
    	skipWhMovementsCheckBox.setSelected(!value);//inverted; GUI-property-name is not usable
    }
    
    public boolean isDuplex() {
        return duplexCheckBox.isSelected();
    }

    protected void setDuplex(boolean value){
        duplexCheckBox.setSelected(value);
    }

    public boolean isA3() {
    	return a3CheckBox.isSelected();
    }

     /**
      * Unlike the click listener, this leaves duplex and the save button untouched; rotate is
      * unlocked only if A3 ends up both enabled and selected, otherwise it is cleared and locked.
      */
     protected void setA3(boolean value){
        a3CheckBox.setSelected(value);
         if (a3CheckBox.isEnabled() &&
             a3CheckBox.isSelected()) {
             rotate180CheckBox.setEnabled(true);
         } else {
             rotate180CheckBox.setSelected(false);
             rotate180CheckBox.setEnabled(false);
         }
    }

    public boolean isRotate180() {
    	return rotate180CheckBox.isSelected();
    }

    protected void setRotate180(boolean value){
       rotate180CheckBox.setSelected(value);
    }

    /**
     * The result is never below 1: a non-numeric value gives 1, and a value of 0 gives max(1, 0) =
     * 1.
     */
    public int getCopiesCount() {
        int copies = 1;
        Object value = copiesSpinner.getValue();
        if (value instanceof Number) {
            copies =  Math.max(copies, ((Number)value).intValue());
        }
        return copies;
    }

    /**
     * For example the key "CopiesCount" is looked up as "dlgPrintAll.CopiesCount.text" in the
     * "Framework" resources.
     */
    protected final String getLocalizedText(String key) {
        return LocaleResources.getFallbackString("Framework", "dlgPrintAll." + key	 + ".text");
    }
    
    public boolean isTimestampEnabled() {
       return alternativeTimestampCheckBox.isSelected();
    }

    /**
     * The result starts from the current moment. The date field replaces day, month and year, and
     * the time field replaces hour and minute, so a time of 14:30 with an empty date gives today
     * at 14:30 with the current seconds. It is null when the box is off or both fields are empty.
     */
    public Date getTimestamp() {
        Date result = null;
        boolean created = false;
        if (isTimestampEnabled()) {
            GregorianCalendar timestamp = new GregorianCalendar();
            if(dateTimestampField.getValue() != null) {
                created = true;
                GregorianCalendar date = new GregorianCalendar();
                date.setTime((Date)dateTimestampField.getValue());
                timestamp.set(
                        GregorianCalendar.DAY_OF_MONTH,
                        date.get(GregorianCalendar.DAY_OF_MONTH));
                timestamp.set(
                        GregorianCalendar.MONTH, 
                        date.get(GregorianCalendar.MONTH));
                timestamp.set(
                        GregorianCalendar.YEAR, 
                        date.get(GregorianCalendar.YEAR));
                
            }
            if(timeTimestampField.getValue() != null) {
                created = true;
                GregorianCalendar time = new GregorianCalendar();
                time.setTime((Date)timeTimestampField.getValue());
                timestamp.set(
                        GregorianCalendar.HOUR_OF_DAY, 
                        time.get(GregorianCalendar.HOUR_OF_DAY));
                timestamp.set(
                        GregorianCalendar.MINUTE, 
                        time.get(GregorianCalendar.MINUTE));
            }
            if (created) {
                result = timestamp.getTime();
            }
        }
        
        return result;
    }

	/**
	 * Forces the tax payer copy on and locks the box, then rebuilds the model and table as the tax
	 * payer click does.
	 */
	public void resetTaxPayerMode() {
		
		taxPayerCheckBox.setSelected(true);
		taxPayerCheckBox.setEnabled(false);
		
		PrintModel  newPrintModel = createPrintModel();
		FormsTable newFormsTable = new FormsTable(newPrintModel);
		
		tablePanel.removeAll();
		tablePanel.add(createTablePanel(newFormsTable), BorderLayout.CENTER);
		
		printModel = newPrintModel;
		formsTable = newFormsTable;
		
        applyTaxPayer();
        
        updateOptionStates();
	}

	/**
	 * The recipient is TaxPayer only when the tax payer box exists and is selected, otherwise
	 * TaxAuthorities; "dlgPrintAll" is the same prefix getLocalizedText uses.
	 */
	private PrintModel createPrintModel() {
		
		RecipientType recipient = 
			RecipientType.TaxAuthorities;
		
		if (taxPayerCheckBox != null && 
				taxPayerCheckBox.isSelected()){
			recipient = RecipientType.TaxPayer;
		}

        return new PrintModel(getContext().getMainModule(), recipient, "dlgPrintAll");
		
	}

}
