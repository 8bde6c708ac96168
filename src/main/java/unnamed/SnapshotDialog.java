package unnamed;

import com.jgoodies.forms.builder.ButtonBarBuilder2;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.Feedback;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MessageBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog showing a list of created snapshots or taxdocument receipts. It allows
 * to open the declaration or the receipt of a snapshot.
 * 
 */
public class SnapshotDialog extends BaseDialog implements ActionListener, ListSelectionListener {

  /**
   * Holds the logger
   */
  private static final Logger logger = Logger.getLogger(SnapshotDialog.class.getName());

  /**
   * Holds the context
   */
  private InstanceContext context;

  /** Holds a RefreshListener */
  private RefreshListener refreshListener;

  /** Holds the openReceiptButton */
  private JButton openReceiptButton;

  /** Holds the openDeclarationButton */
  private JButton openDeclarationButton;

  /** Holds the deleteSnapshotButton */
  private JButton deleteSnapshotButton;

  /** Holds the table */
  SnapshotTable table; // don't add private modifier

  /** Holds the primary language box */
  private JCheckBox primaryLanguageBox;

  /** Holds the second language box */
  private JCheckBox secondLanguageBox;

  /**
   * Creates the snapshot dialog.
   * 
   * @param owner
   *          The owner
   * @param context
   *          The context
   */
  public SnapshotDialog(JFrame owner, InstanceContext context) {
    super(owner);
    this.context = context;
    // Runs after context is assigned because createComponents builds the table from the active
    // document, which is reached through the context.
    this.initialize();
  }

  /**
   * Initializes the instance
   */
  private void initialize() {
    // Only the new tax theme takes the title from this dialog's own text keys.
    if (AppContext.getInstance().isNewTaxTheme()) {
      setTitle(this.getLocalizedText("Dialog.Title"));
    } else {
      setTitle(Feedback.getInstance().getTitle());
    }

    this.createComponents();
  }

  /**
   * Returns the value for the passed localized text key.
   * 
   * @param key
   *          the key
   * @return the value
   */
  private String getLocalizedText(String key) {
    // A key such as "Dialog.Title" is looked up as "eFiling.StepStatus.Dialog.Title.text" in the
    // "Framework" resources.
    return TextResources.getText("Framework", "eFiling.StepStatus." + key + ".text");
  }

  /**
   * @see java.awt.Dialog#dispose()
   */
  @Override
  public void dispose() {
    super.dispose();
    // After dispose both references are null, so getDocument and every action that reaches the
    // document would fail with a NullPointerException.
    this.refreshListener = null;
    this.context = null;
  }

  /**
   * This dialog uses no content border.
   */
  @Override
  protected Border getContentBorder() {
    return null;
  }

  /**
   * Returns the document.
   * 
   * @return the document
   */
  private AbstractTaxData getDocument() {
    // Read on each call, so the snapshots always belong to whichever document is active at that
    // moment.
    return this.context.getMainModule().getActiveDocument();
  }

  /**
   * @return the snapshots
   */
  private final SnapshotList getSnapshots() {
    return getDocument().getCalculationCache();
  }

  /**
   * Returns <code>true</code> when the document contains one or more
   * snapshots.
   * 
   * @return true when the document contains one or more snapshots.
   */
  private boolean hasSnapshots() {
    return getSnapshots().size() > 0;
  }

  /**
   * Creates the dialog components.
   */
  private void createComponents() {

    // Create table

    this.table = new SnapshotTable(getDocument());
    // Button states follow the selection, including the selection being cleared while rows are
    // refreshed.
    this.table.getSelectionModel().addListSelectionListener(this);

    // Create buttons

    this.openReceiptButton = new JButton(getLocalizedText("Dialog.OpenReceipt"));
    this.openReceiptButton.setOpaque(false);
    this.openReceiptButton.addActionListener(this);

    this.openDeclarationButton = new JButton(getLocalizedText("Dialog.OpenDeclaration"));
    this.openDeclarationButton.setOpaque(false);
    this.openDeclarationButton.addActionListener(this);

    this.deleteSnapshotButton = new JButton(getLocalizedText("Dialog.DeleteSnapshot"));
    this.deleteSnapshotButton.setOpaque(false);
    this.deleteSnapshotButton.addActionListener(this);
    // updateButtonStates, called at the end of this method, sets this visibility again from the
    // snapshot count and the interest flag.
    this.deleteSnapshotButton.setVisible(AppContext.getInstance().isSnapshotDeletionEnabled());

    // Update component status

    this.updateButtonStates();
  }

