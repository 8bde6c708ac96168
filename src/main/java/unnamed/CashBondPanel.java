/*
 * Swing panel for entering a cash bond security. It builds a JGoodies form with a title row, a
 * rate table, an input row and a valuation details area, then binds the input fields to the
 * dialog's input model through a selection view. Changes to the period end or the interest-rate
 * combo push the maturity year and the rate index into the CashBondTableModel. Outside of loading,
 * the same changes also write the edited values back to the input model. The radio buttons set the
 * withholding-tax flag in the input model. disposeResources releases both the binding and the
 * valuation editor.
 */
package unnamed;

import com.beltavia.tm.model.CH.Waehrung;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Panel for Kassenobligationen
 */
public class CashBondPanel extends BasePanel {
  private static final Logger logger = Logger.getLogger(CashBondPanel.class.getName()); // $NON-NLS-1$

  /**
   * Valuation editor built by createKurslistePanel; it stays null when the valuation rule returns
   * none, and a placeholder panel is shown in its place.
   */
  private InputPanel kurslisteEditor;
  private CashBondTableModel cashBondTableModel;
  /**
   * Selection view that ties the form fields to the input model; it is created at the end of
   * populateFields and released in disposeResources.
   */
  private PanelView tableBinding;
  /**
   * True only while populateFields runs. Field events during setup then still refresh the table,
   * but onFieldsChanged skips writing values into the input model.
   */
  private boolean loading;
  private JPanel contentPanel;
  private JPanel titlePanel;
  private TextInputField descriptionField;
  private JLabel labelWaehrung;
  private ComboBoxField currencyField;
  private JLabel labelEndKurs;
  private NumberField endKursField;
  private JLabel labelMittelKurs;
  private NumberField mittelKursField;
  private JPanel tableHolderPanel;
  private JPanel inputPanel;
  private JLabel labelLaufzeitVon;
  private DateField periodStartField;
  private JLabel labelLaufzeitBis;
  private DateField periodEndField;
  private JLabel labelZinstermin;
  private DateField payDateField;
  private JLabel labelZinssatz;
  private ComboBoxField interestRateCombo;
  private JLabel labelSteuerwert;
  private NumberField taxValueField;
  private JRadioButton mitVrSRadio;
  /**
   * Hidden locked field whose id receives the numeric rate that onFieldsChanged parses from the
   * combo's selected label.
   */
  private NumberField interestRateField;
  /**
   * Hidden locked checkbox that carries the withholding-tax flag. The two radio buttons are its
   * visible form: they write TRUE or FALSE under its id, and populateFields reads it to preselect
   * a radio.
   */
  private BoundCheckBox withholdingTaxField;
  private JRadioButton ohneVrSRadio;
  private JPanel detailsHolderPanel;

