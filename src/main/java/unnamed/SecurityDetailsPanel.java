/*
 * Builds and fills a details form for one security group. buildComponents creates and nests every
 * panel and bound field. init then sets the labels, creates two data controllers, loads the field
 * list, decides which option panels are visible, and packs the visible ones into numbered row
 * slots chosen by the group's category. The row slots and their holder panels start hidden, and
 * showMatchingPanels reveals only the slots it fills. Both classification panels are built, but
 * init mounts only one of them. The controllers made in init are disposed again in
 * releaseResources.
 */
package unnamed;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * init dereferences the components created in buildComponents, so buildComponents must have run
 * before init.
 */
public class SecurityDetailsPanel extends InputPanel {
  private final static Logger logger = Logger.getLogger(SecurityDetailsPanel.class.getName());

  /**
   * Created in init with the tax period calc's storage and the flat-rate rates combo box; disposed
   * and set to null in releaseResources.
   */
  private EnumerationInstructionHandler flatRateTaxController; // Holt uns Daten für ComboBox, ...
  /**
   * Created in init for discountedRateField; null before init and after releaseResources.
   */
  private DiscountRateController discountRateController; // Holt uns Daten für JLabel, ...

  private JPanel topSpacerPanel;
  private HeadingLabel classificationLabel;
  private JPanel leftSpacerPanel;
  /**
   * BorderLayout holder whose center receives either classificationPanel or
   * classificationAlternativePanel, chosen in init by category.
   */
  private JPanel classificationHolderPanel;
  private JPanel bottomSpacerBigPanel;
  private JPanel bottomSpacerSmallPanel;
  /**
   * Each rowHolderN panel wraps rowNPanel plus a narrow gap row; init hides the holders, and
   * showMatchingPanels shows a holder only when its row gets content.
   */
  private JPanel rowHolder1Panel;
  private JPanel row1Panel;
  private JPanel rowHolder2Panel;
  private JPanel row2Panel;
  private JPanel rowHolder3Panel;
  private JPanel row3Panel;
  private JPanel rowHolder4Panel;
  private JPanel row4Panel;
  private JPanel rowHolder5Panel;
  private JPanel row5Panel;
  private JPanel administrationCostsPanel;
  private BoundCheckBox administrationCostsField;
  private NumberField administrationCostsEffectiveField;
  private NumberField taxValueFlatBaseField;
  private JPanel savingsPanel;
  private BoundCheckBox interestSavingsSelectedField;
  private NumberField interestSavingsField;
  private JPanel flatRateTaxChargingPanel;
  private BoundCheckBox flatRateTaxSelectedField;
  private ComboBoxField flatRateTaxChargingRatesField;
  private BoundCheckBox citizenUsaField;
  private BoundCheckBox depotbankChField;
  private JPanel employeeParticipationPanel;
  private BoundCheckBox employeeParticipationField;
  private NumberField blockingPeriodEndField;
  private HtmlValueLabel discountedRateField;
  private JPanel qualifiedPanel;
  private BoundCheckBox qualifiedField;
  /**
   * Mounted only for the UebrigeGuthaben category; its two combo boxes share binding ids with
   * originField and ownerAndKindField.
   */
  private JPanel classificationAlternativePanel;
  private JLabel originLabelAlternative;
  private ComboBoxField originFieldAlternative;
  private JPanel row8Panel;
  private JLabel ownerLabelAlternative;
  private ComboBoxField ownerAndKindFieldAlternative;
  private JPanel row9Panel;
  private JPanel classificationPanel;
  private JLabel originLabel;
  private ComboBoxField originField;
  /**
   * row6Panel and row7Panel sit in the right column of classificationPanel and receive content
   * only for BankKassenobligationen in the alternative template.
   */
  private JPanel row6Panel;
  private JLabel ownerLabel;
  private ComboBoxField ownerAndKindField;
  private JPanel row7Panel;

  /**
   * Uses the standard template.
   */
  public SecurityDetailsPanel(AbstractTaxPeriodCalc taxPeriodCalc, SecurityGroup securityGroup) {
    this(taxPeriodCalc, securityGroup, false);
  }

  public SecurityDetailsPanel(AbstractTaxPeriodCalc taxPeriodCalc, SecurityGroup securityGroup, boolean alternativeTemplate) {
    super(taxPeriodCalc, securityGroup, alternativeTemplate);
  }

  @Override
  protected void releaseResources() {
    // The controllers exist only after init; the null checks and resets make a second call, or a
    // call before init, do nothing.
    if (flatRateTaxController != null) {
      this.flatRateTaxController.dispose();
      this.flatRateTaxController = null;
    }

    if (discountRateController != null) {
      this.discountRateController.dispose();
      this.discountRateController = null;
    }
  }