  /**
   * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
   */
  @Override
  public void valueChanged(ListSelectionEvent e) {
    this.updateButtonStates();
  }

  /**
   * Updates button-states.
   */
  private void updateButtonStates() {

    // Visibility depends only on whether any snapshot exists; whether a row is selected controls
    // the enabled state below.
    this.openReceiptButton.setVisible(hasSnapshots());
    this.openDeclarationButton.setVisible(hasSnapshots());
    this.deleteSnapshotButton.setVisible(hasSnapshots() && FeatureFlags.getInstance().getInterestEnabled());

    // getSelectedRow returns -1 when no row is selected, which leaves all three buttons disabled.
    boolean anyRowSelected = this.table.getSelectedRow() != -1;
    this.openReceiptButton.setEnabled(anyRowSelected);
    this.openDeclarationButton.setEnabled(anyRowSelected);
    this.deleteSnapshotButton.setEnabled(anyRowSelected);
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The PDF opens before the dialog closes, because closing may dispose it and clear the context
    // the open step needs.
    if (e.getSource() == this.openReceiptButton) {
      this.openReceipt();
      this.refreshParent();
      this.closeDialog();
      return;
    }

    if (e.getSource() == this.openDeclarationButton) {
      this.openDeclaration();
      this.refreshParent();
      this.closeDialog();
      return;
    }

    // Deleting keeps the dialog open so the user sees the updated list.
    if (e.getSource() == this.deleteSnapshotButton) {
      this.deleteSelectedSnapshot();
      return;
    }
  }

  /**
   * If the parent is a base dialog refresh it
   */
  private void refreshParent() {

    // Only a BaseDialog owner is refreshed; a JFrame owner gets no refresh.
    Container parent = this.getParent();
    if (parent instanceof BaseDialog) {
      ((BaseDialog) parent).refresh();
    }
  }

  /**
   * Deletes the currently selected snapshot from the selected TaxDocument.
   */
  private void deleteSelectedSnapshot() {
    // The table row index is used directly as the index into the snapshot list, so rows must stay
    // in list order.
    int row = this.table.getSelectedRow();
    if (row == -1) {
      // no row selected
      return;
    }

    // Nothing is removed unless the user confirms.
    if (!confirmDelete()) {
      // user canceled
      return;
    }

    DocumentDialogSource dsource = this.getSnapshots().remove(row);
    if (dsource != null) {
      // The removed snapshot is still resolved so that its attachments can be removed from the
      // main module.
      AbstractTaxData taxDocument = TaxPdfViewer.resolveDocument(dsource, this);

      this.getDocument().getContext().getMainModule().removeAttachments(taxDocument.getAttachmentNames());
      // Marks the document as changed after its snapshot list and attachments were changed.
      this.getDocument().onDataChanged();

      // After deleting, switch table selection to the last element in
      // the list:
      this.table.selectLastRow();
      // selectLastRow above has already picked an index valid for the shorter list, which
      // refreshRows then restores. Example: with three rows and row 0 deleted, two remain and row
      // 1 ends up selected. With no rows left, the selection is cleared.
      this.table.refreshRows();
    }
  }