  /**
   * createComponents must run first, because every later step configures the fields it creates.
   * populateFields comes last and both labels and binds those fields.
   */
  public CashBondPanel(SecuritiesDialog dialog, SecurityGroup category, boolean initial, boolean showOriginal) {
    super(dialog, category, CalcOwner.WithoutKursliste);
    createComponents();
    initCustomComponents();
    initEditor(initial, showOriginal);
    populateFields();
  }
  @Override
  protected void disposeResources() {
    // The null checks and the nulling of each field make a repeated disposal a no-op.
    if (tableBinding != null) {
      tableBinding.release();
      tableBinding = null;
    }
    if (kurslisteEditor != null) {
      kurslisteEditor.dispose();
      kurslisteEditor = null;
    }
  }
  @Override
  protected JComponent getContentComponent() {
    return contentPanel;
  }
  private void initCustomComponents() {
  }
  private void initEditor(boolean initial, boolean showOriginal) {
    logger.fine("Prepare manual wertschrift editor..."); //$NON-NLS-1$
    // Registers the security and category inputs, then initialises with the category and both
    // constructor flags. The editor is not kept in a field.
    ManualEditor manualEditor = new ManualEditor(getEditorContext(), true);
    manualEditor.addInput(getSecurityInput());
    manualEditor.addInput(getCategoryInput());
    manualEditor.init(getCategory(), initial, showOriginal);
  }
  private void populateFields() {
    loading = true;
    // Hint and label texts come from SecuritiesMessages and replace the bracketed placeholder
    // texts set in createComponents.
    descriptionField.setHintText(SecuritiesMessages.getMessage("Titel")); //$NON-NLS-1$
    // Labels
    labelWaehrung.setText(SecuritiesMessages.getMessage("KassenObligationen","Waehrung")); //$NON-NLS-1$ //$NON-NLS-2$
    labelEndKurs.setText(SecuritiesMessages.getMessage("KassenObligationen","KursEnde")); //$NON-NLS-1$ //$NON-NLS-2$
    labelMittelKurs.setText(SecuritiesMessages.getMessage("KassenObligationen","KursMittel")); //$NON-NLS-1$ //$NON-NLS-2$
    labelLaufzeitVon.setText(SecuritiesMessages.getMessage("KassenObligationen","LaufzeitVon")); //$NON-NLS-1$ //$NON-NLS-2$
    labelLaufzeitBis.setText(SecuritiesMessages.getMessage("KassenObligationen","LaufzeitBis")); //$NON-NLS-1$ //$NON-NLS-2$
    labelZinstermin.setText(SecuritiesMessages.getMessage("KassenObligationen","Zinstermin")); //$NON-NLS-1$ //$NON-NLS-2$
    labelZinssatz.setText(SecuritiesMessages.getMessage("KassenObligationen","Zinssatz")); //$NON-NLS-1$ //$NON-NLS-2$
    labelSteuerwert.setText(SecuritiesMessages.getMessage("KassenObligationen","SteuerwertProz")); //$NON-NLS-1$ //$NON-NLS-2$
  
    // Radios
    mitVrSRadio.setText(SecuritiesMessages.getMessage("KassenObligationen","MitVerrSteuer")); //$NON-NLS-1$ //$NON-NLS-2$
    ohneVrSRadio.setText(SecuritiesMessages.getMessage("KassenObligationen","OhneVerrSteuer")); //$NON-NLS-1$ //$NON-NLS-2$
    // The two radios are shown only when the calc settings options are enabled. The checkbox and
    // numeric rate field behind them stay hidden in every case.
    mitVrSRadio.setVisible(getCalcSettings().getOptions().isEnabled());
    ohneVrSRadio.setVisible(getCalcSettings().getOptions().isEnabled());
    withholdingTaxField.setVisible(false);
    interestRateField.setVisible(false);
    contentPanel.setOpaque(false);

    // The details area holds either the valuation editor or the placeholder panel returned by
    // createKurslistePanel.
    detailsHolderPanel.add(createKurslistePanel(), BorderLayout.CENTER);

    // The table model must exist before createTablePane and bindFields use it below.
    cashBondTableModel = new CashBondTableModel(new CashBondData());
    tableHolderPanel.add(createTablePane(), BorderLayout.CENTER);
  
    // Currency code and name come from the currency info for the current calculation period.
    Waehrung cr = SecuritiesMessages.getCurrencyInfo(getCalcSettings().getPeriod());
    currencyField.setValues(cr.getCode(), cr.getName());
    // The combo lists TableFactory.fractionLabels; onFieldsChanged later parses the chosen label
    // with DayCount.parseDouble.
    interestRateCombo.setItems(TableFactory.fractionLabels);

    // The table model is linked to the period end, rate combo and tax value fields before the
    // binding is created.
    cashBondTableModel.bindFields(periodEndField, interestRateCombo, taxValueField, taxValueField);
    // The radio choice mirrors the checkbox as it stands once the binding exists. Exactly one
    // radio ends up selected, because they share a ButtonGroup.
    tableBinding = createTableBinding();
    if (withholdingTaxField.isSelected()) {
      mitVrSRadio.setSelected(true);
    } else {
      ohneVrSRadio.setSelected(true);
    }
    loading = false;
  }
  private JComponent createTablePane() {
    // The table is refreshed before it is measured, so the preferred height reflects its current
    // rows. The width of 1 leaves the width to the growing layout column.
    JScrollPane tp = new JScrollPane(cashBondTableModel);
    cashBondTableModel.refresh();
    Dimension size = new Dimension(1, cashBondTableModel.getPreferredHeight());
    cashBondTableModel.setPreferredScrollableViewportSize(size);
    return TableScrollPanes.wrap(tp);
  }
  private PanelView createTableBinding() {
    // Every input field, including the hidden checkbox and rate field, is handed to the selection
    // view over the input model.
    List cc = new ArrayList();
    cc.add(descriptionField);
    cc.add(currencyField);
    cc.add(mittelKursField);
    cc.add(endKursField);
    cc.add(periodStartField);
    cc.add(periodEndField);
    cc.add(payDateField);
    cc.add(interestRateCombo);
    cc.add(taxValueField);
    cc.add(withholdingTaxField);
    cc.add(interestRateField);
    return ViewFactory.createSelectionView(getInputModel(), cc, -1);
  }

