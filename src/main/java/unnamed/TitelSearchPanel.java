/*
 * Searches securities titles by free-text criteria, with two filters: a group combo and a type
 * combo whose list depends on the chosen group. bind must run first: it stores the request handler
 * and configuration, wires the listeners and resets the panel. Button clicks and combo changes
 * build SearchRequest objects and send them to the handler as SEARCH, CLEAR or CREATE, skipping
 * any request equal to the last one sent. The updating flag mutes combo events while code changes
 * selections, and creating marks define mode. pendingSearch turns the search button into a
 * new-search button that resets the panel. onFound and applyTitle feed results and stored titles
 * back to set the mode and the selections.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.ClearGuard;
import com.beltavia.app.tool.Disposable;
import com.beltavia.tm.model.CH.KLUtil;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class TitelSearchPanel
  extends JPanel
  implements Disposable, ClearGuard
{
  private static final Logger logger = Logger.getLogger(TitelSearchPanel.class.getName());
  /**
   * Set by applyMode and read only in its switch.
   */
  private SearchMode searchMode;
  private SearchRequestHandler listener;
  private ConfigService context;
  /**
   * True while code changes combo models or selections, so onGroupChanged and onTypeChanged ignore
   * the events this causes.
   */
  private boolean updating;
  /**
   * True in define mode: routed requests then go out as CREATE, and onGroupChanged passes false
   * instead of true as createTypeModel's second argument.
   */
  private boolean creating;
  /**
   * The last request sent, which dispatchRequest uses to drop repeats. It is cleared by resets and
   * after an empty SEARCH.
   */
  private SearchRequest lastRequest;
  /**
   * When true, the search button is labelled as a new search and a click resets the panel instead
   * of searching.
   */
  private boolean pendingSearch;
  private JPanel mainPanel;
  private HeadingLabel criteriaLabel;
  private SearchField criteriaField;
  /**
   * Package-visible; the criteria text field's Enter action clicks it.
   */
  JButton searchButton;
  private HeadingLabel filterLabel;
  private JPanel filterPanel;
  private ComboBoxField groupCombo;
  private ComboBoxField typeCombo;
  private JButton defineButton;
  
  public TitelSearchPanel()
  {
    initComponents();
  }
  
  /**
   * Must run before other use, because setupBehavior builds the group model from context and later
   * methods call listener. reset runs twice: once at the end of setupBehavior and once here.
   */
  public void bind(SearchRequestHandler listener, ConfigService context)
  {
    this.listener = listener;
    this.context = context;
    setupBehavior();
    reset();
  }
  
  /**
   * Picks the mode from the result. With search text, 3 hits or 1 unselected hit give SEARCH, 1
   * selected hit gives FOUND_ONE with its group shown, and 0 hits give DEFINE. Without search text
   * the mode is always DEFINE. The button then becomes a new-search button.
   */
  public void onFound(int foundCount, boolean selected, SecurityGroup group)
  {
    logger.fine("Found: " + foundCount);
    if (hasSearchText()) {
      if ((foundCount > 1) || ((foundCount == 1) && (!selected)))
      {
        applyMode(SearchMode.SEARCH);
      }
      else if (foundCount == 1)
      {
        applyMode(SearchMode.FOUND_ONE);
        setSelection(group);
      }
      else
      {
        applyMode(SearchMode.DEFINE);
      }
    } else {
      applyMode(SearchMode.DEFINE);
    }
    this.pendingSearch = true;
    this.searchButton.setText(SecuritiesMessages.getString("btnNewSearch"));
  }
  
  public void setSelection(SecurityGroup group)
  {
    if (group == null) {
      return;
    }
    // Mutes the combo listeners so that setting the selection here sends no request.
    this.updating = true;
    this.groupCombo.setSelectedItem(group.getCategory());
    // The type model is rebuilt for the group's category first, so the group exists in it to be
    // selected.
    this.typeCombo.setModel(FilterSupport.createTypeModel(group.getCategory(), true, this.context));
    this.typeCombo.setSelectedItem(group);
    this.updating = false;
  }
  
  public void defineNew(SecurityGroup group)
  {
    prepareDefine(group);
    // The request carries no text, only the group's category and the group itself.
    SearchRequest request = new SearchRequest(null, group.getCategory(), group, true);
    dispatchRequest(SyncContext.CREATE, request);
  }
  
  private void prepareDefine(SecurityGroup group)
  {
    this.creating = true;
    this.criteriaField.setText("");
    this.updating = true;
    if (group != null)
    {
      this.groupCombo.setSelectedItem(group.getCategory());
      ComboBoxModel typeModel = FilterSupport.createTypeModel((SecurityCategory)this.groupCombo.getSelectedItem(), true, this.context);
      this.typeCombo.setModel(typeModel);
      this.typeCombo.setSelectedItem(group);
    }
    else
    {
      // Without a group only the type combo goes back to its first entry; the group combo keeps
      // its selection.
      this.typeCombo.setSelectedIndex(0);
    }
    this.groupCombo.setEnabled(true);
    this.typeCombo.setEnabled(isTypeSelectable());
    this.updating = false;
    this.pendingSearch = true;
    this.searchButton.setText(SecuritiesMessages.getString("btnNewSearch"));
  }
  
  /**
   * Restores a search state. With text and a group, both combos are locked to that group; with
   * only a group they stay editable; with no group the lists reset. Blank text leaves the current
   * criteria text unchanged.
   */
  private void applySearch(String text, SecurityGroup group)
  {
    this.creating = false;
    if (StringUtils.hasText(text)) {
      this.criteriaField.setText(text);
    }
    this.updating = true;
    if (group != null)
    {
      this.groupCombo.setSelectedItem(group.getCategory());
      ComboBoxModel typeModel = FilterSupport.createTypeModel(group.getCategory(), true, this.context);
      this.typeCombo.setModel(typeModel);
      this.typeCombo.setEnabled(isTypeSelectable());
      this.typeCombo.setSelectedItem(group);
      if (StringUtils.hasText(text))
      {
        this.groupCombo.setEnabled(false);
        this.typeCombo.setEnabled(false);
      }
      else
      {
        this.groupCombo.setEnabled(true);
        this.typeCombo.setEnabled(isTypeSelectable());
      }
    }
    else
    {
      this.groupCombo.setEnabled(true);
      this.typeCombo.setEnabled(isTypeSelectable());
      resetLists();
    }
    this.updating = false;
    this.pendingSearch = true;
    this.searchButton.setText(SecuritiesMessages.getString("btnNewSearch"));
  }
  
  /**
   * Maps a stored title onto the panel: an undefined title gives a plain search state, a
   * user-defined one gives define mode, and any other gives a search with its text and group.
   * Neither path dispatches a request.
   */
  public void applyTitle(SecuritiesFormModel title)
  {
    logger.fine("Panel 'Search'. Applying Titel information. No events should be fired.");
    if (title.isUndefined())
    {
      applySearch(null, null);
    }
    else
    {
      boolean userDefined = title.isUserDefined();
      String groupCode = title.getSecurityGroupCode();
      SecurityGroup group = null;
      if (groupCode != null) {
        group = SecurityGroup.fromCode(groupCode);
      }
      if (userDefined) {
        prepareDefine(group);
      } else {
        applySearch(title.getSearchText(), group);
      }
    }
  }
  
  @Override
  public void dispose()
  {
    this.listener = null;
  }
  
  public void focusCriteria()
  {
    this.criteriaField.requestFocusInWindow();
  }
  
  @Override
  public boolean isClearAllowed()
  {
    // Reached through the ClearGuard set on the criteria field; it delegates to the handler, so
    // bind must have run.
    return this.listener.canClear();
  }
  
  private void setupBehavior()
  {
    this.filterLabel.setText(SecuritiesMessages.getString("lblFilter"));
    this.criteriaLabel.setText(SecuritiesMessages.getString("lblCriteria"));
    this.searchButton.setText(SecuritiesMessages.getString("btnSearch"));
    this.defineButton.setText(SecuritiesMessages.getString("btnDefine"));
    this.criteriaField.setGuard(this);
    this.criteriaField.setPlaceholder(SecuritiesMessages.getString("SearchCriteria"));
    this.criteriaField.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The field reports its clear button with the command ClearField, which resets the panel
        // and sends a CLEAR request.
        if (e.getActionCommand().equalsIgnoreCase("ClearField")) {
          TitelSearchPanel.this.resetSearch();
        }
      }
    });
    this.criteriaField.getTextField().addActionListener(new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Clicks the search button later on the event thread, so the button's own handler decides
        // between searching and resetting.
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            TitelSearchPanel.this.searchButton.doClick();
          }
        });
      }
    });
    this.groupCombo.setModel(FilterSupport.createGroupModel(this.context));
    this.groupCombo.setUI(new SearchComboBoxUI());
    this.groupCombo.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        TitelSearchPanel.this.onGroupChanged();
      }
    });
    this.typeCombo.setUI(new SearchComboBoxUI());
    this.typeCombo.setEnabled(false);
    this.typeCombo.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        TitelSearchPanel.this.onTypeChanged();
      }
    });
    ComponentStyler.applyStyle(this.filterLabel);
    ComponentStyler.applyStyle(this.criteriaLabel);
    ComponentStyler.applyStyle(this.searchButton);
    ComponentStyler.applyStyle(this.defineButton);
    ComponentStyler.applyStyle(this.criteriaField);
    ComponentStyler.applyStyle(this.groupCombo);
    ComponentStyler.applyStyle(this.typeCombo);
    applyMode(SearchMode.SEARCH);
    // Read-only configurations disable the criteria and the search button, while the combos stay
    // active.
    if (this.context.isReadOnly())
    {
      this.criteriaField.setEnabled(false);
      this.searchButton.setEnabled(false);
    }
    // The define button and the filter label stay hidden from here on.
    this.defineButton.setVisible(false);
    this.filterLabel.setVisible(false);
    reset();
  }
  
  final void resetSearch()
  {
    // Order matters: reset clears the text and lists first, so doClear sends an empty CLEAR.
    // lastRequest is then cleared so that the next request is always sent.
    reset();
    doClear();
    this.lastRequest = null;
  }
  
  private void onSearch(ActionEvent e)
  {
    // After a result, the same button resets the panel instead of starting another search.
    if (this.pendingSearch) {
      resetSearch();
    } else {
      doSearch();
    }
  }
  
  private void doSearch()
  {
    // Leaving define mode rebuilds the type list with the normal model while keeping the selected
    // type.
    if (this.creating) {
      refreshTypes();
    }
    this.creating = false;
    dispatchRequest(SyncContext.SEARCH, buildRequest(this.criteriaField.getText(), true));
  }
  
  private void doClear()
  {
    if (this.creating) {
      refreshTypes();
    }
    this.creating = false;
    dispatchRequest(SyncContext.CLEAR, buildRequest("", true));
  }
  
  private void onDefineClicked(ActionEvent e)
  {
    this.creating = true;
    // Define requests carry no search text; the current criteria go along as the definition text.
    SearchRequest request = buildRequestFor("", true, this.criteriaField.getText());
    dispatchRequest(SyncContext.CREATE, request);
  }
  
  public SearchRequest getSearchCriteria()
  {
    return buildRequest(this.criteriaField.getText(), true);
  }
  
  private SearchRequest buildRequest(String text, boolean userTriggered)
  {
    return buildRequestFor(text, userTriggered, null);
  }
  
  private SearchRequest buildRequestFor(String text, boolean userTriggered, String definitionText)
  {
    if (StringUtils.hasText(text)) {
      // Turns each run of asterisks into one percent sign: 'ab**c*' becomes 'ab%c%'.
      text = text.replaceAll("\\*+", "%");
    }
    SecurityCategory category = null;
    SecurityGroup group = null;
    // the combo filters only apply when the text is not a valor or ISIN number
    if (!KLUtil.isValorOrIsinNumber(text))
    {
      Object groupItem = this.groupCombo.getSelectedItem();
      Object typeItem = this.typeCombo.getSelectedItem();
      if ((groupItem instanceof SecurityCategory)) {
        category = (SecurityCategory)groupItem;
      }
      if ((typeItem instanceof SecurityGroup)) {
        group = (SecurityGroup)typeItem;
      }
    }
    SearchRequest request = new SearchRequest(text, category, group, userTriggered);
    // Blank definition text leaves the request's definition text unset.
    if (StringUtils.hasText(definitionText)) {
      request.setDefinitionText(definitionText);
    }
    return request;
  }
  
  /**
   * Every mode starts with the group combo enabled and the type combo enabled only if selectable.
   * FOUND_ONE alone locks both; the other modes differ only in the log message.
   */
  private void applyMode(SearchMode mode)
  {
    this.searchMode = mode;
    this.groupCombo.setEnabled(true);
    this.typeCombo.setEnabled(isTypeSelectable());
    switch (this.searchMode)
    {
    case SEARCH: 
      logger.fine("Apply mode 'Search'.");
      break;
    case FOUND_ONE: 
      logger.fine("Apply mode 'Found ONE'.");
      this.groupCombo.setEnabled(false);
      this.typeCombo.setEnabled(false);
      break;
    case DEFINE: 
      logger.fine("Apply mode 'Define New'.");
      break;
    case CHANGE_TO_DEFINE: 
      logger.fine("Apply mode 'Change Search to Define'.");
    }
  }
  
  public void reset()
  {
    this.lastRequest = null;
    resetLists();
    this.criteriaField.setText("");
    applyMode(SearchMode.SEARCH);
    this.creating = false;
    this.defineButton.setEnabled(true);
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        TitelSearchPanel.this.focusCriteria();
      }
    });
    this.pendingSearch = false;
    this.searchButton.setText(SecuritiesMessages.getString("btnSearch"));
  }
  
  private boolean isTypeSelectable()
  {
    // Both conditions must hold: with the first group entry selected, the type combo stays
    // disabled whatever its size.
    return (this.typeCombo.getModel().getSize() > 1) && (this.groupCombo.getSelectedIndex() > 0);
  }
  
  /**
   * Rebuilds only when both a group and a type are selected, then selects the same type again in
   * the fresh model.
   */
  private void refreshTypes()
  {
    Object groupItem = this.groupCombo.getSelectedItem();
    if ((groupItem instanceof SecurityCategory))
    {
      Object typeItem = this.typeCombo.getSelectedItem();
      if ((typeItem instanceof SecurityGroup))
      {
        ComboBoxModel typeModel = FilterSupport.createTypeModel((SecurityCategory)groupItem, true, this.context);
        this.typeCombo.setModel(typeModel);
        this.typeCombo.setEnabled(isTypeSelectable());
        this.typeCombo.setSelectedItem(typeItem);
      }
    }
  }
  
  final void onGroupChanged()
  {
    if (this.updating) {
      return;
    }
    // A new category replaces the type list and decides whether define is possible; any other
    // selection empties and disables the type list.
    Object groupItem = this.groupCombo.getSelectedItem();
    if ((groupItem instanceof SecurityCategory))
    {
      ComboBoxModel typeModel = FilterSupport.createTypeModel((SecurityCategory)groupItem, !this.creating, this.context);
      this.typeCombo.setModel(typeModel);
      this.typeCombo.setEnabled(isTypeSelectable());
      this.defineButton.setEnabled(FilterSupport.isDefinable((SecurityCategory)groupItem));
    }
    else
    {
      this.typeCombo.removeAllItems();
      this.typeCombo.setEnabled(false);
    }
    // Sends a request not triggered by the user; in define mode it carries the criteria as
    // definition text and no search text.
    if (this.creating) {
      routeRequest(buildRequestFor("", false, this.criteriaField.getText()));
    } else {
      routeRequest(buildRequest(this.criteriaField.getText(), false));
    }
  }
  
  final void onTypeChanged()
  {
    if (this.updating) {
      return;
    }
    if (this.creating) {
      routeRequest(buildRequestFor("", false, this.criteriaField.getText()));
    } else {
      routeRequest(buildRequest(this.criteriaField.getText(), false));
    }
  }
  
  private void routeRequest(SearchRequest request)
  {
    // A non-user request without search text becomes CREATE, otherwise SEARCH, and define mode
    // always forces CREATE. For example, changing the group with an empty field sends CREATE, and
    // with 'abc' typed it sends SEARCH.
    SyncContext action = (!hasSearchText()) && (!request.isUserTriggered()) ? SyncContext.CREATE : SyncContext.SEARCH;
    if (this.creating) {
      action = SyncContext.CREATE;
    }
    dispatchRequest(action, request);
  }
  
  private void dispatchRequest(SyncContext action, SearchRequest request)
  {
    // a request equal to the last one is not sent again
    if (request.isSameAs(this.lastRequest)) {
      return;
    }
    // An empty SEARCH is still sent but not remembered, so repeating it is not suppressed.
    if ((action == SyncContext.SEARCH) && (request.isEmpty())) {
      this.lastRequest = null;
    } else {
      this.lastRequest = request;
    }
    // Needs bind: listener is null before it and after dispose.
    this.listener.handleRequest(action, request);
  }
  
  private void resetLists()
  {
    // The finally block clears the flag even if a model call throws, so combo events are not muted
    // for good.
    this.updating = true;
    try
    {
      this.groupCombo.setModel(FilterSupport.createGroupModel(this.context));
      // Selects the first group, which isTypeSelectable treats as no group chosen.
      this.groupCombo.setSelectedIndex(0);
      this.typeCombo.removeAllItems();
      this.typeCombo.setEnabled(false);
    }
    finally
    {
      this.updating = false;
    }
  }
  
  private boolean hasSearchText()
  {
    return StringUtils.hasText(this.criteriaField.getText());
  }
  
  public void triggerDefine()
  {
    // Runs onDefineClicked as a click would, provided the button is enabled.
    this.defineButton.doClick();
  }
  
  public ConfigService getContext()
  {
    return this.context;
  }
  
  private void initComponents()
  {
    this.mainPanel = new JPanel();
    this.criteriaLabel = new HeadingLabel();
    this.criteriaField = new SearchField();
    this.searchButton = new JButton();
    this.filterLabel = new HeadingLabel();
    this.filterPanel = new JPanel();
    this.groupCombo = new ComboBoxField();
    this.typeCombo = new ComboBoxField();
    this.defineButton = new JButton();
    CellConstraints cc = new CellConstraints();
    setBackground(new Color(250, 250, 250));
    setBorder(Borders.createEmptyBorder("10dlu, 7dlu, 10dlu, 7dlu"));
    setOpaque(false);
    setName("this");
    setLayout(new FormLayout("pref:grow", "fill:pref"));
    this.mainPanel.setOpaque(false);
    this.mainPanel.setName("panelMain");
    // Columns hold the label, the growing criteria or filter column and the button; rows 1 and 3
    // are grouped to equal height with a 5dlu gap between them.
    this.mainPanel.setLayout(new FormLayout("[60dlu,pref], $lcgap, [350dlu,default]:grow, $lcgap, default", "fill:[14dlu,pref], 5dlu, fill:[14dlu,pref]"));
    ((FormLayout)this.mainPanel.getLayout()).setRowGroups(new int[][] { { 1, 3 } });
    this.criteriaLabel.setText("[text Suche in der Kursliste]");
    this.criteriaLabel.setName("labelSearchCriteria");
    this.mainPanel.add(this.criteriaLabel, cc.xy(1, 1));
    this.criteriaField.setBordered(false);
    this.criteriaField.setName("txtCriteria");
    this.mainPanel.add(this.criteriaField, cc.xy(3, 1));
    this.searchButton.setText("[text Search]");
    this.searchButton.setName("buttonSearch");
    this.searchButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        TitelSearchPanel.this.onSearch(e);
      }
    });
    this.mainPanel.add(this.searchButton, cc.xy(5, 1));
    this.filterLabel.setText("[text Filter]");
    this.filterLabel.setName("labelFilter");
    this.mainPanel.add(this.filterLabel, cc.xy(1, 3));
    this.filterPanel.setOpaque(false);
    this.filterPanel.setName("panelFlter");
    // Columns 1 and 3 are grouped below, so the group and type combos get equal widths.
    this.filterPanel.setLayout(new FormLayout("default:grow, $lcgap, default:grow", "fill:default:grow"));
    ((FormLayout)this.filterPanel.getLayout()).setColumnGroups(new int[][] { { 1, 3 } });
    this.groupCombo.setMaximumRowCount(10);
    this.groupCombo.setName("cmbTitelGruppe");
    this.filterPanel.add(this.groupCombo, cc.xy(1, 1));
    this.typeCombo.setMaximumRowCount(10);
    this.typeCombo.setName("cmbTitelArt");
    this.filterPanel.add(this.typeCombo, cc.xy(3, 1));
    this.mainPanel.add(this.filterPanel, cc.xy(3, 3));
    this.defineButton.setText("[text Define]");
    this.defineButton.setName("buttonDefine");
    this.defineButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        TitelSearchPanel.this.onDefineClicked(e);
      }
    });
    this.mainPanel.add(this.defineButton, cc.xy(5, 3));
    add(this.mainPanel, cc.xy(1, 1));
  }
}