  /**
   * Asks the user to confirm the deletion
   * 
   * @return true to perform deletion; false to cancel deletion
   */
  private boolean confirmDelete() {
    int result = MessageBox
        .showConfirmDialog(this.getLocalizedText("Dialog.ConfirmDeleteSnapshot"), JOptionPane.YES_NO_OPTION);
    // Only YES_OPTION counts as confirmation; any other result cancels the deletion.
    return result == JOptionPane.YES_OPTION;
  }

  /**
   * Opens the selected receipt
   */
  private void openReceipt() {
    int row = this.table.getSelectedRow();
    if (row != -1) {

      DocumentDialogSource dsource = this.getSnapshots().get(row);
      if (dsource != null) {
        // The row is marked dirty before the receipt is resolved and shown.
        this.getSnapshots().markDirty(row);
        if (this.refreshListener != null) {
          this.refreshListener.refresh();
        }

        AbstractTaxData taxDocument = TaxPdfViewer.resolveDocument(dsource, this);
        // A null locale leaves the default language. The first box takes precedence over the
        // second. Both boxes are null when no language selector was built.
        Locale locale = null;
        if (this.primaryLanguageBox != null && this.primaryLanguageBox.isSelected()) {
          locale = findAlternativeLocale();
        } else if (this.secondLanguageBox != null && this.secondLanguageBox.isSelected()) {
          locale = findSecondAlternativeLocale();
        }
        if (locale != null) {
          logger.info("Attention. Alternatival language is set: " + locale);
        }
        TaxPdfViewer.showReceiptPdf(taxDocument, this, locale);
      }
    }
  }
  
  /**
   * Opens the selected declaration
   */
  private void openDeclaration() {
    int row = this.table.getSelectedRow();
    if (row != -1) {
      DocumentDialogSource dsource = this.getSnapshots().get(row);
      AbstractTaxData taxDocument = TaxPdfViewer.resolveDocument(dsource, this);

      // Same locale choice as for the receipt: first box, then second box, otherwise null for the
      // default language.
      Locale locale = null;
      if (this.primaryLanguageBox != null && this.primaryLanguageBox.isSelected()) {
        locale = findAlternativeLocale();
      } else if (this.secondLanguageBox != null && this.secondLanguageBox.isSelected()) {
        locale = findSecondAlternativeLocale();
      }
      if (locale != null) {
        logger.info("Attention. Alternatival language is set: " + locale);
      }
      TaxPdfViewer.showDeclarationPdf(taxDocument, this, locale);
    }
  }

  /**
   * Returns the main panel of this dialog.
   */
  @Override
  protected JComponent getMainPanel() {
    // The extended panel has no language selector, so under the new theme PDFs always open with a
    // null locale.
    if (AppContext.getInstance().isNewTaxTheme()) {
      return createExtendedPanel();
    } else {
      return this.createSimplePanel();
    }
  }

  /**
   * Creates and returns a panel for the central content, i.e. the table and the
   * buttons.
   * 
   * @param withSpace
   *          {@code true} to add a standard dialog border, {@code false} to omit it
   */
  private JComponent createContentPanel(boolean withSpace) {
    // One column. The table row grows, then a 4dlu gap, then the button bar at its preferred
    // height.
    PanelBuilder builder = new PanelBuilder(new FormLayout(
        "F:P:G", "F:P:G, 4dlu, P"));
    CellConstraints cc = new CellConstraints();

    if (withSpace) {
      builder.setBorder(Borders.DIALOG_BORDER);
    }

    builder.add(this.table.createScrollPane(), cc.xy(1, 1));
    builder.add(this.createButtonBar(), cc.xy(1, 3));
    builder.getPanel().setOpaque(false);

    // Deferred to the event queue so the last row is selected and scrolled to after the panel has
    // been assembled. The selection also enables the buttons through valueChanged.
    SwingUtilities.invokeLater(new Runnable() {

      @Override
      public void run() {
        table.selectLastRow();
      }
    });

    return builder.getPanel();
  }