  // Updates the table from the period end and the selected interest rate, or clears it
  private void pushInputToTable() {
    // The table row is updated only when both a period end and a rate are present; otherwise the
    // selection is cleared. y stays 0 if getDate() is set but getValue() is not a Date. For
    // example, choosing the third rate calls updateRow(y, 2).
    if (periodEndField.getDate() != null && interestRateCombo.getSelectedIndex() >= 0) {
      int y = 0;
      if (periodEndField.getValue() instanceof Date) {
        y = DayCount.getYear((Date)periodEndField.getValue());
      }
      cashBondTableModel.updateRow(y, interestRateCombo.getSelectedIndex());
    } else {
      cashBondTableModel.clearSelection();
    }
  }
  private JComponent createKurslistePanel() {
    // createValuation may return null; the placeholder then shows the category name on a
    // light-blue background.
    kurslisteEditor = new SecurityValuationRule(getConfigService(), getCategory(), true)
      .createValuation(this);
    if (kurslisteEditor != null) {
      return kurslisteEditor;
    } else {
      return super.createPlaceholderPanel("Enter with Kursliste: " + getCategory().toString(), new Color(230, 245, 251));
    }
  }

  /**
   * The radios write the flag into the input model under the checkbox's id instead of toggling the
   * checkbox itself.
   */
  private void onMitVrSSelected(ActionEvent e) {
    getInputModel().setValue(withholdingTaxField.getId(), Boolean.TRUE);
  }
  final void onOhneVrSSelected(ActionEvent e) {
    getInputModel().setValue(withholdingTaxField.getId(), Boolean.FALSE);
  }
  /**
   * Rate combo changes take the same path as the other field changes.
   */
  final void onInterestRateAction(ActionEvent e) {
    onFieldsChanged(e);
  }
  final void onFieldsChanged(ActionEvent e) {
    // The table refresh runs even while loading; only the write-back to the input model is held
    // off.
    pushInputToTable();
    if (!loading) {
      getInputModel().setValue(periodEndField.getId(), periodEndField.getDate());
      getInputModel().setValue(interestRateCombo.getId(), interestRateCombo.getSelectedItem());
      getInputModel().setValue(taxValueField.getId(), taxValueField.getDecimalValue());
      // The cast relies on the combo holding string labels, as set from fractionLabels in
      // populateFields. The parsed Double is stored under the hidden rate field's id.
      Double yearFraction = DayCount.parseDouble((String)interestRateCombo.getSelectedItem());
      getInputModel().setValue(interestRateField.getId(), yearFraction);
    }
  }
  /**
   * The period end has no action listener, so losing focus is what refreshes the table after a
   * year is typed; this path writes nothing to the input model.
   */
  private void onPeriodEndFocusLost(FocusEvent e) {
    pushInputToTable();
  }
  @Override
  protected Component getInitialFocusComponent() {
    // Focus starts on the description field.
    return descriptionField;
  }
  /**
   * Creates every widget with placeholder texts and lays them out; listeners registered here route
   * events to the on... handlers.
   */
  private void createComponents() {
    contentPanel = new JPanel();
    titlePanel = new JPanel();
    descriptionField = new TextInputField();
    labelWaehrung = new JLabel();
    currencyField = new ComboBoxField();
    labelEndKurs = new JLabel();
    endKursField = new NumberField();
    labelMittelKurs = new JLabel();
    mittelKursField = new NumberField();
    tableHolderPanel = new JPanel();
    inputPanel = new JPanel();
    labelLaufzeitVon = new JLabel();
    periodStartField = new DateField();
    labelLaufzeitBis = new JLabel();
    periodEndField = new DateField();
    labelZinstermin = new JLabel();
    payDateField = new DateField();
    labelZinssatz = new JLabel();
    interestRateCombo = new ComboBoxField();
    labelSteuerwert = new JLabel();
    taxValueField = new NumberField();
    mitVrSRadio = new JRadioButton();
    interestRateField = new NumberField();
    withholdingTaxField = new BoundCheckBox();
    ohneVrSRadio = new JRadioButton();
    detailsHolderPanel = new JPanel();
    CellConstraints cc = new CellConstraints();

    //======== contentPanel ========
    {
      contentPanel.setBorder(Borders.createEmptyBorder("2dlu, 0dlu, 0dlu, 0dlu"));
      contentPanel.setOpaque(false);
      contentPanel.setName("panelContent");
      // Rows: title in 1, rate table in 3, input row in 5, details in 6; rows 2 and 4 are gaps.
      contentPanel.setLayout(new FormLayout(
        "default:grow",
        "default, $lgap, fill:pref, $ugap, default, fill:default"));

      //======== titlePanel ========
      {
        titlePanel.setOpaque(false);
        titlePanel.setName("panelTitle");
        // Only the description column grows; the currency, year-end rate and average rate
        // label/field pairs sit in columns 3/5, 7/9 and 11/13.
        titlePanel.setLayout(new FormLayout(
          "[150dlu,default]:grow, 25dlu, default, $lcgap, 35dlu, 5dlu, default, $lcgap, [55dlu,default], 5dlu, default, $lcgap, [55dlu,default]",
          "fill:default"));

        //---- descriptionField ----
        descriptionField.setAltText("details/description");
        descriptionField.setHintText("Description");
        descriptionField.setColumns(12);
        descriptionField.setName("fieldDescription");
        titlePanel.add(descriptionField, cc.xy(1, 1));

        //---- labelWaehrung ----
        labelWaehrung.setText("[W\u00e4rung]");
        labelWaehrung.setHorizontalAlignment(SwingConstants.TRAILING);
        labelWaehrung.setName("labelWaerung");
        titlePanel.add(labelWaehrung, cc.xy(3, 1));

        //---- currencyField ----
        currencyField.setAltText("details/originalCurrency");
        currencyField.setColumns(14);
        // Currency and both exchange-rate fields are locked for display.
        currencyField.setLocked(true);
        currencyField.setName("fieldWaerung");
        // A currency change also runs onFieldsChanged, so period end, rate and tax value are
        // written back as well.
        currencyField.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onFieldsChanged(e);
          }
        });
        titlePanel.add(currencyField, cc.xy(5, 1));