  /**
   * Walks the source panels in order and puts each visible one into the next unused target, so the
   * filled rows have no gaps and unused targets stay hidden. The order of sourcePanels therefore
   * fixes the top-to-bottom order on screen.
   */
  private void showMatchingPanels(JPanel[] sourcePanels, JPanel[] targetPanels) {
    int position = 0;
    for (int i = 0; i < sourcePanels.length; ++i) {
      // A hidden source takes no slot, so the panels after it move up by one.
      if (!sourcePanels[i].isVisible()) {
        continue; // TODO sollen wir Panel in row...Panels dann auch verstecken? Dann kann aber sofort gelöscht werden?
      }

      // position counts the filled slots; more visible sources than targets would throw
      // ArrayIndexOutOfBoundsException.
      JPanel targetPanel = targetPanels[position];
      position++;

      // Jedes dieser Panels wird in die entsprechende row..Panelx gehängt.
      targetPanel.setVisible(true);
      // For row1 to row5 the parent is the rowHolder panel that init hid; for row6 and row7 it is
      // classificationPanel.
      if(targetPanel.getParent() instanceof JPanel) {
        targetPanel.getParent().setVisible(true);
      }
      // A Swing component has only one parent, so this moves the source panel out of any container
      // it was in before.
      targetPanel.add(sourcePanels[i], BorderLayout.CENTER);
    }
  }

  /**
   * Varargs helper that returns the argument array itself, so the call sites read as plain lists.
   */
  private JPanel[] asPanelArray(JPanel... panels) {
    return panels;
  }

  /**
   * Picks by category which option panels are offered and in which order; each target array has at
   * least as many slots as its source array.
   */
  private void updateLayoutForItem(SecurityGroup eventItem, boolean alternativeTemplate) {
    // TODO switch on item type!
    switch (eventItem.getCategory()) {
      case Aktien:
        // Aktien is the only case with employeeParticipationPanel, and so it needs five slots.
        // Example: if employeeParticipationPanel is hidden, qualified goes to row1, flat rate to
        // row2, savings to row3 and administration costs to row4, while row5 and its holder stay
        // hidden.
        showMatchingPanels(   // TODO Finde target row dynamisch?
            asPanelArray(qualifiedPanel, employeeParticipationPanel, flatRateTaxChargingPanel, savingsPanel, administrationCostsPanel),
            asPanelArray(row1Panel, row2Panel, row3Panel, row4Panel, row5Panel));
        break;

      case Anlagefonds:
      case Anleihen:
      case DerivativeFinanzinstrumente:
      case GmbhGenossenschaftsanteile:
        showMatchingPanels(
            asPanelArray(qualifiedPanel, flatRateTaxChargingPanel, savingsPanel, administrationCostsPanel),
            asPanelArray(row1Panel, row2Panel, row3Panel, row4Panel));
        break;

      case BankKassenobligationen:
        // The alternative template puts the two panels beside the origin and owner fields, in
        // row6Panel and row7Panel, instead of below them, and reverses their order so
        // administration costs come first.
        if (alternativeTemplate) {
          showMatchingPanels(
              asPanelArray(administrationCostsPanel, savingsPanel),
              asPanelArray(row6Panel, row7Panel));
        }
        else {
          showMatchingPanels(
              asPanelArray(savingsPanel, administrationCostsPanel),
              asPanelArray(row1Panel, row2Panel));
        }
        break;

      // Same panels and slots as the standard BankKassenobligationen branch; alternativeTemplate
      // is ignored here.
      case GoldmuenzenUndEdelmetalle:
        showMatchingPanels(
            asPanelArray(savingsPanel, administrationCostsPanel),
            asPanelArray(row1Panel, row2Panel));
        break;

      // Same placement again; for this category init has mounted classificationAlternativePanel
      // above the rows.
      case UebrigeGuthaben:
        showMatchingPanels(
            asPanelArray(savingsPanel, administrationCostsPanel),
            asPanelArray(row1Panel, row2Panel));
        break;

      // Unlisted categories place nothing, so every row holder stays hidden as init left it and
      // only a warning is logged.
      default:
        logger.warning("Titel art: '" + eventItem + "' is not yet supported.");
        break;
    }
  }

