/*
 * Shows a red banner warning about the inventory closing balance and offers a link that triggers a
 * correction. The constructor builds the widgets and registers a listener that calls
 * refreshVisibility on matching data-change events. It then binds the difference field and a
 * hidden check box to the calculation's storage and computes the first visibility.
 * refreshVisibility reads the stored incorrect flag, closing balance and auto-correction mode to
 * pick a CorrectionMode. That mode sets the texts shown and decides which action the link runs in
 * actionPerformed. dispose undoes the binding, the link listeners and the subscription, and drops
 * the calculation references.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.Disposable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;

class ClosingBalanceWarningPanel
  extends AbstractBannerPanel
  implements Disposable, ActionListener, ZoomContext
{
  /**
   * Package-visible so that CorrectionMode can log unmatched values through it.
   */
  static final Logger logger = Logger.getLogger(ClosingBalanceWarningPanel.class.getName());
  /**
   * This and actions both hold the calculation passed to the constructor: this one serves storage
   * access, the other serves correction texts and actions.
   */
  private AbstractTaxPeriodCalc dataContext;
  private CorrectionActions actions;
  private PanelView binding;
  private AbstractSubscriber domainListener;
  /**
   * Set by refreshVisibility only while the incorrect flag is true, and read by actionPerformed to
   * pick the action.
   */
  private CorrectionMode correctionMode;
  /**
   * Storage key of the closing balance: the listener's column subscribes to it and
   * isNegativeBalance reads it.
   */
  static String readOnlyKey = "details/inventory/closingBalanceReadOnly";
  private JPanel firstPartPanel;
  private JLabel iconLabel;
  private JLabel infoLabel;
  private NumberField differenceField;
  private LinkButton confirmLink;
  private BoundCheckBox incorrectCheckBox;
  
  public ClosingBalanceWarningPanel(InventoryBalanceCalc calc)
  {
    initComponents();
    // The listener registers itself on construction and calls back into this panel's
    // refreshVisibility.
    this.domainListener = new ClosingBalanceListener(this, calc.getStorageAdapter());
    this.dataContext = calc;
    this.actions = calc;
    this.confirmLink.addActionListener(this);
    // Needs the components from initComponents and the data context assigned just above.
    setupView(this.dataContext);
    // Starts hidden; refreshVisibility shows the banner only when the stored data calls for it.
    setVisible(false);
    refreshVisibility();
  }
  
  @Override
  public void dispose()
  {
    // Each step checks for null first, so a second dispose call passes through without failing.
    if (this.binding != null)
    {
      this.binding.unbind();
      this.binding = null;
    }
    if (this.confirmLink != null) {
      // Removes every action listener, this panel included, so a later click no longer reaches
      // actionPerformed.
      for (ActionListener listener : this.confirmLink.getActionListeners()) {
        this.confirmLink.removeActionListener(listener);
      }
    }
    if (this.domainListener != null)
    {
      this.domainListener.dispose();
      this.domainListener = null;
    }
    this.actions = null;
    this.dataContext = null;
  }
  
  private void setupView(AbstractTaxPeriodCalc context)
  {
    // Three shades of one red hue: the lightest for the background, a middle one for the border
    // and the full hue for the icon. They replace the fixed colours set in initComponents.
    Color backgroundColor = AppContext.getInstance().getColor(ColorHue.modRed, ColorShade.Minus90);
    Color borderColor = AppContext.getInstance().getColor(ColorHue.modRed, ColorShade.Minus60);
    Color iconColor = AppContext.getInstance().getColor(ColorHue.modRed, ColorShade.Base);
    setBackground(backgroundColor);
    // A one-pixel frame on all four sides, with 2dlu of vertical padding inside it.
    setBorder(new CompoundBorder(new MatteBorder(1, 1, 1, 1, borderColor), Borders.createEmptyBorder("2dlu, 0dlu, 2dlu, 0dlu")));
    this.iconLabel.setText(null);
    this.iconLabel.setIcon(createIcon(iconColor));
    this.differenceField.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
    // Both components go into the selection view; the check box stays hidden, and its item events
    // re-run refreshVisibility.
    ArrayList fields = new ArrayList();
    fields.add(this.differenceField);
    fields.add(this.incorrectCheckBox);
    this.binding = createBinding(fields, context);
    this.differenceField.setOpaque(false);
    this.differenceField.setFocusable(false);
    this.incorrectCheckBox.setVisible(false);
  }
  
  @Override
  public void layoutColumns(final int kind, final Rectangle bounds)
  {
    // kind 2 aligns the first part and the difference field with the given bounds
    if (kind == 2)
    {
      Dimension size = this.firstPartPanel.getPreferredSize();
      // The first part takes the width up to bounds.x and the difference field takes bounds.width,
      // so the field lines up with the given column. For example, x=120 and width=80 give widths
      // of 120 and 80, with heights unchanged.
      this.firstPartPanel.setPreferredSize(new Dimension(bounds.x, size.height));
      size = this.differenceField.getPreferredSize();
      this.differenceField.setPreferredSize(new Dimension(bounds.width, size.height));
      this.differenceField.revalidate();
    }
  }
  
  private PanelView createBinding(List<BoundComponent> fields, AbstractTaxPeriodCalc context)
  {
    // Built on the same storage adapter the constructor hands to the listener, since dataContext
    // is that calculation.
    return ViewFactory.createSelectionView(context.getStorageAdapter(), fields, -1);
  }
  
  private void onIncorrectToggled(ItemEvent event)
  {
    refreshVisibility();
  }
  
  final void refreshVisibility()
  {
    boolean visible = false;
    // The incorrect flag is read from storage under the check box's alt-text key. Only
    // Boolean.TRUE counts, so null, false or a non-Boolean value leave the banner hidden.
    Object incorrect = this.dataContext.getStorage().getValue(this.incorrectCheckBox.getAltText(), null);
    if (Boolean.TRUE.equals(incorrect))
    {
      this.correctionMode = null;
      Object autoCorrectionMode;
      // A negative closing balance takes precedence over any stored auto-correction mode.
      if (isNegativeBalance())
      {
        this.correctionMode = CorrectionMode.negativeBalance;
      }
      else
      {
        autoCorrectionMode = this.dataContext.getStorage().getValue("details/inventory/inventoryAutoCorrectionMode", null);
        if (autoCorrectionMode != null) {
          // An unrecognised value makes fromValue log a warning and return null, which keeps the
          // banner hidden.
          this.correctionMode = CorrectionMode.fromValue(autoCorrectionMode);
        }
      }
      if (this.correctionMode != null)
      {
        switch (this.correctionMode)
        {
        case correctFaceValueQuantity: 
          this.differenceField.setVisible(true);
          this.confirmLink.setVisible(true);
          this.infoLabel.setText(this.actions.getCorrectionInfoText());
          this.confirmLink.setText(this.actions.getFaceValueCorrectionLinkText());
          visible = true;
          break;
        case correctOpeningBalance: 
          this.differenceField.setVisible(true);
          this.confirmLink.setVisible(true);
          this.infoLabel.setText(this.actions.getCorrectionInfoText());
          this.confirmLink.setText(this.actions.getOpeningBalanceCorrectionLinkText());
          visible = true;
          break;
        // Only the text is shown here: the difference field and the link are hidden, so there is
        // nothing to confirm.
        case negativeBalance: 
          this.confirmLink.setVisible(false);
          this.differenceField.setVisible(false);
          this.infoLabel.setText(this.actions.getNegativeBalanceText());
          visible = true;
        }
      }
    }
    // Runs on every path, so a cleared flag or a missing mode hides the banner again.
    setVisible(visible);
  }
  
  private boolean isNegativeBalance()
  {
    Object closingBalance = this.dataContext.getStorage().getValue(readOnlyKey, null);
    // Only numeric values count; a missing or non-numeric value, or exactly zero, is not negative.
    if (((closingBalance instanceof Number)) && (((Number)closingBalance).doubleValue() < 0.0D)) {
      return true;
    }
    return false;
  }
  
  /**
   * Reflects the visibility last set by refreshVisibility.
   */
  public boolean isShown()
  {
    return isVisible();
  }
  
  @Override
  public void actionPerformed(ActionEvent event)
  {
    // Acts on the mode from the last refreshVisibility. negativeBalance matches no case, and the
    // link is hidden in that mode.
    switch (this.correctionMode)
    {
    case correctFaceValueQuantity: 
      this.actions.correctFaceValueQuantity();
      break;
    case correctOpeningBalance: 
      this.actions.correctOpeningBalance();
    }
  }
  
  CorrectionMode getCorrectionMode()
  {
    return this.correctionMode;
  }
  
  private void initComponents()
  {
    this.firstPartPanel = new JPanel();
    this.iconLabel = new JLabel();
    this.infoLabel = new JLabel();
    this.differenceField = new NumberField();
    this.confirmLink = new LinkButton();
    this.incorrectCheckBox = new BoundCheckBox();
    CellConstraints cc = new CellConstraints();
    // Placeholder colour and border; setupView replaces both with palette colours.
    setBackground(new Color(254, 232, 232));
    setBorder(new CompoundBorder(new MatteBorder(1, 0, 1, -1, new Color(249, 163, 163)), Borders.createEmptyBorder("2dlu, 0dlu, 2dlu, 0dlu")));
    setName("this");
    // Columns hold the first-part panel, the difference field, a gap, the growing link column, a
    // gap, the check box and a trailing gap.
    setLayout(new FormLayout("default, pref, $lcgap, default:grow, $lcgap, default, $rgap", "pref"));
    this.firstPartPanel.setOpaque(false);
    this.firstPartPanel.setName("panelFirstPart");
    // A 2dlu indent, then the icon and the info text, each followed by a gap.
    this.firstPartPanel.setLayout(new FormLayout("2dlu, 2*(default, $lcgap)", "default"));
    this.iconLabel.setText("[ O ]");
    this.iconLabel.setName("labelIcon");
    this.firstPartPanel.add(this.iconLabel, cc.xy(2, 1));
    this.infoLabel.setText("[Information text: Bla-bla]");
    // OR-ing Font.BOLD keeps the existing style and adds bold.
    this.infoLabel.setFont(this.infoLabel.getFont().deriveFont(this.infoLabel.getFont().getStyle() | Font.BOLD));
    this.infoLabel.setName("labelInfoText");
    this.firstPartPanel.add(this.infoLabel, cc.xy(4, 1));
    add(this.firstPartPanel, cc.xy(1, 1));
    // Placeholder text; the field is read-only and keyed to the closing-balance difference, which
    // the binding fills in.
    this.differenceField.setText("text");
    this.differenceField.setFont(this.differenceField.getFont().deriveFont(this.differenceField.getFont().getStyle() | Font.BOLD));
    this.differenceField.setForeground(new Color(240, 24, 24));
    this.differenceField.setHorizontalAlignment(SwingConstants.TRAILING);
    this.differenceField.setEditable(false);
    this.differenceField.setReadOnlyStyle(true);
    this.differenceField.setFieldKey("details/inventory/closingBalanceDiff");
    this.differenceField.setDecorated(false);
    this.differenceField.setName("fieldDifference");
    add(this.differenceField, cc.xy(2, 1));
    // Placeholder; refreshVisibility sets the real link text for each correction mode.
    this.confirmLink.setText("text");
    this.confirmLink.setHoverColor(new Color(0, 120, 171));
    this.confirmLink.setForeground(new Color(64, 96, 128));
    this.confirmLink.setUnderlined(false);
    this.confirmLink.setName("linkConfirm");
    add(this.confirmLink, cc.xy(4, 1));
    // The alt text doubles as the storage key that refreshVisibility reads for the incorrect flag.
    this.incorrectCheckBox.setAltText("details/inventory/closingBalanceIncorrect");
    this.incorrectCheckBox.setVisibleWithoutBinding(false);
    // Locked here and hidden later by setupView; the item listener below still re-runs
    // refreshVisibility when its state changes.
    this.incorrectCheckBox.setLocked(true);
    this.incorrectCheckBox.setName("fieldIncorrect");
    this.incorrectCheckBox.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent event)
      {
        ClosingBalanceWarningPanel.this.onIncorrectToggled(event);
      }
    });
    add(this.incorrectCheckBox, cc.xy(6, 1));
  }
}