  /**
   * Creates and returns a panel for new TaxTheme.
   */
  private JComponent createExtendedPanel() {
    DialogHeaderPanel headerPanel = new DialogHeaderPanel();
    headerPanel.setHeaderText(getLocalizedText("Dialog.Header"));

    // Rows: the header, a 12dlu gap, the growing content, a 12dlu gap, then the button bar.
    PanelBuilder builder = new PanelBuilder(new FormLayout("F:P:G",
        "P, 12dlu, F:P:G, 12dlu, P"));
    CellConstraints cc = new CellConstraints();
    builder.add(headerPanel, cc.xy(1, 1));

    PanelBuilder tableBuilder = new PanelBuilder(new FormLayout(
        "8dlu, F:P:G, 8dlu", "P"));
    // The content sits in the middle column between two 8dlu margins.
    tableBuilder.add(this.createContentPanel(false), cc.xy(2, 1));
    tableBuilder.setOpaque(false);
    builder.add(tableBuilder.getPanel(), cc.xy(1, 3));

    ButtonBarPanel buttonPanel = new ButtonBarPanel();
    // The growing first column pushes the default buttons to the right edge.
    buttonPanel.getButtonContainer().setLayout(new FormLayout("1dlu:G, 2dlu, P", "P"));
    buttonPanel.getButtonContainer().add(createDefaultButtonBar(true), cc.xy(3, 1));
    builder.add(buttonPanel, cc.xy(1, 5));

    builder.getPanel().setOpaque(true);
    builder.getPanel().setBackground(Color.WHITE);

    return builder.getPanel();
  }

  /**
   * Creates and returns a panel for old themes.
   * 
   * @return old panel
   */
  private JComponent createSimplePanel() {
    SimpleHeaderPanel header = new SimpleHeaderPanel(this
        .getLocalizedText("Dialog.Header"), "");
    // Row 4 holds the language selector; it stays at zero height when no selector is added.
    PanelBuilder builder = new PanelBuilder(new FormLayout("F:P:G",
        "P, 8dlu, F:P:G, P, 4dlu, P"));
    CellConstraints cc = new CellConstraints();
    builder.add(header, cc.xy(1, 1));
    builder.add(this.createContentPanel(true), cc.xy(1, 3));

    JComponent languageSelection = this.createLanguageSelector();
    if (languageSelection != null) {
      builder.add(languageSelection, cc.xy(1, 4));
    }

    builder.add(this.createCloseBar(), cc.xy(1, 6));

    builder.getPanel().setOpaque(true);
    builder.getPanel().setBackground(Color.WHITE);

    return builder.getPanel();
  }

  /**
   * Creates a close bar containing a styled close button.
   * 
   * @return <tt>Component</tt> representing the close bar
   */
  public Component createCloseBar() {
    CloseBarPanel closeBar = new CloseBarPanel();
    // The builder fills the close bar's own content panel, so the close bar itself is returned.
    PanelBuilder fillerBuilder = new PanelBuilder(new FormLayout("1dlu:G, P",
        "P"), closeBar.getContentPanel());
    CellConstraints fcc = new CellConstraints();
    fillerBuilder.add(this.createCloseButton(), fcc.xy(2, 1));

    // The growing first column keeps the close button right-aligned.
    return closeBar;
  }

  /**
   * Creates "close" button.
   * 
   * @return close button.
   */
  private JButton createCloseButton() {
    StyledButton okButton = new StyledButton();
    okButton.setText(getResourceText("button.close.text", "Close"));
    okButton.addActionListener(new MethodInvokingAction(this, "close"));
    installButton(okButton);
    return okButton;
  }

  /** Creates a reasonable button panel. */
  private JPanel createButtonBar() {
    ButtonBarBuilder2 builder = new ButtonBarBuilder2();
    // The delete button stays at the left, and the glue pushes the open buttons to the right.
    builder.addButton(this.deleteSnapshotButton);
    builder.addGlue();
    builder.addButton(this.openDeclarationButton);

    // The receipt button is placed only with securities enabled, even though updateButtonStates
    // can make it visible without them.
    if (FeatureFlags.getInstance().getSecuritiesEnabled()) {
      builder.addRelatedGap();
      builder.addButton(this.openReceiptButton);
    }

    builder.getPanel().setOpaque(false);
    return builder.getPanel();
  }