  @Override
  protected void init(final AbstractTaxPeriodCalc taxPeriodCalc, SecurityGroup securityGroup, boolean alternativeTemplate) {
    // Making the rows and holders transparent hides the background colors set in buildComponents
    // and lets the parent's background show through.
    row1Panel.setOpaque(false);
    row2Panel.setOpaque(false);
    row3Panel.setOpaque(false);
    row4Panel.setOpaque(false);
    row5Panel.setOpaque(false);
    row6Panel.setOpaque(false);
    row7Panel.setOpaque(false);
    rowHolder1Panel.setOpaque(false);
    rowHolder2Panel.setOpaque(false);
    rowHolder3Panel.setOpaque(false);
    rowHolder4Panel.setOpaque(false);
    rowHolder5Panel.setOpaque(false);

    // TODO Achtung, Verstecke alle Rows und den Rand wenn gleich nachher alles reinkommt!
    rowHolder1Panel.setVisible(false);
    rowHolder2Panel.setVisible(false);
    rowHolder3Panel.setVisible(false);
    rowHolder4Panel.setVisible(false);
    rowHolder5Panel.setVisible(false);
    row6Panel.setVisible(false);
    row7Panel.setVisible(false);

    topSpacerPanel.setOpaque(false);
    bottomSpacerBigPanel.setOpaque(false);
    bottomSpacerSmallPanel.setOpaque(false);
    // The top spacer and the big bottom spacer appear only in the standard template.
    topSpacerPanel.setVisible(!alternativeTemplate);
    bottomSpacerBigPanel.setVisible(!alternativeTemplate);

    // Example: SteuerbewerteterDepotsauszug with the standard template shows the top spacer and
    // the 6dlu small bottom spacer instead of the big one; with the alternative template it shows
    // only the small one.
    bottomSpacerSmallPanel.setVisible(false);
    if (securityGroup == SecurityGroup.SteuerbewerteterDepotsauszug) {
      bottomSpacerBigPanel.setVisible(false);
      bottomSpacerSmallPanel.setVisible(true);
    }

    // For UebrigeGuthaben, the left spacer column ($lcgap wide) indents all eleven rows, and the
    // alternative classification panel with its 105dlu label column is mounted. Every other
    // category gets classificationPanel with its 47dlu label column.
    leftSpacerPanel.setVisible(securityGroup.getCategory() == SecurityCategory.UebrigeGuthaben);
    if (securityGroup.getCategory() == SecurityCategory.UebrigeGuthaben) {
      classificationHolderPanel.add(classificationAlternativePanel, BorderLayout.CENTER);
    }
    else {
      classificationHolderPanel.add(classificationPanel, BorderLayout.CENTER);
    }

    // One theme color for all five option panels, so they look alike in whichever row they land.
    final Color rowBackgroundColor = UiTheme.getInstance().getColor(ThemeScreenKey.KURSLISTE_DIALOG, ThemeColorKey.PANEL_GRAY_BACKGROUND);
    setOpaqueBackground(qualifiedPanel, rowBackgroundColor);
    setOpaqueBackground(employeeParticipationPanel, rowBackgroundColor);
    setOpaqueBackground(flatRateTaxChargingPanel, rowBackgroundColor);
    setOpaqueBackground(administrationCostsPanel, rowBackgroundColor);
    setOpaqueBackground(savingsPanel, rowBackgroundColor);

    /** Beschriftung */
    this.classificationLabel.setText(SecuritiesMessages.get("panelDetails.labelClassification"));

    // The same message keys serve both classification panels, since only one of them is mounted.
    this.originLabel.setText(SecuritiesMessages.get("panelDetails.fieldOrigin"));
    this.ownerLabel.setText(SecuritiesMessages.get("panelDetails.fieldOwnerAndKind"));
    this.originLabelAlternative.setText(SecuritiesMessages.get("panelDetails.fieldOrigin"));
    this.ownerLabelAlternative.setText(SecuritiesMessages.get("panelDetails.fieldOwnerAndKind"));

    this.qualifiedField.setText(SecuritiesMessages.get("panelDetails.fieldQualified"));
    this.employeeParticipationField.setText(SecuritiesMessages.get("panelDetails.fieldEmployeeParticipation"));
    // These calls come after the "[Ablaufjahr]" and "CHF" hints assigned in buildComponents, so
    // these messages are the last values set.
    this.blockingPeriodEndField.setHintText(SecuritiesMessages.get("panelDetails.fieldBlockingPeriodEnd.hint"));
    this.flatRateTaxSelectedField.setText(SecuritiesMessages.get("panelDetails.fieldPastaSelected"));
    this.citizenUsaField.setText(SecuritiesMessages.get("panelDetails.fieldCitizenUSA"));
    this.depotbankChField.setText(SecuritiesMessages.get("panelDetails.fieldDepobankCH"));
    this.administrationCostsField.setText(SecuritiesMessages.get("panelDetails.fieldAdministrationCosts"));
    this.interestSavingsSelectedField.setText(SecuritiesMessages.get("panelDetails.fieldSavings"));
    this.administrationCostsEffectiveField.setHintText(SecuritiesMessages.get("panelDetails.fieldAdministrationCostsEffective"));
    this.taxValueFlatBaseField.setHintText(SecuritiesMessages.get("panelDetails.fieldTaxValueFlatBase"));

    // Both controllers are created before loadList, each given the storage and the one component
    // it feeds.
    discountRateController = new DiscountRateController(taxPeriodCalc.getStorage(), discountedRateField);  // Lade Daten für den JLabel Discount.
    flatRateTaxController = new EnumerationInstructionHandler(taxPeriodCalc.getStorage(), flatRateTaxChargingRatesField); // Lade Daten für ComboBox.

    // Raw list of every bound field from both classification panels and all option panels,
    // including fields whose panels end up hidden, passed together to loadList.
    List fields = new ArrayList<>();
    fields.add(originField);
    fields.add(ownerAndKindField);

    // Both classification variants are loaded even though only one is mounted.
    fields.add(originFieldAlternative);
    fields.add(ownerAndKindFieldAlternative);

    fields.add(qualifiedField);

    fields.add(employeeParticipationField);
    fields.add(blockingPeriodEndField);
    fields.add(discountedRateField);

    fields.add(flatRateTaxSelectedField);
    fields.add(flatRateTaxChargingRatesField);
    fields.add(citizenUsaField);
    fields.add(depotbankChField);

    fields.add(administrationCostsField);
    fields.add(taxValueFlatBaseField);
    fields.add(administrationCostsEffectiveField);

    fields.add(interestSavingsSelectedField);
    fields.add(interestSavingsField);

    loadList(fields, taxPeriodCalc);

    // TODO Check visible. Program all panels with VisibleComponents to support this check!
    updatePanelVisibility(qualifiedPanel, qualifiedField);
    updatePanelVisibility(employeeParticipationPanel, employeeParticipationField);
    updatePanelVisibility(flatRateTaxChargingPanel, flatRateTaxSelectedField);
    updatePanelVisibility(administrationCostsPanel, administrationCostsField);
    updatePanelVisibility(savingsPanel, interestSavingsSelectedField);

    // Last step: places the panels that are still visible into the row slots.
    updateLayoutForItem(securityGroup, alternativeTemplate);
  }