        //---- labelEndKurs ----
        labelEndKurs.setText("[Kurs 31.12.]");
        labelEndKurs.setHorizontalAlignment(SwingConstants.TRAILING);
        labelEndKurs.setName("labelEndKurs");
        titlePanel.add(labelEndKurs, cc.xy(7, 1));

        //---- endKursField ----
        endKursField.setLocked(true);
        endKursField.setColumns(16);
        endKursField.setAltText("details/currencyYearEndRate");
        endKursField.setName("fieldEndKurs");
        titlePanel.add(endKursField, cc.xy(9, 1));

        //---- labelMittelKurs ----
        labelMittelKurs.setText("[Jahresmittelkurs]");
        labelMittelKurs.setHorizontalAlignment(SwingConstants.TRAILING);
        labelMittelKurs.setName("labelMittelKurs");
        titlePanel.add(labelMittelKurs, cc.xy(11, 1));

        //---- mittelKursField ----
        mittelKursField.setLocked(true);
        mittelKursField.setColumns(18);
        mittelKursField.setAltText("details/currencyYearAverageRate");
        mittelKursField.setName("fieldMittelKurs");
        titlePanel.add(mittelKursField, cc.xy(13, 1));
      }
      contentPanel.add(titlePanel, cc.xy(1, 1));

      //======== tableHolderPanel ========
      {
        tableHolderPanel.setOpaque(false);
        tableHolderPanel.setName("panelKassaTableHolder");
        tableHolderPanel.setLayout(new BorderLayout());
      }
      contentPanel.add(tableHolderPanel, cc.xy(1, 3));

      //======== inputPanel ========
      {
        inputPanel.setOpaque(false);
        inputPanel.setName("panelInput");
        // First row: term from/to, pay date, rate combo, tax value and the "with" radio. Second
        // row: the hidden rate field under the combo (column 15), the hidden checkbox under the
        // tax value (column 19) and the "without" radio under its partner.
        inputPanel.setLayout(new FormLayout(
          "default, $lcgap, [30dlu,default], $lcgap, default, $lcgap, [30dlu,default], $ugap, default, $lcgap, [30dlu,default], 20dlu, default, $lcgap, [40dlu,default], 10dlu, default, $lcgap, [50dlu,default], 3dlu:grow, default",
          "fill:default, $lgap, fill:default"));

        //---- labelLaufzeitVon ----
        labelLaufzeitVon.setText("[Laufzeit von]");
        labelLaufzeitVon.setName("labelLaufzeitVon");
        inputPanel.add(labelLaufzeitVon, cc.xy(1, 1));

        //---- periodStartField ----
        periodStartField.setAltText("details/asset/periodStart");
        // Only the end of the term is editable; the start field is locked.
        periodStartField.setLocked(true);
        // Both term fields show just the year, while the pay date uses a day-and-month format.
        periodStartField.setFormat("yyyy");
        periodStartField.setColumns(20);
        periodStartField.setHintText("Jahr");
        periodStartField.setName("fieldLauzeitVon");
        inputPanel.add(periodStartField, cc.xy(3, 1));

        //---- labelLaufzeitBis ----
        labelLaufzeitBis.setText("[bis]");
        labelLaufzeitBis.setHorizontalAlignment(SwingConstants.TRAILING);
        labelLaufzeitBis.setName("labelLaufzeitBis");
        inputPanel.add(labelLaufzeitBis, cc.xy(5, 1));

        //---- periodEndField ----
        periodEndField.setAltText("details/asset/periodEnd");
        periodEndField.setFormat("yyyy");
        periodEndField.setColumns(22);
        periodEndField.setHintText("Jahr");
        periodEndField.setName("fieldLauzeitBis");
        periodEndField.addFocusListener(new FocusAdapter() {
          public void focusLost(FocusEvent e) {
            onPeriodEndFocusLost(e);
          }
        });
        inputPanel.add(periodEndField, cc.xy(7, 1));

        //---- labelZinstermin ----
        labelZinstermin.setText("[Zinstermin]");
        labelZinstermin.setHorizontalAlignment(SwingConstants.TRAILING);
        labelZinstermin.setName("labelZinstermin");
        inputPanel.add(labelZinstermin, cc.xy(9, 1));

        //---- payDateField ----
        payDateField.setFormat("dd.MM.");
        payDateField.setColumns(24);
        payDateField.setAltText("details/revenueKO/payDate");
        payDateField.setHintText("dd.MM.");
        payDateField.setName("fieldZinstermin");
        inputPanel.add(payDateField, cc.xy(11, 1));

        //---- labelZinssatz ----
        labelZinssatz.setText("[Zinssatz]");
        labelZinssatz.setName("labelZinssatz");
        inputPanel.add(labelZinssatz, cc.xy(13, 1));

        //---- interestRateCombo ----
        interestRateCombo.setColumns(26);
        interestRateCombo.setAltText("details/revenueKO/interestRates");
        interestRateCombo.setName("fieldZinssatz");
        interestRateCombo.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onInterestRateAction(e);
          }
        });
        inputPanel.add(interestRateCombo, cc.xy(15, 1));

        //---- labelSteuerwert ----
        labelSteuerwert.setText("[Steuerwert in %]");
        labelSteuerwert.setHorizontalAlignment(SwingConstants.TRAILING);
        labelSteuerwert.setName("labelSteuerwertInProzent");
        inputPanel.add(labelSteuerwert, cc.xy(17, 1));

        //---- taxValueField ----
        taxValueField.setAltText("details/asset/taxValue");
        taxValueField.setColumns(28);
        taxValueField.setRoundingMode(NumberRoundingMode.ROUND_TO_0_0_1);
        taxValueField.setName("fieldSteuerwertInProzent");
        inputPanel.add(taxValueField, cc.xy(19, 1));

        //---- mitVrSRadio ----
        mitVrSRadio.setText("[mit Verrechnungssteuer]");
        mitVrSRadio.setOpaque(false);
        mitVrSRadio.setName("radioButtonMitVrS");
        mitVrSRadio.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onMitVrSSelected(e);
          }
        });
        inputPanel.add(mitVrSRadio, cc.xy(21, 1));

        //---- interestRateField ----
        interestRateField.setAltText("details/revenueKO/interestRate");
        // Locked and hidden; it is filled only by onFieldsChanged.
        interestRateField.setLocked(true);
        interestRateField.setAlwaysSelected(false);
        interestRateField.setName("fieldInterestRate");
        inputPanel.add(interestRateField, cc.xy(15, 3));

        //---- withholdingTaxField ----
        withholdingTaxField.setText("text");
        // The text "text" is never visible, since populateFields hides this checkbox.
        withholdingTaxField.setAltText("details/revenueKO/withholdingTax");
        withholdingTaxField.setVisibleWithoutBinding(false);
        withholdingTaxField.setLocked(true);
        withholdingTaxField.setName("fieldWithholdingTax");
        inputPanel.add(withholdingTaxField, cc.xy(19, 3));

        //---- ohneVrSRadio ----
        ohneVrSRadio.setText("[ohne Verrechnungssteuer]");
        ohneVrSRadio.setOpaque(false);
        ohneVrSRadio.setName("radioButtonOhneVrS");
        ohneVrSRadio.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onOhneVrSSelected(e);
          }
        });
        inputPanel.add(ohneVrSRadio, cc.xy(21, 3));
      }
      contentPanel.add(inputPanel, cc.xy(1, 5));

      //======== detailsHolderPanel ========
      {
        detailsHolderPanel.setOpaque(false);
        detailsHolderPanel.setName("panelDetailsHolder");
        detailsHolderPanel.setLayout(new BorderLayout());
      }
      contentPanel.add(detailsHolderPanel, cc.xy(1, 6));
    }

    //---- buttonGroup1 ----
    ButtonGroup buttonGroup1 = new ButtonGroup();
    // The ButtonGroup makes the two radios mutually exclusive; no field keeps the group itself.
    buttonGroup1.add(mitVrSRadio);
    buttonGroup1.add(ohneVrSRadio);
  }

}
