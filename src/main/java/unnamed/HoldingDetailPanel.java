/*
 * Builds and runs a one-row Swing form that shows a single holding's values for a tax period. The
 * values are an opening and a closing quantity, purchase and sale dates, a tax value and four
 * read-only revenue and tax amounts, each in a column with a header cell above a value cell. The
 * constructor first builds the component tree in initComponents. Then updateContent applies theme
 * colours and message texts, gives the nine input fields their data paths and binds them through
 * the storage adapter of the given period calculation. Which columns show depends on the holding's
 * category and group and on flags from the period's configuration service. The binding and
 * listeners made along the way belong to the panel and are released together in dispose.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import com.beltavia.app.tool.Disposable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

/**
 * Swing panel that also implements Disposable. The binding, the balance summary, the model
 * listener and the optional focus listener it creates are released only when dispose is called, so
 * whoever places the panel controls how long they live.
 */
class HoldingDetailPanel extends JPanel implements Disposable {
    private static final Logger logger = Logger.getLogger(HoldingDetailPanel.class.getName());

    // populated in updateContent
    private PanelView tableBinding;

    // reference to the holding type for conditional panel visibility
    private SecurityGroup holdingType;

    // created for the quantity label in updateContent
    private TaxValueLabelPanel balanceSummary;

    // listener to trigger initial focus when panel becomes visible
    private ComponentAdapter shownListener;

    // created for this panel in the constructor
    private ClosingBalanceIncorrectListener modelWatcher;