  /**
   * Shows the panel when at least one given component is visible and hides it otherwise; with no
   * components passed, the panel is hidden. Every call in init passes exactly one component, the
   * panel's checkbox.
   */
  private void updatePanelVisibility(final JPanel panel, final VisibleComponent... whenAnyOfThese) {
    for (VisibleComponent cp : whenAnyOfThese) {
      if (cp.isVisible()) {
        panel.setVisible(true);
        return;
      }
    }

    panel.setVisible(false);
  }

  @Override
  protected void buildComponents() {
    {
      // All components are created first, so the layout code below can nest them in any order.
      topSpacerPanel = new JPanel();
      classificationLabel = new HeadingLabel();
      leftSpacerPanel = new JPanel();
      classificationHolderPanel = new JPanel();
      bottomSpacerBigPanel = new JPanel();
      bottomSpacerSmallPanel = new JPanel();
      rowHolder1Panel = new JPanel();
      row1Panel = new JPanel();
      rowHolder2Panel = new JPanel();
      row2Panel = new JPanel();
      rowHolder3Panel = new JPanel();
      row3Panel = new JPanel();
      rowHolder4Panel = new JPanel();
      row4Panel = new JPanel();
      rowHolder5Panel = new JPanel();
      row5Panel = new JPanel();
      administrationCostsPanel = new JPanel();
      administrationCostsField = new BoundCheckBox();
      administrationCostsEffectiveField = new NumberField();
      taxValueFlatBaseField = new NumberField();
      savingsPanel = new JPanel();
      interestSavingsSelectedField = new BoundCheckBox();
      interestSavingsField = new NumberField();
      flatRateTaxChargingPanel = new JPanel();
      flatRateTaxSelectedField = new BoundCheckBox();
      flatRateTaxChargingRatesField = new ComboBoxField();
      citizenUsaField = new BoundCheckBox();
      depotbankChField = new BoundCheckBox();
      employeeParticipationPanel = new JPanel();
      employeeParticipationField = new BoundCheckBox();
      blockingPeriodEndField = new NumberField();
      discountedRateField = new HtmlValueLabel();
      qualifiedPanel = new JPanel();
      qualifiedField = new BoundCheckBox();
      classificationAlternativePanel = new JPanel();
      originLabelAlternative = new JLabel();
      originFieldAlternative = new ComboBoxField();
      row8Panel = new JPanel();
      ownerLabelAlternative = new JLabel();
      ownerAndKindFieldAlternative = new ComboBoxField();
      row9Panel = new JPanel();
      classificationPanel = new JPanel();
      originLabel = new JLabel();
      originField = new ComboBoxField();
      row6Panel = new JPanel();
      ownerLabel = new JLabel();
      ownerAndKindField = new ComboBoxField();
      row7Panel = new JPanel();

      // One CellConstraints is reused for every add; xy and xywh set new values on it and return
      // it, so each result is consumed right away by its add call.
      CellConstraints cc = new CellConstraints();

      //======== this ========
      {
        setOpaque(false);
        setName("this");
        // Two columns: the left spacer, then the growing content. The row spec expands to eleven
        // rows: 1 top spacer, 2 heading, 3 gap, 4 classification holder, 5 big and 6 small bottom
        // spacer, and 7 to 11 the five row holders.
        setLayout(new FormLayout(
            "default, default:grow",
            "2*(default), $lgap, fill:default, 2*(default), 5*(fill:pref)"));

        //======== topSpacerPanel ========
        {
          topSpacerPanel.setOpaque(false);
          topSpacerPanel.setName("panelTopSpacer");
          topSpacerPanel.setLayout(new FormLayout(
              "default",
              "$ugap"));
        }
        add(topSpacerPanel, cc.xy(2, 1));

        //---- classificationLabel ----
        classificationLabel.setText("[Klassifizierung]");
        // ORing in BOLD keeps any style bits the font already has, such as italic.
        classificationLabel.setFont(classificationLabel.getFont().deriveFont(classificationLabel.getFont().getStyle() | Font.BOLD));
        classificationLabel.setName("labelClassification");
        add(classificationLabel, cc.xywh(1, 2, 2, 1));

        //======== leftSpacerPanel ========
        {
          leftSpacerPanel.setBackground(new Color(255, 153, 0));
          leftSpacerPanel.setOpaque(false);
          leftSpacerPanel.setName("panelLeftSpacer");
          leftSpacerPanel.setLayout(new FormLayout(
              "$lcgap",
              "default"));
        }
        // Spans column 1 across all eleven rows, so showing this spacer indents the whole content
        // column.
        add(leftSpacerPanel, cc.xywh(1, 1, 1, 11));

        //======== classificationHolderPanel ========
        {
          classificationHolderPanel.setOpaque(false);
          classificationHolderPanel.setName("panelKlassificationHolder");
          classificationHolderPanel.setLayout(new BorderLayout());
        }
        add(classificationHolderPanel, cc.xy(2, 4));

        //======== bottomSpacerBigPanel ========
        {
          // These spacer background colors are set here, but init makes the panel and
          // bottomSpacerSmallPanel non-opaque.
          bottomSpacerBigPanel.setBackground(new Color(204, 255, 204));
          bottomSpacerBigPanel.setName("panelBottomSpacerBig");
          bottomSpacerBigPanel.setLayout(new FormLayout(
              "default, $lcgap, default",
              "$ugap"));
        }
        add(bottomSpacerBigPanel, cc.xy(2, 5));

        //======== bottomSpacerSmallPanel ========
        {
          bottomSpacerSmallPanel.setBackground(new Color(255, 204, 204));
          bottomSpacerSmallPanel.setName("panelBottomSpacerSmall");
          bottomSpacerSmallPanel.setLayout(new FormLayout(
              "default:grow",
              "6dlu"));
        }
        add(bottomSpacerSmallPanel, cc.xy(2, 6));

        //======== rowHolder1Panel ========
        {
          rowHolder1Panel.setOpaque(false);
          rowHolder1Panel.setName("panelRowHolder1");
          // Row 1 holds row1Panel and row 2 is a narrow gap, so hiding the holder also removes the
          // gap.
          rowHolder1Panel.setLayout(new FormLayout(
              "default:grow",
              "fill:pref, $nlgap"));

          //======== row1Panel ========
          {
            row1Panel.setBackground(new Color(204, 204, 255));
            row1Panel.setName("panelRow1");
            // BorderLayout, so showMatchingPanels can put one option panel in its center.
            row1Panel.setLayout(new BorderLayout());
          }
          rowHolder1Panel.add(row1Panel, cc.xy(1, 1));
        }
        add(rowHolder1Panel, cc.xy(2, 7));

        //======== rowHolder2Panel ========
        {
          // Unlike rowHolder1Panel, holders 2 to 5 are made non-opaque only in init.
          rowHolder2Panel.setName("panelRowHolder2");
          rowHolder2Panel.setLayout(new FormLayout(
              "default:grow",
              "fill:pref, $nlgap"));

          //======== row2Panel ========
          {
            row2Panel.setBackground(new Color(204, 204, 255));
            row2Panel.setName("panelRow2");
            row2Panel.setLayout(new BorderLayout());
          }
          rowHolder2Panel.add(row2Panel, cc.xy(1, 1));
        }
        add(rowHolder2Panel, cc.xy(2, 8));

        //======== rowHolder3Panel ========
        {
          rowHolder3Panel.setName("panelRowHolder3");
          rowHolder3Panel.setLayout(new FormLayout(
              "default:grow",
              "fill:pref, $nlgap"));

          //======== row3Panel ========
          {
            row3Panel.setBackground(new Color(204, 204, 255));
            row3Panel.setName("panelRow3");
            row3Panel.setLayout(new BorderLayout());
          }
          rowHolder3Panel.add(row3Panel, cc.xy(1, 1));
        }
        add(rowHolder3Panel, cc.xy(2, 9));

        //======== rowHolder4Panel ========
        {
          rowHolder4Panel.setName("panelRowHolder4");
          rowHolder4Panel.setLayout(new FormLayout(
              "default:grow",
              "fill:pref, $nlgap"));

          //======== row4Panel ========
          {
            row4Panel.setBackground(new Color(204, 204, 255));
            row4Panel.setName("panelRow4");
            row4Panel.setLayout(new BorderLayout());
          }
          rowHolder4Panel.add(row4Panel, cc.xy(1, 1));
        }
        add(rowHolder4Panel, cc.xy(2, 10));

        //======== rowHolder5Panel ========
        {
          rowHolder5Panel.setName("panelRowHolder5");
          rowHolder5Panel.setLayout(new FormLayout(
              "default:grow",
              "fill:pref, $nlgap"));

          //======== row5Panel ========
          {
            row5Panel.setBackground(new Color(204, 204, 255));
            row5Panel.setName("panelRow5");
            row5Panel.setLayout(new BorderLayout());
          }
          rowHolder5Panel.add(row5Panel, cc.xy(1, 1));
        }
        add(rowHolder5Panel, cc.xy(2, 11));

        //======== administrationCostsPanel ========
        {
          administrationCostsPanel.setBackground(new Color(255, 204, 255));
          administrationCostsPanel.setName("panelAdministrationCosts");
          // Columns: the checkbox at least 105dlu, a gap, the effective costs at least 100dlu,
          // 10dlu of space, then the flat base value at least 150dlu. The single row is at least
          // 13dlu high.
          administrationCostsPanel.setLayout(new FormLayout(
              "[105dlu,default], $lcgap, [100dlu,default], 10dlu, [150dlu,default]",
              "fill:[13dlu,pref]"));

          //---- administrationCostsField ----
          administrationCostsField.setText("[Verm\u00f6genverwaltungskosten]");
          administrationCostsField.setAlwaysSelected(true);
          administrationCostsField.setIconHidden(true);
          administrationCostsField.setAltText("details/administrationCostsSelected");
          administrationCostsField.setName("fieldAdministrationCosts");
          administrationCostsPanel.add(administrationCostsField, cc.xy(1, 1));

          //---- administrationCostsEffectiveField ----
          administrationCostsEffectiveField.setAltText("administrationCostsEffective");
          // Each option field has its own binding id; only the classification pairs share theirs,
          // 101 and 103.
          administrationCostsEffectiveField.setBindingId(123);
          administrationCostsEffectiveField.setRoundingMode(NumberRoundingMode.ROUND_TO_0);
          administrationCostsEffectiveField.setHorizontalAlignment(SwingConstants.TRAILING);
          administrationCostsEffectiveField.setHintText("CHF");
          administrationCostsEffectiveField.setScale(6);
          administrationCostsEffectiveField.setName("fieldAdministrationCostsEffective");
          administrationCostsPanel.add(administrationCostsEffectiveField, cc.xy(3, 1));

          //---- taxValueFlatBaseField ----
          taxValueFlatBaseField.setAltText("taxValueFlatBase");
          taxValueFlatBaseField.setHintText("CHF");
          taxValueFlatBaseField.setBindingId(125);
          taxValueFlatBaseField.setRoundingMode(NumberRoundingMode.ROUND_TO_0);
          taxValueFlatBaseField.setHorizontalAlignment(SwingConstants.TRAILING);
          taxValueFlatBaseField.setScale(9);
          taxValueFlatBaseField.setName("fieldTaxValueFlatBase");
          administrationCostsPanel.add(taxValueFlatBaseField, cc.xy(5, 1));
        }

        //======== savingsPanel ========
        {
          savingsPanel.setBackground(new Color(204, 204, 255));
          savingsPanel.setName("panelSavings");
          // The interest field gets a fixed 60dlu column; column 5 is left empty.
          savingsPanel.setLayout(new FormLayout(
              "[105dlu,default], $lcgap, 60dlu, 10dlu, [60dlu,default]",
              "fill:pref"));

          //---- interestSavingsSelectedField ----
          interestSavingsSelectedField.setText("[Zinsen aus Sparkapitalien]");
          interestSavingsSelectedField.setBindingId(117);
          interestSavingsSelectedField.setAltText("details/interestSavingsSelected");
          interestSavingsSelectedField.setName("fieldInterestSavingsSelected");
          savingsPanel.add(interestSavingsSelectedField, cc.xy(1, 1));

          //---- interestSavingsField ----
          interestSavingsField.setRoundingMode(NumberRoundingMode.ROUND_TO_0);
          interestSavingsField.setHintText("CHF");
          interestSavingsField.setBindingId(119);
          interestSavingsField.setAltText("details/interestSavings");
          interestSavingsField.setHorizontalAlignment(SwingConstants.TRAILING);
          interestSavingsField.setScale(9);
          interestSavingsField.setName("fieldInterestSavings");
          savingsPanel.add(interestSavingsField, cc.xy(3, 1));
        }

        //======== flatRateTaxChargingPanel ========
        {
          flatRateTaxChargingPanel.setBackground(new Color(204, 255, 204));
          // Minimum size in pixels: 467 wide, 22 high.
          flatRateTaxChargingPanel.setMinimumSize(new Dimension(467, 22));
          flatRateTaxChargingPanel.setName("panelFlatRateTaxCharging");
          // Six columns: checkbox, gap, rates combo, 10dlu of space, US citizen checkbox, then the
          // CH depot bank checkbox.
          flatRateTaxChargingPanel.setLayout(new FormLayout(
              "[105dlu,default], $lcgap, 60dlu, 10dlu, [60dlu,default], default",
              "fill:[13dlu,pref]"));

          //---- flatRateTaxSelectedField ----
          flatRateTaxSelectedField.setText("[Pauschale Steueranrechnung]");
          flatRateTaxSelectedField.setAltText("details/flatRateTaxChargingSelected");
          flatRateTaxSelectedField.setBindingId(109);
          flatRateTaxSelectedField.setName("fieldPastaSelected");
          flatRateTaxChargingPanel.add(flatRateTaxSelectedField, cc.xy(1, 1));

          //---- flatRateTaxChargingRatesField ----
          flatRateTaxChargingRatesField.setAltText("details/flatRateTaxChargingRates");
          flatRateTaxChargingRatesField.setBindingId(111);
          // Its choices come from flatRateTaxController, which receives this field in init.
          flatRateTaxChargingRatesField.setLocked(true);
          flatRateTaxChargingRatesField.setIconHidden(false);
          flatRateTaxChargingRatesField.setHintText("%");
          flatRateTaxChargingRatesField.setName("fieldFlatRateTaxChargingRates");
          flatRateTaxChargingPanel.add(flatRateTaxChargingRatesField, cc.xy(3, 1));

          //---- citizenUsaField ----
          citizenUsaField.setText("[US-B\u00fcrger]");
          citizenUsaField.setAltText("details/usaCitizen");
          citizenUsaField.setBindingId(113);
          citizenUsaField.setName("fieldCitizenUSA");
          flatRateTaxChargingPanel.add(citizenUsaField, cc.xy(5, 1));

          //---- depotbankChField ----
          depotbankChField.setText("[Depotbank CH]");
          depotbankChField.setAltText("details/depotbankCH");
          depotbankChField.setBindingId(115);
          depotbankChField.setName("fieldDepotbankCH");
          flatRateTaxChargingPanel.add(depotbankChField, cc.xy(6, 1));
        }

        //======== employeeParticipationPanel ========
        {
          employeeParticipationPanel.setBackground(new Color(153, 204, 255));
          employeeParticipationPanel.setName("panelEmployeeParticipation");
          // 2*(60dlu) expands to two 60dlu columns: the year field sits in column 3, column 4
          // stays empty, and the discount label is at column 5.
          employeeParticipationPanel.setLayout(new FormLayout(
              "[105dlu,default], $lcgap, 2*(60dlu), default",
              "fill:[13dlu,pref]"));

          //---- employeeParticipationField ----
          employeeParticipationField.setText("[Mitarbeiter-Beteiligung]");
          employeeParticipationField.setAltText("details/employeeParticipation");
          employeeParticipationField.setBindingId(107);
          employeeParticipationField.setName("fieldEmployeeParticipation");
          employeeParticipationPanel.add(employeeParticipationField, cc.xy(1, 1));

          //---- blockingPeriodEndField ----
          blockingPeriodEndField.setAltText("details/blockingPeriodEnd");
          blockingPeriodEndField.setRoundingMode(NumberRoundingMode.ROUND_INTEGER);
          blockingPeriodEndField.setScale(4);
          blockingPeriodEndField.setBindingId(108);
          blockingPeriodEndField.setHintText("[Ablaufjahr]");
          blockingPeriodEndField.setHorizontalAlignment(SwingConstants.TRAILING);
          blockingPeriodEndField.setName("fieldBlockingPeriodEnd");
          employeeParticipationPanel.add(blockingPeriodEndField, cc.xy(3, 1));

          //---- discountedRateField ----
          discountedRateField.setText("<html>Diskontwert: <b>XXXX%</b></html>");
          discountedRateField.setAltText("details/discountedRate");
          discountedRateField.setName("fieldDiscountedRate");
          employeeParticipationPanel.add(discountedRateField, cc.xy(5, 1));
        }

        //======== qualifiedPanel ========
        {
          qualifiedPanel.setBackground(new Color(255, 102, 255));
          qualifiedPanel.setName("panelQualified");
          // Column 3, 60dlu wide, stays empty.
          qualifiedPanel.setLayout(new FormLayout(
              "default, $lcgap, 60dlu",
              "fill:[14dlu,pref]"));

          //---- qualifiedField ----
          qualifiedField.setText("[Qualifizierte Beteiligung]");
          qualifiedField.setAltText("details/qualifiedShare");
          qualifiedField.setBindingId(105);
          qualifiedField.setName("fieldQualified");
          qualifiedPanel.add(qualifiedField, cc.xy(1, 1));
        }

        //======== classificationAlternativePanel ========
        {
          classificationAlternativePanel.setOpaque(false);
          classificationAlternativePanel.setName("panelClassificationAlternative");
          // Rows: origin, a narrow gap, then owner; the label column is fixed at 105dlu, against
          // 47dlu in classificationPanel.
          classificationAlternativePanel.setLayout(new FormLayout(
              "105dlu, $lcgap, [186dlu,default], 20dlu, default:grow",
              "fill:[13dlu,default], $nlgap, fill:[13dlu,default]"));

          //---- originLabelAlternative ----
          originLabelAlternative.setText("[Herkunft]");
          originLabelAlternative.setName("labelOrigin2");
          classificationAlternativePanel.add(originLabelAlternative, cc.xy(1, 1));

          //---- originFieldAlternative ----
          originFieldAlternative.setAltText("details/origin");
          // Shares binding id 101 with originField, just as ownerAndKindFieldAlternative shares
          // 103 with ownerAndKindField; both copies are in the loadList set.
          originFieldAlternative.setBindingId(101);
          originFieldAlternative.setName("fieldOrigin2");
          classificationAlternativePanel.add(originFieldAlternative, cc.xy(3, 1));

          //======== row8Panel ========
          {
            row8Panel.setBackground(new Color(204, 204, 255));
            row8Panel.setOpaque(false);
            row8Panel.setName("panelRow8");
            row8Panel.setLayout(new BorderLayout());
          }
          // row8Panel and row9Panel fill the right column of this panel, like row6Panel and
          // row7Panel do in classificationPanel.
          classificationAlternativePanel.add(row8Panel, cc.xy(5, 1));

          //---- ownerLabelAlternative ----
          ownerLabelAlternative.setText("[Eigentuemer]");
          ownerLabelAlternative.setName("labelOwner2");
          classificationAlternativePanel.add(ownerLabelAlternative, cc.xy(1, 3));

          //---- ownerAndKindFieldAlternative ----
          ownerAndKindFieldAlternative.setAltText("details/ownerTypeAndSecurityKind");
          ownerAndKindFieldAlternative.setBindingId(103);
          ownerAndKindFieldAlternative.setName("fieldOwnerAndKind2");
          classificationAlternativePanel.add(ownerAndKindFieldAlternative, cc.xy(3, 3));

          //======== row9Panel ========
          {
            row9Panel.setBackground(new Color(204, 204, 255));
            row9Panel.setOpaque(false);
            row9Panel.setName("panelRow9");
            row9Panel.setLayout(new BorderLayout());
          }
          classificationAlternativePanel.add(row9Panel, cc.xy(5, 3));
        }

        //======== classificationPanel ========
        {
          classificationPanel.setOpaque(false);
          classificationPanel.setName("panelClassification");
          classificationPanel.setLayout(new FormLayout(
              "47dlu, $lcgap, [130dlu,default], 10dlu, default:grow",
              "fill:[13dlu,default], $nlgap, fill:[13dlu,default]"));

          //---- originLabel ----
          originLabel.setText("[Herkunft]");
          originLabel.setName("labelOrigin");
          classificationPanel.add(originLabel, cc.xy(1, 1));

          //---- originField ----
          originField.setAltText("details/origin");
          originField.setBindingId(101);
          originField.setName("fieldOrigin");
          classificationPanel.add(originField, cc.xy(3, 1));

          //======== row6Panel ========
          {
            // Target for BankKassenobligationen in the alternative template; init hides it until
            // showMatchingPanels fills it.
            row6Panel.setBackground(new Color(204, 204, 255));
            row6Panel.setName("panelRow6");
            row6Panel.setLayout(new BorderLayout());
          }
          classificationPanel.add(row6Panel, cc.xy(5, 1));

          //---- ownerLabel ----
          ownerLabel.setText("[Eigentuemer]");
          ownerLabel.setName("labelOwner");
          classificationPanel.add(ownerLabel, cc.xy(1, 3));

          //---- ownerAndKindField ----
          ownerAndKindField.setAltText("details/ownerTypeAndSecurityKind");
          ownerAndKindField.setBindingId(103);
          ownerAndKindField.setName("fieldOwnerAndKind");
          classificationPanel.add(ownerAndKindField, cc.xy(3, 3));

          //======== row7Panel ========
          {
            row7Panel.setBackground(new Color(204, 204, 255));
            row7Panel.setName("panelRow7");
            row7Panel.setLayout(new BorderLayout());
          }
          classificationPanel.add(row7Panel, cc.xy(5, 3));
        }
      }
    }
  }
}