  /**
   * Creates a language selection panel when alternative languages are available.
   */
  private JComponent createLanguageSelector() {
    // At least one of the three theme capabilities is required for a selector.
    if (!(AppContext.getInstance().supportsLanguageSelection() || AppContext.getInstance()
        .supportsAlternativeLanguage() || AppContext.getInstance().supportsMultipleLanguages())) {
      return null;
    }

    List locales = AppContext.getInstance().getAvailableLocales();
    // Zero or one available locale, or none in another language, gives nothing to choose from.
    if (locales.size() <= 1 || findAlternativeLocale() == null) {
      return null;
    }

    CellConstraints cc = new CellConstraints();
    PanelBuilder cbBuilder = new PanelBuilder(new FormLayout(
        "7dlu, P, 10dlu, P, 10dlu, P", "P"));

    this.primaryLanguageBox = new JCheckBox(formatAlternativeLanguageLabel(this
        .findAlternativeLocale()));
    this.primaryLanguageBox.setOpaque(false);
    cbBuilder.add(this.primaryLanguageBox, cc.xy(2, 1));

    // A second box exists only with three or more available locales.
    if (locales.size() > 2 && findSecondAlternativeLocale() != null) {
      this.secondLanguageBox = new JCheckBox(formatAlternativeLanguageLabel(this
          .findSecondAlternativeLocale()));
      this.secondLanguageBox.setOpaque(false);
      cbBuilder.add(this.secondLanguageBox, cc.xy(4, 1));

      // The group makes the two boxes mutually exclusive. A single box can be toggled on its own.
      ButtonGroup group = new ButtonGroup();
      group.add(this.primaryLanguageBox);
      group.add(this.secondLanguageBox);
    }
    if (locales.size() > 3) {
      logger.log(Level.WARNING, "Unexpected.", new Exception(
          "Only 2 alternative languages are supported."));
    }

    cbBuilder.setOpaque(false);

    return cbBuilder.getPanel();
  }

  /**
   * Formats an alternative language label.
   * 
   * @param locale
   *          The locale.
   * @return The label
   */
  private String formatAlternativeLanguageLabel(Locale locale) {
    // The display language, rendered in the default locale, fills placeholder {0} of the label
    // text.
    return MessageFormat.format(this
        .getLocalizedText("PrintOnAlternativeLanguage"), new Object[] { locale
        .getDisplayLanguage() });
  }

  /**
   * Tries to find a language that is not the default-language/locale of Java.
   * 
   * @return the first alternative language; may return null.
   */
  private Locale findAlternativeLocale() {
    List locales = AppContext.getInstance().getAvailableLocales();
    for (Iterator it = locales.iterator(); it.hasNext();) {
      Locale l = (Locale) it.next();
      // Only the language is compared, so a locale that differs from the default in country alone
      // still counts as the default. The first match in list order wins.
      if (!l.getLanguage().equals(Locale.getDefault().getLanguage())) {
        return l;
      }
    }
    return null;
  }

  /**
   * Tries to find the second language that is not the default-language/locale of Java or
   * the first alternative language.
   * 
   * @return the second alternative language; may return null.
   */
  private Locale findSecondAlternativeLocale() {
    List locales = AppContext.getInstance().getAvailableLocales();
    int alternativeCounter = 0;
    for (Iterator it = locales.iterator(); it.hasNext();) {
      Locale l = (Locale) it.next();
      if (!l.getLanguage().equals(Locale.getDefault().getLanguage())) {
        // The first non-default locale is skipped. Example: with default de and locales [de, fr,
        // it], this returns it. Two locales sharing one non-default language are counted
        // separately.
        if (alternativeCounter > 0) {
          return l;
        }
        alternativeCounter++;
      }
    }
    return null;
  }

}