    /**
     * Builds the panel in a fixed order: components first, then content and binding, then the
     * model listener. context supplies the period dates, the configuration flags and the storage
     * adapter. holdingType selects the captions and the visible columns. When autoFocus is true, a
     * listener is added that moves focus to the opening balance field whenever the panel is shown.
     */
    public HoldingDetailPanel(final AbstractTaxPeriodCalc context, final SecurityGroup holdingType, final boolean autoFocus) {
        // Stored before initComponents and updateContent because updateContent and every show
        // method read it. A null group would throw a NullPointerException at the first getCategory
        // call in updateContent.
        this.holdingType = holdingType;

        // Must run before updateContent, which sets text, colours, paths and bindings on the
        // fields created here. Calling them the other way round would dereference fields that are
        // still null.
        initComponents();

        // updateContent is private and called only from here, so balanceSummary and tableBinding
        // are each created exactly once per panel.
        updateContent(context);

        // initialize the balance incorrect listener
        modelWatcher = new ClosingBalanceIncorrectListener(this, context.getStorageAdapter());

        // register listener for initial focus when panel becomes visible
        if (autoFocus) {
            // Kept in a field so dispose can detach it. The listener is not removed after its
            // first event, so focus goes back to the opening balance field every time the panel is
            // shown again, not only the first time.
            shownListener = new ComponentAdapter() {
                @Override
                public void componentShown(ComponentEvent e) {
                    // Deferred with invokeLater so the request runs after the events already
                    // queued, including the rest of the show handling. requestFocusInWindow
                    // returns false and moves no focus if the field is not showing at that moment.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            openingBalanceField.requestFocusInWindow();
                        }
                    });
                }
            };
            // Registered only when autoFocus is true. Otherwise shownListener stays null and
            // dispose skips its removal.
            addComponentListener(shownListener);
        }
    }

    /**
     * Releases the four resources one after another and nulls each reference, so a second call
     * finds only nulls and does nothing. The panel is not removed from its parent, and the Swing
     * components built in initComponents are left as they are.
     */
    @Override
    public void dispose() {
        // Each of the four blocks checks for null first, so calling dispose again after a full run
        // is harmless.
        if (modelWatcher != null) {
            modelWatcher.dispose();
            modelWatcher = null;
        }

        // Detaching the shown listener stops any later show event from queuing a focus request on
        // a panel that has already been disposed.
        if (shownListener != null) {
            removeComponentListener(shownListener);
            shownListener = null;
        }

        // balanceSummary, modelWatcher and the binding were all created with the same storage
        // adapter from the context. Each is released through its own call here.
        if (balanceSummary != null) {
            balanceSummary.dispose();
            balanceSummary = null;
        }

        // The binding over the nine input fields is released last, through unbind rather than
        // dispose, and the reference is cleared.
        if (tableBinding != null) {
            tableBinding.unbind();
            tableBinding = null;
        }
    }

    /**
     * Turns opacity on as well as setting the colour. Swing fills a component's background only
     * when the component is opaque, so on the panels made transparent in initComponents the colour
     * alone would never be painted.
     */
    private void setOpaqueBackground(JComponent component, Color color) {
        component.setOpaque(true);
        component.setBackground(color);
    }

    /**
     * Fills in everything that depends on the context and the holding group: theme colours,
     * captions, period dates, data paths, the binding and column visibility. The steps run top to
     * bottom. The paths are assigned before createBinding receives the fields, and the visibility
     * checks read the configuration service of this same context.
     */
    private void updateContent(AbstractTaxPeriodCalc context) {
        // set panel background colors from theme
        setOpaqueBackground(this, UiTheme.getInstance().getColor(ThemeScreenKey.KURSLISTE_DIALOG, ThemeColorKey.PANEL_GRAY_BACKGROUND));

        // set cell panel backgrounds for column headers from theme
        Color headerBg = UiTheme.getInstance().getColor(ThemeScreenKey.GENERAL_TABLE, ThemeColorKey.TABLE_HEADER_BACKGROUND);
        // Each header cell gets the shared table-header colour and becomes opaque, even where
        // initComponents had set it transparent. Only the top cells of the columns and the top
        // empty cell are styled this way; the value cells below stay transparent over the panel's
        // own grey.
        setOpaqueBackground(stueckzahlStartTitle, headerBg);
        setOpaqueBackground(stueckzahlEndTitle, headerBg);
        setOpaqueBackground(kaufdatumTitle, headerBg);
        setOpaqueBackground(verkaufsdatumTitle, headerBg);
        setOpaqueBackground(steuerwertTitle, headerBg);
        setOpaqueBackground(ertragMitTitle, headerBg);
        setOpaqueBackground(ertragOhneTitle, headerBg);
        setOpaqueBackground(pauschSteueranrTitle, headerBg);
        setOpaqueBackground(rueckbechaltUsaTitle, headerBg);

        // set empty cell background from theme
        setOpaqueBackground(topEmptyCell, headerBg);

        // title text and left spacer depend on whether this is Übrige Guthaben
        if (holdingType.getCategory() == SecurityCategory.UebrigeGuthaben) {
            // For the Übrige Guthaben category the title uses the summary text and the left spacer
            // column is shown. Because the quantity and both date columns are hidden for this
            // category, the spacer then sits just before the tax value column.
            titleLabel.setText(SecuritiesMessages.get("panelBestand.Zusammenfassung"));
            leftSpacerPanel.setVisible(true);
        } else {
            // Every other category gets the holding title text and has the spacer panel hidden, so
            // the quantity column comes first in the row.
            titleLabel.setText(SecuritiesMessages.get("panelBestand.IhrBestand"));
            leftSpacerPanel.setVisible(false);
        }

        // update stueckzahlLabel - "Stückzahl" or "Nennwert" for bonds
        if (holdingType.getCategory() == SecurityCategory.Anleihen) {
            // Bonds (category Anleihen) caption the quantity column with the face-value text. All
            // other categories get the piece-count text, including Übrige Guthaben, where that
            // column is hidden anyway.
            stueckzahlLabel.setText(SecuritiesMessages.get("panelBestand.Nennwert"));
        } else {
            stueckzahlLabel.setText(SecuritiesMessages.get("panelBestand.Stueckzahl"));
        }

        // update taxPeriodStartLabel - format the start date
        taxPeriodStartLabel.setText(
            formatPeriodStart(context.getPeriodStart())
        );

        // update taxPeriodEndLabel - format the end date
        taxPeriodEndLabel.setText(
            formatPeriodEnd(context.getPeriodEnd())
        );

        // set kaufdatum/verkaufsdatum labels
        kaufdatumLabel.setText(getPurchaseDateLabel());
        // Both date captions are fetched through helper methods, while the remaining captions
        // below are looked up inline with their message keys.
        verkaufsdatumLabel.setText(getSaleDateLabel());

        // update steuerwertLabel with currency text
        steuerwertLabel.setText(SecuritiesMessages.get("panelBestand.SteuerwertCHF"));

        // update ertragMitLabel
        ertragMitLabel.setText(SecuritiesMessages.get("panelBestand.ErtragMit"));

        // update ertragOhneLabel
        ertragOhneLabel.setText(SecuritiesMessages.get("panelBestand.ErtragOhne"));

        // update pauschSteueranrLabel
        pauschSteueranrLabel.setText(SecuritiesMessages.get("panelBestand.PauschSteueranr"));

        // update rueckbechaltUsaLabel
        rueckbechaltUsaLabel.setText(SecuritiesMessages.get("panelBestand.RueckbechaltUSA"));

        // create the balance summary for the quantity label
        balanceSummary = new TaxValueLabelPanel(context.getStorageAdapter(), stueckzahlLabel);

        // build list of input components for data binding
        List<BoundComponent> boundFields = new ArrayList<>();
        // The list holds exactly the nine input fields that get paths in bindFieldPaths, in the
        // same left-to-right column order. The period labels and captions are not bound and keep
        // the text set above.
        boundFields.add(openingBalanceField);
        boundFields.add(faceValueQuantityField);
        boundFields.add(kaufdatumInput);
        boundFields.add(verkaufsdatumInput);
        boundFields.add(steuerwertInput);
        boundFields.add(ertragMitInput);
        boundFields.add(ertragOhneInput);
        boundFields.add(pauschSteueranrInput);
        boundFields.add(rueckbechaltUsaInput);

        // assign the data paths of the fields
        bindFieldPaths();

        // bind fields to security details
        tableBinding = createBinding(boundFields, context);

        // set field visibility based on security category
        stueckzahlStartPanel.setVisible(showQuantityFields());
        // Visibility is set only after the binding is created, and all nine fields are in the
        // binding whatever their visibility. Hidden columns therefore stay bound, just not shown.
        // showQuantityFields is called once for each quantity column, so the start and end columns
        // always appear or disappear together.
        stueckzahlEndPanel.setVisible(showQuantityFields());
        kaufdatumPanel.setVisible(showPurchaseDateFields());
        verkaufsdatumPanel.setVisible(showSaleDateFields());
        steuerwertPanel.setVisible(showTaxValueFields());

        // set field visibility based on config and category
        ertragMitPanel.setVisible(showEarningsWithTax(context));
        // These four also depend on configuration flags. Both withholding columns read
        // isWithholdingEnabled, so turning that flag off hides both of them for every group.
        ertragOhnePanel.setVisible(showEarningsWithoutTax(context));
        pauschSteueranrPanel.setVisible(showFlatRateTax(context));
        rueckbechaltUsaPanel.setVisible(showUsaWithholding(context));
    }

    // visibility logic based on holding category and config
    private boolean showQuantityFields() {
        // True for every category except Übrige Guthaben. The purchase and sale date checks below
        // use the identical test, so the two quantity and two date columns always switch together.
        return holdingType.getCategory() != SecurityCategory.UebrigeGuthaben;
    }

    /**
     * Same rule as the quantity columns: the purchase date column is hidden only for Übrige
     * Guthaben.
     */
    private boolean showPurchaseDateFields() {
        return holdingType.getCategory() != SecurityCategory.UebrigeGuthaben;
    }

    /**
     * The sale date column follows the identical rule, which keeps both date columns in step.
     */
    private boolean showSaleDateFields() {
        return holdingType.getCategory() != SecurityCategory.UebrigeGuthaben;
    }

    /**
     * Shown for every category except two Übrige Guthaben groups. Example: group Lotteriegewinn in
     * that category returns false. Group ErtragloseKapitalie, which hides all four revenue and tax
     * columns, still shows its tax value because it is not named in this switch.
     */
    private boolean showTaxValueFields() {
        // hide for certain übrige Guthaben types
        if (holdingType.getCategory() == SecurityCategory.UebrigeGuthaben) {
            // Switches on the group's enum constant itself. A group not named in the cases leaves
            // the switch, which has no default, and reaches the final return true.
            switch (holdingType) {
                case Lotteriegewinn:
                case VerguetungsAusgleichszins:
                    return false;
            }
        }
        return true;
    }

    /**
     * Starts from the configuration flag isEarningsTaxable and can only narrow it: the switch can
     * force false but never turns a false flag into true. Example: flag true and group
     * VerguetungsAusgleichszins gives false, flag true and group Lotteriegewinn gives true, and
     * flag false gives false for every group.
     */
    private boolean showEarningsWithTax(AbstractTaxPeriodCalc context) {
        boolean baseVisible = context.getConfigService().isEarningsTaxable();
        // hide for certain Übrige Guthaben types
        if (holdingType.getCategory() == SecurityCategory.UebrigeGuthaben) {
            // The category test guards the switch, so the named groups hide this column only when
            // their category is Übrige Guthaben.
            switch (holdingType) {
                case VerguetungsAusgleichszins:
                case ErtragloseKapitalie:
                    return false;
            }
        }
        return baseVisible;
    }

    /**
     * Same pattern, starting from isEarningsUntaxed. Only ErtragloseKapitalie is excluded here, so
     * VerguetungsAusgleichszins, which is hidden in the taxable column, still shows this column
     * when the flag is set.
     */
    private boolean showEarningsWithoutTax(AbstractTaxPeriodCalc context) {
        boolean baseVisible = context.getConfigService().isEarningsUntaxed();
        // hide for certain Übrige Guthaben types
        if (holdingType.getCategory() == SecurityCategory.UebrigeGuthaben) {
            switch (holdingType) {
                case ErtragloseKapitalie:
                    return false;
            }
        }
        return baseVisible;
    }

    /**
     * Starts from isWithholdingEnabled and is hidden for ErtragloseKapitalie in Übrige Guthaben.
     * Example: flag true and group Lotteriegewinn in that category gives true, while group
     * ErtragloseKapitalie gives false.
     */
    private boolean showFlatRateTax(AbstractTaxPeriodCalc context) {
        boolean baseVisible = context.getConfigService().isWithholdingEnabled();
        // hide for certain Übrige Guthaben types
        if (holdingType.getCategory() == SecurityCategory.UebrigeGuthaben) {
            switch (holdingType) {
                case ErtragloseKapitalie:
                    return false;
            }
        }
        return baseVisible;
    }

    /**
     * Reads the same flag and excludes the same group as showFlatRateTax, so for any context and
     * group the two methods return the same value. The flat-rate and USA columns therefore always
     * show or hide together.
     */
    private boolean showUsaWithholding(AbstractTaxPeriodCalc context) {
        boolean baseVisible = context.getConfigService().isWithholdingEnabled();
        // hide for certain Übrige Guthaben types
        if (holdingType.getCategory() == SecurityCategory.UebrigeGuthaben) {
            switch (holdingType) {
                case ErtragloseKapitalie:
                    return false;
            }
        }
        return baseVisible;
    }

    /**
     * Looks up the purchase date caption from SecuritiesMessages by its key.
     */
    private String getPurchaseDateLabel() {
        return SecuritiesMessages.get("Kaufdatum");
    }

    /**
     * Looks up the sale date caption from SecuritiesMessages by its key.
     */
    private String getSaleDateLabel() {
        return SecuritiesMessages.get("panelBestand.Verkaufsdatum");
    }

    /**
     * Gives each of the nine bound fields the path of the model value it shows or edits. The
     * fields must carry their paths before createBinding receives them. Each field gets its own
     * path: two quantity fields, two date fields and five read-only amount fields.
     */
    private void bindFieldPaths() {
        openingBalanceField.bindPath( "details/inventory/openingBalance");
        faceValueQuantityField.bindPath( "details/faceValueQuantityOrChecksum");
        kaufdatumInput.bindPath( "details/addition");
        verkaufsdatumInput.bindPath( "details/divestiture");
        steuerwertInput.bindPath( "details/taxValueEndOfYear");
        ertragMitInput.bindPath( "details/totalTaxableRevenueA");
        ertragOhneInput.bindPath( "details/totalTaxableRevenueB");
        pauschSteueranrInput.bindPath( "details/totalFlatRateTaxCharging");
        rueckbechaltUsaInput.bindPath( "details/totalTaxSecureUSA");
    }

    /**
     * Public counterpart of the autoFocus listener, for callers that move focus themselves. It
     * queues the same deferred request on the event dispatch thread, and since invokeLater may be
     * called from any thread, so may this method.
     */
    public void requestInitialFocus() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                openingBalanceField.requestFocusInWindow();
            }
        });
    }

    /**
     * Creates a new SimpleDateFormat on each call, so no formatter instance is shared between
     * calls or threads. The pattern gives a two-digit day, month and year separated by dots, using
     * the default locale and time zone.
     */
    private String formatPeriodStart(Date date) {
        return new SimpleDateFormat("dd.MM.yy").format(date);
    }

    /**
     * Uses the same pattern as formatPeriodStart, so both produce the same text for the same date.
     */
    private String formatPeriodEnd(Date date) {
        return new SimpleDateFormat("dd.MM.yy").format(date);
    }

    /**
     * Passes the storage adapter of the context and the field list to ViewFactory. The returned
     * view is kept in tableBinding so dispose can unbind it.
     */
    private PanelView createBinding(List<BoundComponent> fields, AbstractTaxPeriodCalc context) {
        return ViewFactory.createSelectionView(context.getStorageAdapter(), fields, -1);
    }

    /**
     * Wraps the closing quantity field in a column descriptor through ColumnDef.of, passing the
     * same -1 argument that createBinding passes to ViewFactory.
     */
    public Column getFaceValueBinding() {
        return ColumnDef.of(faceValueQuantityField, -1);
    }
    /**
     * Same wrapping for the opening balance field, the other editable quantity input.
     */
    public Column getOpeningBalanceBinding() {
        return ColumnDef.of(openingBalanceField, -1);
    }

    /**
     * true paints the closing quantity text red and false paints it black. Both branches set a
     * fixed colour, so after any call the field no longer uses the colour it had before.
     */
    public void setFaceValueHighlight(boolean highlight) {
        this.faceValueQuantityField.setForeground(highlight ? Color.RED : Color.BLACK);
    }

    /**
     * Creates every component and then lays them out as a nested tree. The panel holds mainPanel,
     * mainPanel holds the title above valuesPanel, and valuesPanel holds eleven columns, mostly
     * two-row panels with a header cell above a value cell. Texts in square brackets are
     * placeholders that updateContent overwrites. setName gives each component a fixed name.
     */
    private void initComponents() {
        // All components are created before any layout code runs, because the blocks below add
        // children to parents in both directions of this list.
        mainPanel = new JPanel();
        titleLabel = new HeadingLabel();
        valuesPanel = new JPanel();
        leftSpacerPanel = new JPanel();
        stueckzahlStartPanel = new JPanel();
        stueckzahlStartTitle = new CellPanel();
        stueckzahlStartLabelPanel = new JPanel();
        stueckzahlLabel = new HeadingLabel();
        stueckzahlStartField = new CellPanel();
        stueckzahlStartFieldPanel = new JPanel();
        taxPeriodStartLabel = new HeadingLabel();
        openingBalanceField = new NumberField();
        stueckzahlEndPanel = new JPanel();
        stueckzahlEndTitle = new CellPanel();
        stueckzahlEndField = new CellPanel();
        stueckzahlEndFieldPanel = new JPanel();
        taxPeriodEndLabel = new HeadingLabel();
        faceValueQuantityField = new NumberField();
        kaufdatumPanel = new JPanel();
        kaufdatumTitle = new CellPanel();
        kaufdatumLabelPanel = new JPanel();
        kaufdatumLabel = new HeadingLabel();
        kaufdatumField = new CellPanel();
        kaufdatumFieldPanel = new JPanel();
        kaufdatumInput = new DateField();
        verkaufsdatumPanel = new JPanel();
        verkaufsdatumTitle = new CellPanel();
        verkaufsdatumLabelPanel = new JPanel();
        verkaufsdatumLabel = new HeadingLabel();
        verkaufsdatumField = new CellPanel();
        verkaufsdatumFieldPanel = new JPanel();
        verkaufsdatumInput = new DateField();
        steuerwertPanel = new JPanel();
        steuerwertTitle = new CellPanel();
        steuerwertLabelPanel = new JPanel();
        steuerwertLabel = new HeadingLabel();
        steuerwertField = new CellPanel();
        steuerwertFieldPanel = new JPanel();
        steuerwertInput = new NumberField();
        ertragMitPanel = new JPanel();
        ertragMitTitle = new CellPanel();
        ertragMitLabelPanel = new JPanel();
        ertragMitLabel = new HeadingLabel();
        ertragMitField = new CellPanel();
        ertragMitFieldPanel = new JPanel();
        ertragMitInput = new NumberField();
        ertragOhnePanel = new JPanel();
        ertragOhneTitle = new CellPanel();
        ertragOhneLabelPanel = new JPanel();
        ertragOhneLabel = new HeadingLabel();
        ertragOhneField = new CellPanel();
        ertragOhneFieldPanel = new JPanel();
        ertragOhneInput = new NumberField();
        emptyPanel = new JPanel();
        topEmptyCell = new CellPanel();
        emptyLabelPanel = new JPanel();
        emptyLabel = new HeadingLabel();
        bottomEmptyCell = new CellPanel();
        pauschSteueranrPanel = new JPanel();
        pauschSteueranrTitle = new CellPanel();
        pauschSteueranrLabelPanel = new JPanel();
        pauschSteueranrLabel = new HeadingLabel();
        pauschSteueranrField = new CellPanel();
        pauschSteueranrFieldPanel = new JPanel();
        pauschSteueranrInput = new NumberField();
        rueckbechaltUsaPanel = new JPanel();
        rueckbechaltUsaTitle = new CellPanel();
        rueckbechaltUsaLabelPanel = new JPanel();
        rueckbechaltUsaLabel = new HeadingLabel();
        rueckbechaltUsaField = new CellPanel();
        rueckbechaltUsaFieldPanel = new JPanel();
        rueckbechaltUsaInput = new NumberField();

        //CHECKSTYLE:OFF
        CellConstraints cc = new CellConstraints();
        //CHECKSTYLE:ON

        //======== this ========
        setBackground(new Color(250, 250, 250));
        // DLU7_BORDER is an empty border measured in dialog units, giving the whole panel an even
        // inner margin.
        setBorder(Borders.DLU7_BORDER);
        // Transparent for now. updateContent later makes the panel opaque with the themed grey, so
        // the background colour and flag set here hold only until the constructor finishes.
        setOpaque(false);
        setName("this");
        // One growing column and one row, so mainPanel stretches to the full width of the panel.
        setLayout(new FormLayout(
            "default:grow", //NON-NLS
            "fill:default")); //NON-NLS

        //======== mainPanel ========
        {
            mainPanel.setOpaque(false);
            mainPanel.setName("panelMain");
            // Row 1 holds the title and row 3 the values, with a line gap in row 2 between them.
            mainPanel.setLayout(new FormLayout(
                "default:grow", //NON-NLS
                "default, $lgap, default")); //NON-NLS

            //---- titleLabel ----
            titleLabel.setText("[text Ihr Bestand 31.12.20XX]");
            // OR-ing Font.BOLD into the current style keeps any italic flag. Example: plain (0)
            // becomes bold (1), and italic (2) becomes bold italic (3).
            titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getStyle() | Font.BOLD));
            titleLabel.setName("labelTitle");
            mainPanel.add(titleLabel, cc.xy(1, 1));

            //======== valuesPanel ========
            {
                valuesPanel.setOpaque(false);
                valuesPanel.setName("panelValues");
                // "11*(default)" expands to eleven default-width columns, one per column panel.
                // The on-screen order comes from the cc.xy coordinates, not from the order of the
                // add calls: the empty panel is added before the two withholding columns yet sits
                // in column 11, to their right.
                valuesPanel.setLayout(new FormLayout(
                    "11*(default)", //NON-NLS
                    "fill:default")); //NON-NLS

                //======== leftSpacerPanel ========
                {
                    leftSpacerPanel.setOpaque(false);
                    leftSpacerPanel.setName("panelLeftSpacer");
                    // A single column one label-component gap wide, so the spacer has a small
                    // fixed width and no content.
                    leftSpacerPanel.setLayout(new FormLayout(
                        "$lcgap", //NON-NLS
                        "default")); //NON-NLS
                }
                // Column 1 of the row, to the left of the quantity columns.
                valuesPanel.add(leftSpacerPanel, cc.xy(1, 1));

                //======== stueckzahlStartPanel ========
                {
                    stueckzahlStartPanel.setOpaque(false);
                    stueckzahlStartPanel.setName("panelStueckzahlStart");
                    // Two fill rows: the header cell in row 1 and the value cell in row 2. The
                    // column panels use this split so the header cells line up across the row.
                    stueckzahlStartPanel.setLayout(new FormLayout(
                        "default", //NON-NLS
                        "2*(fill:default)")); //NON-NLS

                    //======== stueckzahlStartTitle ========
                    {
                        stueckzahlStartTitle.setOpaque(false);
                        stueckzahlStartTitle.setCellPosition(CellPosition.LEFT_TOP_CELL);
                        stueckzahlStartTitle.setName("panelTitleStueckzahlStart");
                        // The bracketed size makes the header at least 60 dialog units wide, or
                        // its preferred width if that is larger, and lets it take extra space.
                        stueckzahlStartTitle.setLayout(new FormLayout(
                            "[60dlu,default]:grow", //NON-NLS
                            "default")); //NON-NLS
                    }
                    {
                        // The empty-border string gives top, left, bottom and right in dialog
                        // units. The right side is 0 here, where most other wrappers use 4.
                        stueckzahlStartLabelPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 0dlu"));
                        stueckzahlStartLabelPanel.setOpaque(false);
                        stueckzahlStartLabelPanel.setName("panelWrapperLabelStueckzahlStart");
                        // The caption goes in column 1, aligned to the bottom. The gap and the
                        // right-aligned column after it hold nothing, which leaves space at the
                        // right of the header.
                        stueckzahlStartLabelPanel.setLayout(new FormLayout(
                            "default:grow, $ugap, right:default, 1dlu", //NON-NLS
                            "bottom:default")); //NON-NLS

                        //---- stueckzahlLabel ----
                        stueckzahlLabel.setText("[text St\u00fcckzahl]");
                        stueckzahlLabel.setName("labelStueckzahl");
                        stueckzahlStartLabelPanel.add(stueckzahlLabel, cc.xy(1, 1));
                    }
                    stueckzahlStartTitle.add(stueckzahlStartLabelPanel, cc.xy(1, 1));
                    stueckzahlStartPanel.add(stueckzahlStartTitle, cc.xy(1, 1));

                    //======== stueckzahlStartField ========
                    {
                        stueckzahlStartField.setOpaque(false);
                        stueckzahlStartField.setCellPosition(CellPosition.LEFT_BOTTOM_CELL);
                        stueckzahlStartField.setName("panelFieldStueckzahlStart");
                        stueckzahlStartField.setLayout(new FormLayout(
                            "right:default:grow", //NON-NLS
                            "pref")); //NON-NLS
                    }
                    {
                        stueckzahlStartFieldPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 0dlu"));
                        stueckzahlStartFieldPanel.setOpaque(false);
                        stueckzahlStartFieldPanel.setName("panelWrapperFieldStueckzahlStart");
                        // The period start label goes in column 1 and the opening balance field in
                        // column 3, with a label-component gap between them.
                        stueckzahlStartFieldPanel.setLayout(new FormLayout(
                            "default, $lcgap, right:default", //NON-NLS
                            "pref")); //NON-NLS

                        //---- taxPeriodStartLabel ----
                        taxPeriodStartLabel.setText("[01.01.]");
                        taxPeriodStartLabel.setName("labelTaxPeriodStart");
                        stueckzahlStartFieldPanel.add(taxPeriodStartLabel, cc.xy(1, 1));

                        //---- openingBalanceField ----
                        openingBalanceField.setHorizontalAlignment(SwingConstants.TRAILING);
                        // The opening balance field gets id 1001. The closing quantity field uses
                        // 1003 and the two date inputs use 1005 and 1007.
                        openingBalanceField.setFieldId(1001);
                        openingBalanceField.setColumns(6);
                        // Neither quantity field is required. Only the two date inputs are set
                        // required.
                        openingBalanceField.setRequired(false);
                        openingBalanceField.setName("fieldStueckzahlStart");
                        stueckzahlStartFieldPanel.add(openingBalanceField, cc.xy(3, 1));
                    }
                    stueckzahlStartField.add(stueckzahlStartFieldPanel, cc.xy(1, 1));
                    stueckzahlStartPanel.add(stueckzahlStartField, cc.xy(1, 2));
                }
                valuesPanel.add(stueckzahlStartPanel, cc.xy(2, 1));

                //======== stueckzahlEndPanel ========
                {
                    stueckzahlEndPanel.setOpaque(false);
                    stueckzahlEndPanel.setName("panelStueckzahlEnd");
                    // Unlike the other data columns, the header row here grows and the value row
                    // keeps its default height.
                    stueckzahlEndPanel.setLayout(new FormLayout(
                        "default", //NON-NLS
                        "fill:default:grow, fill:default")); //NON-NLS

                    //======== stueckzahlEndTitle ========
                    {
                        // MatteBorder takes top, left, bottom and right thicknesses. This header
                        // draws only a top line and the value cell below draws top and bottom
                        // lines, so the end-quantity column has no vertical divider of its own.
                        stueckzahlEndTitle.setBorder(new CompoundBorder(
                            new MatteBorder(1, 0, 0, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        stueckzahlEndTitle.setName("panelTitleStueckzahlEnd");
                        stueckzahlEndTitle.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "fill:default:grow")); //NON-NLS
                    }
                    stueckzahlEndPanel.add(stueckzahlEndTitle, cc.xy(1, 1));

                    //======== stueckzahlEndField ========
                    {
                        stueckzahlEndField.setBorder(new CompoundBorder(
                            new MatteBorder(1, 0, 1, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        stueckzahlEndField.setOpaque(false);
                        stueckzahlEndField.setName("panelFieldStueckzahlEnd");
                        stueckzahlEndField.setLayout(new FormLayout(
                            "default", //NON-NLS
                            "pref")); //NON-NLS
                    }
                    {
                        // The right margin here is 4 dialog units, where the start column's
                        // wrappers use 0.
                        stueckzahlEndFieldPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu"));
                        stueckzahlEndFieldPanel.setOpaque(false);
                        stueckzahlEndFieldPanel.setName("panelWrapperFieldStueckzahlEnd");
                        // The value column grows, pushing the right-aligned closing quantity field
                        // to the right edge of its cell.
                        stueckzahlEndFieldPanel.setLayout(new FormLayout(
                            "default, $lcgap, right:default:grow", //NON-NLS
                            "pref")); //NON-NLS

                        //---- taxPeriodEndLabel ----
                        taxPeriodEndLabel.setText("[31.12.XXXX]");
                        taxPeriodEndLabel.setName("labelTaxPeriodEnd");
                        stueckzahlEndFieldPanel.add(taxPeriodEndLabel, cc.xy(1, 1));

                        //---- faceValueQuantityField ----
                        faceValueQuantityField.setColumns(6);
                        faceValueQuantityField.setHorizontalAlignment(SwingConstants.TRAILING);
                        faceValueQuantityField.setFieldId(1003);
                        faceValueQuantityField.setRequired(false);
                        faceValueQuantityField.setName("fieldStueckzahlEnd");
                        stueckzahlEndFieldPanel.add(faceValueQuantityField, cc.xy(3, 1));
                    }
                    stueckzahlEndField.add(stueckzahlEndFieldPanel, cc.xy(1, 1));
                    stueckzahlEndPanel.add(stueckzahlEndField, cc.xy(1, 2));
                }
                valuesPanel.add(stueckzahlEndPanel, cc.xy(3, 1));

                //======== kaufdatumPanel ========
                {
                    kaufdatumPanel.setOpaque(false);
                    kaufdatumPanel.setName("panelKaufdatum");
                    kaufdatumPanel.setLayout(new FormLayout(
                        "default", //NON-NLS
                        "2*(fill:default)")); //NON-NLS

                    //======== kaufdatumTitle ========
                    {
                        // The date, tax value and revenue headers draw top and left lines, and
                        // their value cells draw top, left and bottom lines. No cell draws a right
                        // line: each column is closed by the next column's left line, and the last
                        // one by the empty panel's left line.
                        kaufdatumTitle.setBorder(new CompoundBorder(
                            new MatteBorder(1, 1, 0, 0, new Color(178, 179, 180)),
                            new EmptyBorder(2, 4, 2, 4)));
                        kaufdatumTitle.setOpaque(false);
                        kaufdatumTitle.setCellPosition(CellPosition.CENTER_TOP_CELL);
                        kaufdatumTitle.setName("panelTitleKaufdatum");
                        kaufdatumTitle.setLayout(new FormLayout(
                            "[60dlu,default]:grow", //NON-NLS
                            "default")); //NON-NLS
                    }
                    {
                        kaufdatumLabelPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu"));
                        kaufdatumLabelPanel.setOpaque(false);
                        kaufdatumLabelPanel.setName("panelWrapperLabelKausdatum");
                        kaufdatumLabelPanel.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "default")); //NON-NLS

                        //---- kaufdatumLabel ----
                        kaufdatumLabel.setText("[text Kaufdatum]");
                        kaufdatumLabel.setName("labelKaufdatum");
                        kaufdatumLabelPanel.add(kaufdatumLabel, cc.xy(1, 1));
                    }
                    kaufdatumTitle.add(kaufdatumLabelPanel, cc.xy(1, 1));
                    kaufdatumPanel.add(kaufdatumTitle, cc.xy(1, 1));

                    //======== kaufdatumField ========
                    {
                        kaufdatumField.setCellPosition(CellPosition.CENTER_BOTTOM_CELL);
                        kaufdatumField.setOpaque(false);
                        kaufdatumField.setBorder(new CompoundBorder(
                            new MatteBorder(1, 1, 1, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        kaufdatumField.setName("panelFieldKaufdatum");
                        kaufdatumField.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "pref")); //NON-NLS
                    }
                    {
                        kaufdatumFieldPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu")); //NON-NLS
                        kaufdatumFieldPanel.setOpaque(false);
                        kaufdatumFieldPanel.setName("panelWrapperFieldKaufdatum");
                        kaufdatumFieldPanel.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "pref")); //NON-NLS

                        //---- kaufdatumInput ----
                        kaufdatumInput.setHorizontalAlignment(SwingConstants.CENTER);
                        kaufdatumInput.setFieldId(1005);
                        // Both date inputs are centred and required, while the numeric fields are
                        // right-aligned and optional.
                        kaufdatumInput.setRequired(true);
                        kaufdatumInput.setName("fieldKaufdatum");
                        kaufdatumFieldPanel.add(kaufdatumInput, cc.xy(1, 1));
                    }
                    kaufdatumField.add(kaufdatumFieldPanel, cc.xy(1, 1));
                    kaufdatumPanel.add(kaufdatumField, cc.xy(1, 2));
                }
                valuesPanel.add(kaufdatumPanel, cc.xy(4, 1));

                //======== verkaufsdatumPanel ========
                {
                    verkaufsdatumPanel.setOpaque(false);
                    verkaufsdatumPanel.setName("panelVerkaufsdatum");
                    verkaufsdatumPanel.setLayout(new FormLayout(
                        "default", //NON-NLS
                        "2*(fill:default)")); //NON-NLS

                    //======== verkaufsdatumTitle ========
                    {
                        verkaufsdatumTitle.setOpaque(false);
                        verkaufsdatumTitle.setCellPosition(CellPosition.CENTER_TOP_CELL);
                        verkaufsdatumTitle.setBorder(new CompoundBorder(
                            new MatteBorder(1, 1, 0, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        verkaufsdatumTitle.setName("panelTitleVerkaufsdatum");
                        // Unlike the purchase date header, this size spec has no grow, so the
                        // header keeps its minimum or preferred width.
                        verkaufsdatumTitle.setLayout(new FormLayout(
                            "[60dlu,default]", //NON-NLS
                            "default")); //NON-NLS
                    }
                    {
                        verkaufsdatumLabelPanel.setOpaque(false);
                        verkaufsdatumLabelPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu"));
                        verkaufsdatumLabelPanel.setName("panelWrapperLabelVerkaufsdatum");
                        verkaufsdatumLabelPanel.setLayout(new FormLayout(
                            "default", //NON-NLS
                            "default")); //NON-NLS

                        //---- verkaufsdatumLabel ----
                        verkaufsdatumLabel.setText("[text Verkaufdatum]");
                        verkaufsdatumLabel.setName("labelVerkaufsdatum");
                        verkaufsdatumLabelPanel.add(verkaufsdatumLabel, cc.xy(1, 1));
                    }
                    verkaufsdatumTitle.add(verkaufsdatumLabelPanel, cc.xy(1, 1));
                    verkaufsdatumPanel.add(verkaufsdatumTitle, cc.xy(1, 1));

                    //======== verkaufsdatumField ========
                    {
                        verkaufsdatumField.setOpaque(false);
                        verkaufsdatumField.setCellPosition(CellPosition.CENTER_BOTTOM_CELL);
                        verkaufsdatumField.setBorder(new CompoundBorder(
                            new MatteBorder(1, 1, 1, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        verkaufsdatumField.setName("panelFieldVerkaufsdatum");
                        verkaufsdatumField.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "fill:pref")); //NON-NLS
                    }
                    {
                        verkaufsdatumFieldPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu")); //NON-NLS
                        verkaufsdatumFieldPanel.setOpaque(false);
                        verkaufsdatumFieldPanel.setName("panelWrapperFieldVerkaufsdatum");
                        verkaufsdatumFieldPanel.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "fill:pref")); //NON-NLS

                        //---- verkaufsdatumInput ----
                        verkaufsdatumInput.setHorizontalAlignment(SwingConstants.CENTER);
                        verkaufsdatumInput.setFieldId(1007);
                        verkaufsdatumInput.setRequired(true);
                        verkaufsdatumInput.setName("fieldVerkaufsdatum");
                        verkaufsdatumFieldPanel.add(verkaufsdatumInput, cc.xy(1, 1));
                    }
                    verkaufsdatumField.add(verkaufsdatumFieldPanel, cc.xy(1, 1));
                    verkaufsdatumPanel.add(verkaufsdatumField, cc.xy(1, 2));
                }
                valuesPanel.add(verkaufsdatumPanel, cc.xy(5, 1));

                //======== steuerwertPanel ========
                {
                    steuerwertPanel.setOpaque(false);
                    steuerwertPanel.setName("panelSteuerwert");
                    steuerwertPanel.setLayout(new FormLayout(
                        "default", //NON-NLS
                        "2*(fill:default)")); //NON-NLS

                    //======== steuerwertTitle ========
                    {
                        steuerwertTitle.setOpaque(false);
                        steuerwertTitle.setCellPosition(CellPosition.CENTER_TOP_CELL);
                        steuerwertTitle.setBorder(new CompoundBorder(
                            new MatteBorder(1, 1, 0, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        steuerwertTitle.setName("panelTitleSteuerwert");
                        // The tax value header and the four revenue and tax headers use a 70
                        // dialog-unit minimum, wider than the 60 used by the quantity and date
                        // headers.
                        steuerwertTitle.setLayout(new FormLayout(
                            "[70dlu,default]", //NON-NLS
                            "default")); //NON-NLS
                    }
                    {
                        steuerwertLabelPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu"));
                        steuerwertLabelPanel.setOpaque(false);
                        steuerwertLabelPanel.setName("panelWrapperLabelSteuerwert");
                        steuerwertLabelPanel.setLayout(new FormLayout(
                            "default", //NON-NLS
                            "default")); //NON-NLS

                        //---- steuerwertLabel ----
                        steuerwertLabel.setText("[text Steuerwert (CHF)]");
                        steuerwertLabel.setName("labelSteuerwert");
                        steuerwertLabelPanel.add(steuerwertLabel, cc.xy(1, 1));
                    }
                    steuerwertTitle.add(steuerwertLabelPanel, cc.xy(1, 1));
                    steuerwertPanel.add(steuerwertTitle, cc.xy(1, 1));

                    //======== steuerwertField ========
                    {
                        steuerwertField.setOpaque(false);
                        steuerwertField.setCellPosition(CellPosition.CENTER_BOTTOM_CELL);
                        steuerwertField.setBorder(new CompoundBorder(
                            new MatteBorder(1, 1, 1, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        steuerwertField.setName("panelFieldSteuerwert");
                        steuerwertField.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "fill:pref")); //NON-NLS
                    }
                    {
                        steuerwertFieldPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu"));
                        steuerwertFieldPanel.setOpaque(false);
                        steuerwertFieldPanel.setName("panelWrapperFieldSteuerwert");
                        steuerwertFieldPanel.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "fill:pref")); //NON-NLS

                        //---- steuerwertInput ----
                        steuerwertInput.setHorizontalAlignment(SwingConstants.TRAILING);
                        // Read-only and bold: the tax value is shown, not typed. It is rounded
                        // with ROUND_TO_0, while the four revenue and tax fields use ROUND_TO_0_5.
                        steuerwertInput.setEditable(false);
                        steuerwertInput.setRounding(NumberRoundingMode.ROUND_TO_0);
                        steuerwertInput.setBold(true);
                        steuerwertInput.setName("fieldSteuerwert");
                        steuerwertFieldPanel.add(steuerwertInput, cc.xy(1, 1));
                    }
                    steuerwertField.add(steuerwertFieldPanel, cc.xy(1, 1));
                    steuerwertPanel.add(steuerwertField, cc.xy(1, 2));
                }
                valuesPanel.add(steuerwertPanel, cc.xy(6, 1));

                //======== ertragMitPanel ========
                {
                    ertragMitPanel.setOpaque(false);
                    ertragMitPanel.setName("panelErtragMit");
                    ertragMitPanel.setLayout(new FormLayout(
                        "default:grow", //NON-NLS
                        "2*(fill:default)")); //NON-NLS

                    //======== ertragMitTitle ========
                    {
                        ertragMitTitle.setCellPosition(CellPosition.CENTER_TOP_CELL);
                        ertragMitTitle.setOpaque(false);
                        ertragMitTitle.setBorder(new CompoundBorder(
                            new MatteBorder(1, 1, 0, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        ertragMitTitle.setName("panelTitleErtragMit");
                        ertragMitTitle.setLayout(new FormLayout(
                            "[70dlu,default]", //NON-NLS
                            "default")); //NON-NLS
                    }
                    {
                        ertragMitLabelPanel.setOpaque(false);
                        ertragMitLabelPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu"));
                        ertragMitLabelPanel.setName("panelWrapperLabelErtragMit");
                        ertragMitLabelPanel.setLayout(new FormLayout(
                            "default", //NON-NLS
                            "default")); //NON-NLS

                        //---- ertragMitLabel ----
                        ertragMitLabel.setText("[text Ertrag mit]");
                        ertragMitLabel.setName("labelErtragMit");
                        ertragMitLabelPanel.add(ertragMitLabel, cc.xy(1, 1));
                    }
                    ertragMitTitle.add(ertragMitLabelPanel, cc.xy(1, 1));
                    ertragMitPanel.add(ertragMitTitle, cc.xy(1, 1));

                    //======== ertragMitField ========
                    {
                        ertragMitField.setOpaque(false);
                        ertragMitField.setCellPosition(CellPosition.CENTER_BOTTOM_CELL);
                        ertragMitField.setBorder(new CompoundBorder(
                            new MatteBorder(1, 1, 1, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        ertragMitField.setName("panelFieldErtragMit");
                        ertragMitField.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "fill:pref")); //NON-NLS
                    }
                    {
                        ertragMitFieldPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu"));
                        ertragMitFieldPanel.setOpaque(false);
                        ertragMitFieldPanel.setName("panelWrapperFieldErtragMit");
                        ertragMitFieldPanel.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "fill:pref")); //NON-NLS

                        //---- ertragMitInput ----
                        ertragMitInput.setHorizontalAlignment(SwingConstants.TRAILING);
                        ertragMitInput.setEditable(false);
                        ertragMitInput.setRounding(NumberRoundingMode.ROUND_TO_0_5);
                        ertragMitInput.setBold(true);
                        ertragMitInput.setName("fieldErtragMit");
                        ertragMitFieldPanel.add(ertragMitInput, cc.xy(1, 1));
                    }
                    ertragMitField.add(ertragMitFieldPanel, cc.xy(1, 1));
                    ertragMitPanel.add(ertragMitField, cc.xy(1, 2));
                }
                valuesPanel.add(ertragMitPanel, cc.xy(7, 1));

                //======== ertragOhnePanel ========
                {
                    ertragOhnePanel.setOpaque(false);
                    ertragOhnePanel.setName("panelErtragOhne");
                    ertragOhnePanel.setLayout(new FormLayout(
                        "default:grow", //NON-NLS
                        "2*(fill:default)")); //NON-NLS

                    //======== ertragOhneTitle ========
                    {
                        ertragOhneTitle.setCellPosition(CellPosition.CENTER_TOP_CELL);
                        ertragOhneTitle.setOpaque(false);
                        ertragOhneTitle.setBorder(new CompoundBorder(
                            new MatteBorder(1, 1, 0, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        ertragOhneTitle.setName("panelTitleErtragOhne");
                        ertragOhneTitle.setLayout(new FormLayout(
                            "[70dlu,default]", //NON-NLS
                            "default")); //NON-NLS
                    }
                    {
                        ertragOhneLabelPanel.setOpaque(false);
                        ertragOhneLabelPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu"));
                        ertragOhneLabelPanel.setName("panelWrapperLabelErtragOhne");
                        ertragOhneLabelPanel.setLayout(new FormLayout(
                            "default", //NON-NLS
                            "default")); //NON-NLS

                        //---- ertragOhneLabel ----
                        ertragOhneLabel.setText("[text Ertrag ohne]");
                        ertragOhneLabel.setName("labelErtragOhne");
                        ertragOhneLabelPanel.add(ertragOhneLabel, cc.xy(1, 1));
                    }
                    ertragOhneTitle.add(ertragOhneLabelPanel, cc.xy(1, 1));
                    ertragOhnePanel.add(ertragOhneTitle, cc.xy(1, 1));

                    //======== ertragOhneField ========
                    {
                        ertragOhneField.setOpaque(false);
                        ertragOhneField.setCellPosition(CellPosition.CENTER_BOTTOM_CELL);
                        ertragOhneField.setBorder(new CompoundBorder(
                            new MatteBorder(1, 1, 1, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        ertragOhneField.setName("panelFieldErtragOhne");
                        ertragOhneField.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "fill:pref")); //NON-NLS
                    }
                    {
                        ertragOhneFieldPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu"));
                        ertragOhneFieldPanel.setOpaque(false);
                        ertragOhneFieldPanel.setName("panelWrapperFieldErtragOhne");
                        ertragOhneFieldPanel.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "fill:pref")); //NON-NLS

                        //---- ertragOhneInput ----
                        ertragOhneInput.setHorizontalAlignment(SwingConstants.TRAILING);
                        ertragOhneInput.setEditable(false);
                        ertragOhneInput.setRounding(NumberRoundingMode.ROUND_TO_0_5);
                        ertragOhneInput.setBold(true);
                        ertragOhneInput.setName("fieldErtragOhne");
                        ertragOhneFieldPanel.add(ertragOhneInput, cc.xy(1, 1));
                    }
                    ertragOhneField.add(ertragOhneFieldPanel, cc.xy(1, 1));
                    ertragOhnePanel.add(ertragOhneField, cc.xy(1, 2));
                }
                valuesPanel.add(ertragOhnePanel, cc.xy(8, 1));

                //======== emptyPanel ========
                {
                    emptyPanel.setOpaque(false);
                    emptyPanel.setName("panelEmpty");
                    // A default-height header row followed by a growing bottom row, so the lower
                    // empty cell takes up whatever height the row leaves.
                    emptyPanel.setLayout(new FormLayout(
                        "default:grow", //NON-NLS
                        "fill:default, fill:default:grow")); //NON-NLS

                    //======== topEmptyCell ========
                    {
                        topEmptyCell.setCellPosition(CellPosition.RIGHT_TOP_CELL);
                        topEmptyCell.setBackground(new Color(255, 51, 51));
                        topEmptyCell.setBorder(new CompoundBorder(
                            new MatteBorder(0, 1, 0, 0, new Color(171, 173, 179)),
                            new EmptyBorder(1, 2, 1, 2)));
                        topEmptyCell.setOpaque(false);
                        topEmptyCell.setName("panelTopEmpty");
                        topEmptyCell.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "default")); //NON-NLS
                    }
                    {
                        emptyLabelPanel.setOpaque(false);
                        emptyLabelPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu"));
                        emptyLabelPanel.setName("panelWrapperLabelEmptyLabel");
                        emptyLabelPanel.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "default")); //NON-NLS

                        //---- emptyLabel ----
                        emptyLabel.setText("     ");
                        // The label holds only spaces, so it takes up the height of a line of text
                        // in the header row without showing any characters.
                        emptyLabel.setName("labelEmptyLabelWithSpaces");
                        emptyLabelPanel.add(emptyLabel, cc.xy(1, 1));
                    }
                    topEmptyCell.add(emptyLabelPanel, cc.xy(1, 1));
                    emptyPanel.add(topEmptyCell, cc.xy(1, 1));

                    //======== bottomEmptyCell ========
                    {
                        bottomEmptyCell.setCellPosition(CellPosition.RIGHT_BOTTOM_CELL);
                        bottomEmptyCell.setBackground(new Color(51, 255, 102));
                        bottomEmptyCell.setBorder(new CompoundBorder(
                            new MatteBorder(0, 1, 0, 0, new Color(171, 173, 179)),
                            new EmptyBorder(1, 2, 1, 2)));
                        bottomEmptyCell.setOpaque(false);
                        bottomEmptyCell.setName("panelBottomEmpty");
                        // A BorderLayout with no children: this cell carries no content and only
                        // draws its left line in the bottom row.
                        bottomEmptyCell.setLayout(new BorderLayout());
                    }
                    emptyPanel.add(bottomEmptyCell, cc.xy(1, 2));
                }
                // Column 11, the last one, to the right of the two withholding columns that are
                // added after it.
                valuesPanel.add(emptyPanel, cc.xy(11, 1));

                //======== pauschSteueranrPanel ========
                {
                    pauschSteueranrPanel.setOpaque(false);
                    pauschSteueranrPanel.setName("panelPauschSteueranr");
                    pauschSteueranrPanel.setLayout(new FormLayout(
                        "default:grow", //NON-NLS
                        "2*(fill:default)")); //NON-NLS

                    //======== pauschSteueranrTitle ========
                    {
                        pauschSteueranrTitle.setCellPosition(CellPosition.CENTER_TOP_CELL);
                        pauschSteueranrTitle.setOpaque(false);
                        pauschSteueranrTitle.setBorder(new CompoundBorder(
                            new MatteBorder(1, 1, 0, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        pauschSteueranrTitle.setName("panelTitlePauschSteueranr");
                        pauschSteueranrTitle.setLayout(new FormLayout(
                            "[70dlu,default]", //NON-NLS
                            "default")); //NON-NLS
                    }
                    {
                        pauschSteueranrLabelPanel.setOpaque(false);
                        pauschSteueranrLabelPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu"));
                        pauschSteueranrLabelPanel.setName("panelWrapperLabePauschSteueranr");
                        pauschSteueranrLabelPanel.setLayout(new FormLayout(
                            "default", //NON-NLS
                            "default")); //NON-NLS

                        //---- pauschSteueranrLabel ----
                        pauschSteueranrLabel.setText("[text Pausch Steueranr.]");
                        pauschSteueranrLabel.setName("labelPauschSteueranr");
                        pauschSteueranrLabelPanel.add(pauschSteueranrLabel, cc.xy(1, 1));
                    }
                    pauschSteueranrTitle.add(pauschSteueranrLabelPanel, cc.xy(1, 1));
                    pauschSteueranrPanel.add(pauschSteueranrTitle, cc.xy(1, 1));

                    //======== pauschSteueranrField ========
                    {
                        pauschSteueranrField.setOpaque(false);
                        pauschSteueranrField.setCellPosition(CellPosition.CENTER_BOTTOM_CELL);
                        pauschSteueranrField.setBorder(new CompoundBorder(
                            new MatteBorder(1, 1, 1, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        pauschSteueranrField.setName("panelFieldPauschSteueranr");
                        pauschSteueranrField.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "fill:pref")); //NON-NLS
                    }
                    {
                        pauschSteueranrFieldPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu"));
                        pauschSteueranrFieldPanel.setOpaque(false);
                        pauschSteueranrFieldPanel.setName("panelWrapperFieldPauschSteueranr");
                        pauschSteueranrFieldPanel.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "fill:pref")); //NON-NLS

                        //---- pauschSteueranrInput ----
                        pauschSteueranrInput.setHorizontalAlignment(SwingConstants.TRAILING);
                        pauschSteueranrInput.setEditable(false);
                        pauschSteueranrInput.setRounding(NumberRoundingMode.ROUND_TO_0_5);
                        pauschSteueranrInput.setBold(true);
                        pauschSteueranrInput.setName("fieldPauschSteueranr");
                        pauschSteueranrFieldPanel.add(pauschSteueranrInput, cc.xy(1, 1));
                    }
                    pauschSteueranrField.add(pauschSteueranrFieldPanel, cc.xy(1, 1));
                    pauschSteueranrPanel.add(pauschSteueranrField, cc.xy(1, 2));
                }
                // Column 9 puts the flat-rate column before the USA column in column 10, although
                // the empty panel in column 11 was added earlier.
                valuesPanel.add(pauschSteueranrPanel,cc.xy(9,1));

                //======== rueckbechaltUsaPanel ========
                {
                    rueckbechaltUsaPanel.setOpaque(false);
                    rueckbechaltUsaPanel.setName("panelRueckbechaltUSA");
                    rueckbechaltUsaPanel.setLayout(new FormLayout(
                        "default:grow", //NON-NLS
                        "2*(fill:default)")); //NON-NLS

                    //======== rueckbechaltUsaTitle ========
                    {
                        rueckbechaltUsaTitle.setCellPosition(CellPosition.CENTER_TOP_CELL);
                        rueckbechaltUsaTitle.setOpaque(false);
                        rueckbechaltUsaTitle.setBorder(new CompoundBorder(
                            new MatteBorder(1, 1, 0, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        rueckbechaltUsaTitle.setName("panelTitleRueckbechaltUSA");
                        rueckbechaltUsaTitle.setLayout(new FormLayout(
                            "[70dlu,default]", //NON-NLS
                            "default")); //NON-NLS
                    }
                    {
                        rueckbechaltUsaLabelPanel.setOpaque(false);
                        rueckbechaltUsaLabelPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu"));
                        rueckbechaltUsaLabelPanel.setName("panelWrapperLabelRueckbechaltUSA");
                        rueckbechaltUsaLabelPanel.setLayout(new FormLayout(
                            "default", //NON-NLS
                            "default")); //NON-NLS

                        //---- rueckbechaltUsaLabel ----
                        rueckbechaltUsaLabel.setText("[text RueckbechaltUSA]");
                        rueckbechaltUsaLabel.setName("labelRueckbechaltUSA");
                        rueckbechaltUsaLabelPanel.add(rueckbechaltUsaLabel, cc.xy(1, 1));
                    }
                    rueckbechaltUsaTitle.add(rueckbechaltUsaLabelPanel, cc.xy(1, 1));
                    rueckbechaltUsaPanel.add(rueckbechaltUsaTitle, cc.xy(1, 1));

                    //======== rueckbechaltUsaField ========
                    {
                        rueckbechaltUsaField.setOpaque(false);
                        rueckbechaltUsaField.setCellPosition(CellPosition.CENTER_BOTTOM_CELL);
                        rueckbechaltUsaField.setBorder(new CompoundBorder(
                            new MatteBorder(1, 1, 1, 0, new Color(178, 179, 180)),
                            new EmptyBorder(1, 2, 1, 2)));
                        rueckbechaltUsaField.setName("panelFieldRueckbechaltUSA");
                        rueckbechaltUsaField.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "fill:pref")); //NON-NLS
                    }
                    {
                        rueckbechaltUsaFieldPanel.setBorder(Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu"));
                        rueckbechaltUsaFieldPanel.setOpaque(false);
                        rueckbechaltUsaFieldPanel.setName("panelWrapperFieldRueckbechaltUSA");
                        rueckbechaltUsaFieldPanel.setLayout(new FormLayout(
                            "default:grow", //NON-NLS
                            "fill:pref")); //NON-NLS

                        //---- rueckbechaltUsaInput ----
                        rueckbechaltUsaInput.setHorizontalAlignment(SwingConstants.TRAILING);
                        rueckbechaltUsaInput.setEditable(false);
                        rueckbechaltUsaInput.setRounding(NumberRoundingMode.ROUND_TO_0_5);
                        rueckbechaltUsaInput.setBold(true);
                        rueckbechaltUsaInput.setName("fieldRueckbechaltUSA");
                        rueckbechaltUsaFieldPanel.add(rueckbechaltUsaInput, cc.xy(1, 1));
                    }
                    rueckbechaltUsaField.add(rueckbechaltUsaFieldPanel, cc.xy(1, 1));
                    rueckbechaltUsaPanel.add(rueckbechaltUsaField, cc.xy(1, 2));
                }
                // The USA withholding column fills column 10, directly left of the empty panel.
                valuesPanel.add(rueckbechaltUsaPanel, cc.xy(10, 1));
            }
            // The finished values row goes into row 3 of mainPanel, below the title.
            mainPanel.add(valuesPanel, cc.xy(1, 3));
        }
        // mainPanel fills the single cell of the panel's own layout.
        add(mainPanel, cc.xy(1, 1));
    }

    /**
     * The component fields below are assigned only in initComponents. After that they are read by
     * updateContent, the focus code, dispose-related helpers and the public accessors.
     */
    private JPanel mainPanel;

    private HeadingLabel titleLabel;
    private JPanel valuesPanel;
    private JPanel leftSpacerPanel;
    private JPanel stueckzahlStartPanel;
    private CellPanel stueckzahlStartTitle;
    private JPanel stueckzahlStartLabelPanel;
    private HeadingLabel stueckzahlLabel;
    private CellPanel stueckzahlStartField;
    private JPanel stueckzahlStartFieldPanel;
    private HeadingLabel taxPeriodStartLabel;
    /**
     * openingBalanceField has package access, unlike the fields around it, so code in the same
     * package can reach it directly.
     */
    NumberField openingBalanceField;
    private JPanel stueckzahlEndPanel;
    private CellPanel stueckzahlEndTitle;
    private CellPanel stueckzahlEndField;
    private JPanel stueckzahlEndFieldPanel;
    private HeadingLabel taxPeriodEndLabel;
    /**
     * The closing quantity input in the end column. setFaceValueHighlight recolours it and
     * getFaceValueBinding wraps it.
     */
    private NumberField faceValueQuantityField;
    private JPanel kaufdatumPanel;
    private CellPanel kaufdatumTitle;
    private JPanel kaufdatumLabelPanel;
    private HeadingLabel kaufdatumLabel;
    private CellPanel kaufdatumField;
    private JPanel kaufdatumFieldPanel;
    private DateField kaufdatumInput;
    private JPanel verkaufsdatumPanel;
    private CellPanel verkaufsdatumTitle;
    private JPanel verkaufsdatumLabelPanel;
    private HeadingLabel verkaufsdatumLabel;
    private CellPanel verkaufsdatumField;
    private JPanel verkaufsdatumFieldPanel;
    private DateField verkaufsdatumInput;
    private JPanel steuerwertPanel;
    private CellPanel steuerwertTitle;
    private JPanel steuerwertLabelPanel;
    private HeadingLabel steuerwertLabel;
    private CellPanel steuerwertField;
    private JPanel steuerwertFieldPanel;
    private NumberField steuerwertInput;
    private JPanel ertragMitPanel;
    private CellPanel ertragMitTitle;
    private JPanel ertragMitLabelPanel;
    private HeadingLabel ertragMitLabel;
    private CellPanel ertragMitField;
    private JPanel ertragMitFieldPanel;
    private NumberField ertragMitInput;
    private JPanel ertragOhnePanel;
    private CellPanel ertragOhneTitle;
    private JPanel ertragOhneLabelPanel;
    private HeadingLabel ertragOhneLabel;
    private CellPanel ertragOhneField;
    private JPanel ertragOhneFieldPanel;
    private NumberField ertragOhneInput;
    /**
     * emptyPanel and its two cells carry no data. They close the row's right edge with a left
     * border line and fill the last column.
     */
    private JPanel emptyPanel;
    private CellPanel topEmptyCell;
    private JPanel emptyLabelPanel;
    private HeadingLabel emptyLabel;
    private CellPanel bottomEmptyCell;
    private JPanel pauschSteueranrPanel;
    private CellPanel pauschSteueranrTitle;
    private JPanel pauschSteueranrLabelPanel;
    private HeadingLabel pauschSteueranrLabel;
    private CellPanel pauschSteueranrField;
    private JPanel pauschSteueranrFieldPanel;
    private NumberField pauschSteueranrInput;
    private JPanel rueckbechaltUsaPanel;
    private CellPanel rueckbechaltUsaTitle;
    private JPanel rueckbechaltUsaLabelPanel;
    private HeadingLabel rueckbechaltUsaLabel;
    private CellPanel rueckbechaltUsaField;
    private JPanel rueckbechaltUsaFieldPanel;
    private NumberField rueckbechaltUsaInput;
}
