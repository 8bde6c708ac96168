/*
 * Runs a Swing dialog in which securities are looked up in a loaded Kursliste or entered by hand,
 * then saved into the application's document model. The constructor builds the panels, loads the
 * list and binds the search panel to this dialog. refreshState then picks one of three workbench
 * states, tracked in panelState, from dialogState and the search criteria: a result list, a
 * Kursliste editor or a manual editor. Search panel requests arrive through handleRequest and are
 * replayed on the event thread, and footer buttons call back through the presenter methods. Edits
 * are tracked by changeTracker, validateAndSave hands the collected trackers to the main model,
 * and confirmDiscardChanges guards navigation, clearing and closing.
 */
package unnamed;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.MessageBox;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.tm.model.CH.ICHKursliste2;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.TitelGruppenFilter;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Dialog for entering securities, either based on the Kursliste or manually (without Kursliste).
 */
class SecuritiesDialog extends AbstractDialog implements RuleTarget, com.beltavia.app.tool.NavigationListener, LineEditPresenter, SearchRequestHandler {

    private static final Logger logger = Logger.getLogger(SecuritiesDialog.class.getName());

    /**
     * Set by loadKursliste and cleared by releaseKursliste on close; it is null before loading and
     * after release.
     */
    private ICHKursliste2 kursliste;
    /**
     * Read by display: while false, the dialog closes instead of showing.
     */
    private boolean kurslisteLoaded;
    /**
     * Market mode of the depot; it picks the title filter, widens the layout when extended, and
     * decides which withholding-tax settings validateAndSave accepts.
     */
    private ConfigService marketMode;
    InstanceContext context;
    /**
     * Steps through the entries: previous, next and revert move it, and refreshState reads the
     * current entry from it.
     */
    private SecuritiesFormModel dialogState;
    private SearchHelper searchHelper;
    /**
     * Tracks the workbench content: NotDefined, WithKursliste (result list or Kursliste editor) or
     * WithoutKursliste (manual editor). handleCreateRequest and resetManualEditorState branch on
     * it.
     */
    private PanelState panelState;
    /**
     * Editor whose component fills holderPanel; showEditor releases the previous one before
     * replacing it. It is null until the first editor is shown, and the save and cancel paths call
     * it without a null check.
     */
    private Editor currentEditor;
    /**
     * Copy of the application's document model carrying an EventBus under "utcEventBus"; replaced
     * after each save-or-discard prompt and handed out by getDataSession.
     */
    private DataSession eventBus;
    /**
     * Holds the pending edits: hasUnsavedChanges drives the save prompt, and collectTrackers hands
     * them over on save.
     */
    private ServiceProvider changeTracker;
    /**
     * Set by showEditor once an editor has been placed.
     */
    boolean editorOpen;

    private JPanel contentPanel;

    private DialogHeaderPanel dialogHeader;
    private JPanel workbenchPanel;
    private JPanel criteriaWrapper;
    /**
     * Package-private, so ReloadResultsRunnable can reach it through its action's dialog.
     */
    TitelSearchPanel searchCriteriaPanel;
    /**
     * Banner slot below the criteria; showMessagePanel swaps in one banner at a time on the event
     * thread.
     */
    JPanel messagePanel;
    /**
     * Main area: holds the home panel, the result list or the active editor's component, each
     * added after removeAll.
     */
    private JPanel holderPanel;
    private ButtonBarPanel dialogFooter;
    /**
     * Footer controls; initSession makes this dialog their presenter.
     */
    private LineEditorPanel commandButtons;

    /**
     * Create a new dialog.
     *
     * @param context
     *            The instance context.
     * @param dialogState
     *            The internal model of the dialog.
     * @param marketMode
     *            The market mode of the depot.
     */
    public SecuritiesDialog(InstanceContext context, SecuritiesFormModel dialogState, ConfigService marketMode) {
        super(context.getMainFrame());
        this.context = context;
        this.marketMode = marketMode;

        // Both models exist before initSession binds the panels to this dialog, so getDataSession
        // and getServiceProvider already return them at that point.
        eventBus = createEventModel();
        changeTracker = StorageFactory.create();
        setVisible(false);

        setTitle(com.beltavia.app.tool.Feedback.getInstance().getTitle());
        this.dialogState = dialogState;
        // buildLayout must run before initSession, which writes to dialogHeader,
        // searchCriteriaPanel and commandButtons created there.
        buildLayout();
        initSession();

        // Worked example: the base size is 1024x780. In extended layout the width becomes
        // 1024*1.18=1208.32, truncated to 1208 by the compound assignment. With a scale factor of
        // 1.5 the width becomes (int)(1208*1.5*0.93)=1685 and the height 780*1.5=1170; without
        // extended layout the width would be 1428.
        int width = 1024;
        int height = 780;
        if (marketMode.isExtendedLayout()) {
            width *= 1.18;
        }

        if (ComponentStyler.getScaleFactor() > 1.0f) {
            width = (int) (width * ComponentStyler.getScaleFactor() * 0.93);
            height *= ComponentStyler.getScaleFactor();
        }
        setPreferredSize(new Dimension(width, height));

    }

    @Override
    public void dispose() {
        // Releases the sub-panels, the search helper, the tracker and the editor after the window.
        // The null checks cover a session that stopped before searchHelper or an editor was
        // created.
        super.dispose();
        if (searchCriteriaPanel != null) {
            searchCriteriaPanel.dispose();
        }
        if (commandButtons != null) {
            commandButtons.dispose();
        }
        if (searchHelper != null) {
            searchHelper.dispose();
        }
        eventBus = null;
        if (changeTracker != null) {
            changeTracker.release();
            changeTracker = null;
        }
        if (currentEditor != null) {
            currentEditor.release();
            currentEditor = null;

        }
    }

    /**
     * Localized main title followed by the application's year; showManualEntry appends a suffix to
     * it.
     */
    protected String getWindowTitle() {
        return getMessage("MainTitle") + " " + AppContext.getInstance().getYear();
    }

    @Override
    public InstanceContext getContext() {
        return context;
    }

    protected com.beltavia.app.tool.ToolContext getMainModule() {
        return getContext().getMainModule();
    }

    /**
     * Loads the list through KurslisteLoader and marks it loaded; initSession goes on only when
     * this returns true.
     */
    protected boolean loadKursliste() {
        kursliste = KurslisteLoader.load(getContext(), false);
        kurslisteLoaded = true;
        return true;
    }

    /**
     * Called from onClose; the flag is reset only when a list was actually held.
     */
    protected void releaseKursliste() {
        if (kursliste != null) {
            kursliste.dispose();
            kursliste = null;
            kurslisteLoaded = false;
        }
    }

    /**
     * Get access to the Kursliste data.
     *
     * @return The loaded Kursliste or <code>null</code>.
     */
    protected ICHKursliste2 getKursliste() {
        return kursliste;
    }

    /**
     * Get the market mode of the depot.
     *
     * @return The market mode.
     */
    protected ConfigService getConfigService() {
        return marketMode;
    }

    protected boolean isKurslisteLoaded() {
        return kurslisteLoaded;
    }

    /**
     * R_US restricts the search to US titles; any other mode gets the foreign-only filter when
     * isForeignOnly holds, and all titles otherwise.
     */
    protected final TitelGruppenFilter getTitelFilter() {
        if (getConfigService() == ConfigService.R_US) {
            return TitelGruppenFilter.NurUS;
        }
        return getConfigService().isForeignOnly() ? TitelGruppenFilter.NurAuslaendisische : TitelGruppenFilter.Alle;
    }

    /**
     * Runs the task at once when already on the Swing event thread, otherwise queues it with
     * invokeLater, so callers off that thread return before it has run.
     */
    protected final void runOnEventThread(Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }

    @Override
    public JComponent createContent() {
        return contentPanel;
    }

    @Override
    protected final Border createContentBorder() {
        return null;
    }

    /**
     * The window listener is attached only when the list has been loaded; otherwise the dialog
     * closes without being shown.
     */
    @Override
    public void display() {
        if (isKurslisteLoaded()) {
            addWindowListener(new DialogWindowListener(this));
            super.display();
        } else {
            super.close();
        }
    }

    // //////////////////////////
    // State mgt.
    // //////////////////////////

    private void initSession() {
        // When loading fails, the panels stay unbound and searchHelper stays null.
        if (!loadKursliste()) {
            return;
        }

        // Starts with no workbench state; the first refreshState on show decides which one
        // applies.
        panelState = PanelState.NotDefined;
        dialogHeader.setTitle(getWindowTitle());

        searchCriteriaPanel.bind(this, getConfigService());
        commandButtons.setPresenter(this);
        // Created after bind, so it is not available to the search panel during binding.
        searchHelper = new SearchHelper(this);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Each showing re-evaluates the current entry, so reopening the dialog restores the
        // matching workbench.
        refreshState();
    }

    /**
     * Chooses the workbench for the current entry in this order: a done entry resets the
     * workbench; manual mode, or criteria asking for manual entry, opens the manual editor with
     * results disabled; a request the helper can open directly opens the Kursliste editor;
     * anything else starts a search. BusyState.exit in finally pairs with enter on every return
     * path.
     */
    private void refreshState() {
        try {
            com.beltavia.app.tool.BusyState.enter();
            // refresh state
            SearchRequest request;
            // The title and the line are pushed into the panels before getSearchCriteria reads the
            // criteria back.
            searchCriteriaPanel.applyTitle(dialogState);
            commandButtons.updateLine(dialogState);

            if (dialogState.isDone()) {
                saveAndRefresh();
                return;
            }

            boolean editor = dialogState.isManualMode();

            // check if editor required based on search criteria
            request = searchCriteriaPanel.getSearchCriteria();
            if (request.isManualEntry()) {
                editor = true;
            }

            if (editor) {
                searchHelper.setResultsEnabled(false);
                showManualEntry(request, false);
                return;
            }

            if (searchHelper.canOpenDirectly(request)) {
                showKurslisteEntry();
                return;
            }

            // When this already runs on the event thread, the search runs at once, still inside
            // the busy section.
            runOnEventThread(new SearchRequestRunnable(this, request));
        } finally {
            com.beltavia.app.tool.BusyState.exit();
        }
    }

    private void saveAndRefresh() {
        // Used for a finished entry: the criteria are emptied and the workbench returns to the
        // home panel.
        searchCriteriaPanel.reset();
        clearWorkbench();
    }

    // //////////////////////////
    // Action Handling & utilities
    // //////////////////////////

    @Override
    public void handleRequest(SyncContext action, final SearchRequest sink) {
        // Each action is replayed through runOnEventThread, and any other action is ignored; sink
        // is final so the anonymous runnables can use it.
        switch (action) {
        case CREATE:
            runOnEventThread(new Runnable() {
                @Override
                public void run() {
                    handleCreateRequest(sink);
                }
            });
            break;
        case SEARCH:
            runOnEventThread(new Runnable() {
                @Override
                public void run() {
                    handleSearchRequest(sink);
                }
            });
            break;
        case CLEAR:
            runOnEventThread(new Runnable() {
                @Override
                public void run() {
                    handleResetRequest(sink);
                }
            });
            break;
        default:
            break;
        }
    }

    @Override
    public boolean canClear() {
        // The search panel may clear only when the save prompt lets the current action go on.
        return confirmDiscardChanges();
    }

    /**
     * Handles the request to create a new titel.
     *
     * @param sink
     *            The request holding the selected Gruppe and Art.
     */
    private void handleCreateRequest(SearchRequest sink) {

        // Input rule: invalid is false only when the request is not a selection and Kursliste
        // content is shown; every other combination counts as invalid.
        logger.fine("Request to create a new titel. " + sink);

        // validate input
        boolean invalid = !(!sink.isSelection() && panelState == PanelState.WithKursliste);
        // A selection made while Kursliste content is shown drops that content first.
        if (sink.isSelection()) {
            if (panelState == PanelState.WithKursliste) {
                panelState = PanelState.NotDefined;
                clearWorkbench();
            }
        }

        // An invalid request without an Art cannot open an editor, so the workbench is cleared and
        // a red banner names what is missing: the Gruppe and Art together, or the Art alone with
        // separate texts for selection and non-selection.
        if (invalid && !sink.hasArt()) {
            panelState = PanelState.NotDefined;
            clearWorkbench();
            String msg;
            if (sink.getGruppe() == null) {
                msg = SecuritiesMessages.getString("msgEmptyGruppeAndArt");
            } else {
                msg = SecuritiesMessages.getString(sink.isSelection() ? "msgEmptyArt2" : "msgEmptyArt1");
            }
            showMessagePanel(new RedColorScheme(msg));
        } else {
            clearMessages();
            // Outside manual mode a new manual editor is opened on a cleared workbench with flip
            // set. Already in manual mode, the editor is rebuilt for the new Art and the workbench
            // is kept.
            if (panelState != PanelState.WithoutKursliste) {
                clearWorkbench();
                showManualEntry(sink, true);
            } else {
                updateManualEditor(sink);
            }
        }
    }

    /**
     * Show search results using a search string.
     *
     * @param request
     *            The search request.
     *
     */
    public void handleSearchRequest(SearchRequest request) {

        logger.fine("Request to start a new search. " + request);

        // The workbench is cleared first, so a selection that asks for manual entry leaves only
        // the home panel.
        clearWorkbench();

        if (request.isSelection() && request.isManualEntry()) {
            return;
        }

        // Arguments are evaluated left to right, so search runs before getSelectedCount reads the
        // selection it produced.
        handleSearchResult(searchHelper.search(request), searchHelper.getSelectedCount(), request);
    }

    public void handleResetRequest(SearchRequest request) {

        logger.fine("Request to reset a search. " + request);

        // Disables the apply button and switches the cancel label before the workbench is cleared.
        setCommandsEnabled(false);

        clearWorkbench();
    }

    /**
     * Presents the panels and messages matching the number of found entries.
     */
    private void handleSearchResult(int foundCount, int selectedCount, SearchRequest request) {
        // selected holds only when exactly one entry is selected and the request is a selection;
        // then the search panel also gets the security group of that entry's instrument type.
        final boolean selected = selectedCount == 1 && request.isSelection();

        // handle result
        SecurityGroup group = null;
        if (selected) {
            ValorEntry3 e = searchHelper.getSelectedValor();
            if (e != null) {
                group = SecurityGroup.fromInstrumentType(e.getInstrumentType());
            }
        }
        searchCriteriaPanel.onFound(foundCount, selected, group);

        // Zero found shows a message and an empty list only when a valor was given or a selection
        // was made; otherwise only the cleared workbench remains. More than one shows a count
        // message and the list. Exactly one opens the Kursliste editor when selected, otherwise it
        // is listed like several.
        if (foundCount == 0) {
            // nothing found...
            if (StringUtils.isNotEmpty(request.getValor()) || request.isSelection()) {
                // ...valoren requested
                showNoResultMessage(request);
                showSearchResults(false, false);
            }
        } else if (foundCount > 1) {
            // multiple found...
            showFoundMessage(foundCount, request);
            showSearchResults(true, request.isSelection());
        } else if (foundCount == 1) {
            if (selected) {
                // 1 found ...user selected valor
                removeSearchResults();
                showKurslisteEntry();
            } else {
                // 1 found ...user requested valoren
                showFoundMessage(foundCount, request);
                showSearchResults(true, request.isSelection());
            }
        }

    }

    /**
     * The banner carries a link button that runs a DefineNewAction on this dialog; its text names
     * the valor when one was given.
     */
    private void showNoResultMessage(SearchRequest request) {
        // nothing found
        String btnCaption = SecuritiesMessages.getString("linkDefineNew");
        String msg;
        String valor = request.getValor();

        if (StringUtils.isNotEmpty(valor)) {
            msg = MessageFormat.format(SecuritiesMessages.getString("msgNotFoundValoren"), valor);
        } else {
            msg = SecuritiesMessages.getString("msgNoSearchCriteria");
        }
        showMessagePanel(new InfoBanner(msg, btnCaption, new DefineNewAction(this)));
    }

    private void showFoundMessage(int foundCount, SearchRequest request) {
        // records found
        String msg = MessageFormat.format(SecuritiesMessages.getString("msgFoundValoren"), foundCount, request.getValor(),
                SecuritiesMessages.getString("btnContinue"));
        showMessagePanel(new InfoBanner(msg));
    }

    private void logPanelEvent(String message, boolean search) {
        // Panel transitions are logged at FINE level only.
        logger.fine(message);
    }

    private void showSearchResults(boolean nextAction, boolean autoLoadList) {
        logPanelEvent("--- Panel 'Search results' is presented. ---", true);
        // Marks the workbench as Kursliste content even though no editor is open yet; the list
        // loads at once only when a next action is offered and autoLoadList is set.
        panelState = PanelState.WithKursliste;
        commandButtons.setContinuePanelVisible(nextAction);
        holderPanel.removeAll();

        holderPanel.add(searchHelper.getResultPanel(), BorderLayout.CENTER);

        if (nextAction && autoLoadList) {
            searchHelper.loadList();
        }
    }

    private void removeSearchResults() {
        logPanelEvent("--- Panel 'Search results' is removed. ---", true);

        commandButtons.setContinuePanelVisible(false);
        holderPanel.removeAll();
    }

    private void showKurslisteEntry() {
        logPanelEvent("--- Panel 'Enter with Kursliste' is presented. ---", false);
        // holderPanel is emptied and the plain title restored before startKurslisteEditor places
        // the editor.
        panelState = PanelState.WithKursliste;
        commandButtons.setApplyPanelVisible(true);
        holderPanel.removeAll();
        dialogHeader.setTitle(getWindowTitle());
        startKurslisteEditor();
    }

    private void removeKurslisteEntry() {
        logPanelEvent("--- Panel 'Enter with Kursliste' is removed. ---", false);
        commandButtons.setApplyPanelVisible(false);
        holderPanel.removeAll();
    }

    private void showManualEntry(SearchRequest request, boolean flip) {
        logPanelEvent("--- Panel 'Enter manual (without Kursliste)' is presented. ---", false);
        // The title gets the OhneKursliste suffix; without an Art only the empty holder and the
        // apply panel are shown, with no editor.
        panelState = PanelState.WithoutKursliste;
        commandButtons.setApplyPanelVisible(true);
        holderPanel.removeAll();
        dialogHeader.setTitle(getWindowTitle() + " - " + getMessage("OhneKursliste"));
        if (request.hasArt()) {
            startManualEditor(request, flip);
        }
    }

    private void removeManualEntry() {
        logPanelEvent("--- Panel 'Enter manual (without Kursliste)' is removed. ---", false);
        panelState = PanelState.NotDefined;
        commandButtons.setApplyPanelVisible(false);
        holderPanel.removeAll();
        dialogHeader.setTitle(getWindowTitle());
    }

    private void showHomePanel() {
        logPanelEvent("--- Panel 'Home' is presented. ---", false);
        holderPanel.removeAll();
        holderPanel.add(new HomePanel(searchCriteriaPanel), BorderLayout.CENTER);
    }

    private void removeAllPanels() {
        // All three remove steps run whatever the state, so each footer panel is hidden and the
        // title reset before the home panel is added; invalidate and repaint redraw the holder.
        panelState = PanelState.NotDefined;
        removeManualEntry();
        removeKurslisteEntry();
        removeSearchResults();
        showHomePanel();
        holderPanel.invalidate();
        holderPanel.repaint();
        logPanelEvent("--- All panels are removed. ---", false);
    }

    private void clearWorkbench() {
        logPanelEvent("--- Clear Workbench. ---", false);
        // clearMessages may only queue its work, so when called off the event thread the messages
        // can clear after the panels are swapped.
        clearMessages();
        removeAllPanels();
    }

    // Message Panel
    private void clearMessages() {
        runOnEventThread(new ClearMessagesRunnable(this));
    }

    private void showMessagePanel(final InfoBanner banner) {
        // banner is final so the runnable can add it; revalidate lays out the new banner.
        runOnEventThread(new Runnable() {
            @Override
            public void run() {
                messagePanel.removeAll();
                messagePanel.add(banner, BorderLayout.CENTER);
                messagePanel.revalidate();
            }
        });
    }

    // ////////////////////////////////////////////////////////////
    // GUI Related
    // ////////////////////////////////////////////////////////////

    /**
     * Builds the layout.
     */
    private void buildLayout() {
        // All components are created up front; the nested blocks below only configure and place
        // them.
        contentPanel = new JPanel();
        dialogHeader = new DialogHeaderPanel();
        workbenchPanel = new JPanel();
        criteriaWrapper = new JPanel();
        searchCriteriaPanel = new TitelSearchPanel();
        messagePanel = new JPanel();
        holderPanel = new JPanel();
        dialogFooter = new ButtonBarPanel();
        commandButtons = new LineEditorPanel();

        CellConstraints cc = new CellConstraints();

        // ======== contentPanel ========
        {
            contentPanel.setBackground(Color.white);
            contentPanel.setName("contentPanel");
            // One growing column and three rows: header, the workbench that takes the extra
            // height, and the footer.
            contentPanel.setLayout(new FormLayout("default:grow", "default, fill:default:grow, default"));

            // ---- dialogHeader ----
            dialogHeader.setName("dialogHeader");
            contentPanel.add(dialogHeader, cc.xy(1, 1));

            // ======== workbenchPanel ========
            {
                workbenchPanel.setOpaque(false);
                workbenchPanel.setName("panelWorkbench");
                // Workbench rows: criteria, messages, then the holder, which grows from a 3dlu
                // minimum.
                workbenchPanel.setLayout(new FormLayout("default:grow", "2*(fill:default), fill:3dlu:grow"));

                // ======== criteriaWrapper ========
                {
                    criteriaWrapper.setOpaque(false);
                    criteriaWrapper.setName("panelWrapper1");
                    criteriaWrapper.setLayout(new FormLayout("default:grow", "fill:default"));

                    // ---- searchCriteriaPanel ----
                    searchCriteriaPanel.setName("panelSearchCriteria");
                    criteriaWrapper.add(searchCriteriaPanel, cc.xy(1, 1));
                }
                workbenchPanel.add(criteriaWrapper, cc.xy(1, 1));

                // ======== messagePanel ========
                {
                    messagePanel.setName("panelMessageHolder");
                    messagePanel.setLayout(new BorderLayout());
                }
                workbenchPanel.add(messagePanel, cc.xy(1, 2));

                // ======== holderPanel ========
                {
                    holderPanel.setBackground(Color.white);
                    holderPanel.setName("panelHolder");
                    holderPanel.setLayout(new BorderLayout());
                }
                workbenchPanel.add(holderPanel, cc.xy(1, 3));
            }
            contentPanel.add(workbenchPanel, cc.xy(1, 2));

            // ---- dialogFooter ----
            dialogFooter.setName("dialogFooter");
            // The command buttons go into the footer's button container as one growing column.
            Container placeholder = dialogFooter.getButtonContainer();
            placeholder.setLayout(new FormLayout("3dlu:grow", "fill:default"));

            // ======== commandButtons ========
            {
                commandButtons.setName("panelCommandButtons");
            }
            placeholder.add(commandButtons, cc.xy(1, 1));
            contentPanel.add(dialogFooter, cc.xy(1, 3));
        }
    }

    // Localization
    protected String getMessage(String name) {
        return SecuritiesMessages.getString(name);
    }

    /**
     * Asks whether pending changes should be saved.
     *
     * @return <code>false</code> when the current action must not go on.
     */
    private boolean confirmDiscardChanges() {
        // Prompt answers are mapped by index: 0 = save, 1 = don't save, 2 = cancel. Any other
        // index still returns true; the save branch returns false when the save is refused and the
        // changes stay pending. The save branch needs a current editor.
        if (changeTracker.hasUnsavedChanges()) {
            String save = getMessage("buttonSave");
            String dontSave = getMessage("buttonDontSave");
            String cancel = getMessage("buttonCancel");
            String[] options = { save, dontSave, cancel };
            int result = MessageBox.askWithOptions(this, getMessage("qestionSaveChanges"),
                    JOptionPane.YES_NO_CANCEL_OPTION, options, save, true);
            // Only an index of exactly 2 cancels; any index other than 0, 1 or 2 falls through to
            // true.
            if (result == 2) {
                // Cancel
                return false;
            } else if (result == 0) {
                // Save
                if (currentEditor.hasErrors() && !currentEditor.confirmErrors()) {
                    return false;
                }
                validateAndSave();
                // When the tracker still reports unsaved changes after the save attempt, for
                // example after a withholding-tax mismatch returned before clearing it, the
                // current action is stopped.
                if (changeTracker.hasUnsavedChanges()) {
                    return false;
                }
            } else if (result == 1) {
                // Don't Save
                changeTracker.clear();
            }
            // fresh event model
            eventBus = createEventModel();
        }
        return true;
    }

    /**
     * Copies the main document model and stores a new EventBus in it; the local variable shadows
     * the field, which callers assign from the result.
     */
    private DataSession createEventModel() {
        DataSession eventBus = context.getMainModule().getApplication().getDocumentModel().copy();
        eventBus.putProperty("utcEventBus", new EventBus());
        return eventBus;
    }

    // ---------------------------------------------------------------------------------------------------
    // Start: Action handler
    // ---------------------------------------------------------------------------------------------------

    @Override
    public void onPreviousRequest() {
        // Moves only when the prompt lets it, and refreshes only when dialogState actually moved.
        if (confirmDiscardChanges()) {
            if (dialogState.previous()) {
                refreshState();
            }
        }
    }

    @Override
    public void onNextRequest() {
        if (confirmDiscardChanges()) {
            if (dialogState.next()) {
                refreshState();
            }
        }
    }

    @Override
    public void onSaveNewWertschrift() {
        logger.warning("To be implemented: 'Save new Werschrift to database.'");
    }

    @Override
    public void onWindowClose() {
        // Window closing goes through close, so the save prompt can keep the dialog open.
        close();
    }

    @Override
    public void close() {
        if (confirmDiscardChanges()) {
            super.close();
        }
    }

    // ---------------------------------------------------------------------------------------------------
    // Start: Command buttons
    // ---------------------------------------------------------------------------------------------------

    @Override
    public void onClearRequest() {
        // Drops the messages and the result list, then opens the Kursliste editor for the current
        // selection.
        clearMessages();
        removeSearchResults();
        showKurslisteEntry();
    }

    @Override
    public void onSaveRequest() {
        // Saves without the error confirmation that onSubmitRequest asks for first.
        validateAndSave();
    }

    @SuppressWarnings("unchecked")
    private boolean validateAndSave() {
        // Returns false for a withholding-tax mode mismatch, with nothing saved, or when the gross
        // amount is chosen, where the save still runs; otherwise true, including when nothing
        // changed.
        boolean done = true;

        // commit pushes the editor's pending input into the model before hasChanges is checked.
        currentEditor.commit();
        if (changeTracker.hasChanges()) {
            // withholding tax setting not supported by the market mode?
            if (hasWithholdingTax() && !getConfigService().supportsWithholdingTax()) {
                MessageBox.showMessage(getMessage("NurOhne"));
                return false;
            }
            if (!hasWithholdingTax() && !getConfigService().supportsWithoutWithholdingTax()) {
                MessageBox.showMessage(getMessage("NurMit"));
                return false;
            }
            // flat rate tax outside of DA-1 mode: ask for net or gross amount
            if (!isNettoTaxMode() && hasFlatRateTax()) {
                // The resource name takes the locale's language, so language "de" selects
                // ..._de.txt under the resource prefix; when reading fails, the prompt text stays
                // empty.
                String msgTxt = "/" + AppConfig.getResourcePrefix() + "CHE/Message_Move_WV_D1_"
                        + AppContext.getInstance().getLocale().getLanguage() + ".txt";
                String message = "";
                try {
                    message = "<html>"
                            + FileCopier.readText(SecuritiesDialog.class
                                            .getResourceAsStream(msgTxt),
                                    "UTF-8") + "</html>";
                } catch (IOException e1) {
                    logger.log(Level.WARNING, "unexpected", e1);
                }
                String netto = getMessage("buttonNettobetrag");
                String brutto = getMessage("buttonBruttobetrag");
                String[] options = { netto, brutto };
                int result = MessageBox.askWithOptions(this, message, JOptionPane.YES_NO_OPTION, options, netto, true);
                // Index 1 is the gross choice: the editor's "source" setting gets the resolved
                // name for da1Rus, or the literal "da1Rus" when resolution throws.
                if (result == 1) {
                    String source = "da1Rus";
                    // resolve name of delivery service...
                    try {
                        DomainReference ref = currentEditor.getResolver()
                                .resolveReference("/securities/targetSourceName/" + source);
                        source = (String) currentEditor.getResolver().resolveValueHandle(ref).getValue();
                    } catch (Exception e) {
                        logger.log(Level.WARNING, "unexpected", e);
                    }
                    currentEditor.getSettings().setValue("source", source);
                    done = false;
                }
            }

            // Saving writes to the live document model, not to the eventBus copy.
            DataSession eventModel = context.getMainModule().getApplication().getDocumentModel();
            // collect trackers
            final List<ChangeTracker> trackers = changeTracker.collectTrackers(eventModel);
            changeTracker.clear();

            // reset overridden state of calculated values
            DataContext dataContext = eventModel.createContext(dialogState.getEntity());
            ValueEntity readOnly = (ValueEntity) eventModel.getDomainModel().findEntity("/securities/securities/clearOverride");
            if (readOnly == null) {
                logger.log(Level.WARNING, "unexpected",
                        new Exception(
                                "entity 'clearOverride' not found. can't reset overridden "
                                        + "state for calculated values."));
            } else {
                readOnly.updateValue(dataContext, Boolean.TRUE, ChangeOrigin.MODEL);
                trackers.add(dataContext.getChangeTracker());
            }

            // notify the changes asynchronously
            context.getEventCollector().add(new Runnable() {
                @Override
                public void run() {
                    // Each tracker is completed before processUpdateList receives it; trackers is
                    // final so the runnable can read it.
                    for (ChangeTracker t : trackers) {
                        t.complete();
                        context.getMainModule().getApplication().processUpdateList(t, this);
                    }
                }
            });

            // The whole application is refreshed before the manual editor state is reset.
            getMainModule().getApplication().refreshAll();

            resetManualEditorState();
        }
        return done;
    }

    private boolean isNettoTaxMode() {
        // Only Boolean.TRUE counts; null or any other value means not in that mode.
        Object val = currentEditor.getValues().getValue("da1Mode", null);
        return Boolean.TRUE.equals(val);
    }

    private boolean hasWithholdingTax() {
        Object val = currentEditor.getValues().getValue("details/hasWithholdingTaxRevenue", null);
        return Boolean.TRUE.equals(val);
    }

    private boolean hasFlatRateTax() {
        // Only a positive Number counts: 0.35 gives true, while 0, null or a non-number gives
        // false.
        Object val = currentEditor.getValues().getValue("details/flatRateTaxChargingRate", null);
        if (val instanceof Number) {
            return ((Number) val).doubleValue() > 0.0d;
        }
        return false;
    }

    @Override
    public void onCancelRequest() {
        // Errors shown by the editor must be confirmed before cancelling; declining keeps the
        // current edit.
        if (currentEditor.hasErrors() && !currentEditor.confirmErrors()) {
            return;
        }
        cancel();

    }

    @Override
    public void onSubmitRequest() {
        // Same error confirmation as cancel; declining leaves the entry and the workbench as they
        // are.
        if (currentEditor.hasErrors() && !currentEditor.confirmErrors()) {
            return;
        }
        // valid?
        if (validateAndSave()) {
            // goto next entry...
            dialogState.next();
        } else {
            // Reached on a mode mismatch or the gross choice, so the entry is reverted rather than
            // advanced.
            dialogState.revert();
        }
        // Runs after next or revert, so the workbench follows the entry that is now current.
        refreshState();
    }

    // PUBLIC API

    ElementScope getRootScope() {
        return dialogState.getEntity();
    }

    DndService getDndService() {
        return context.getEventCollector();
    }

    DataSession getDataSession() {
        // Returns the document-model copy, which is null after dispose.
        return eventBus;
    }

    // PRIVATE API
    private void startKurslisteEditor() {
        // Needs a selected valor: its instrument type picks the group shown in the search panel
        // and the editor. The gold category gets a GoldEditor, and any other category gets a
        // SecurityEditor with the title, the valor and the entries.
        logger.fine("Start Wertschrift editor (kursliste mode).");
        TitelEntry titel = searchHelper.getSelectedTitel();
        ValorEntry3 v = searchHelper.getSelectedValor();
        List ce = searchHelper.getEntries();

        SecurityGroup kg = SecurityGroup.fromInstrumentType(v.getInstrumentType());
        searchCriteriaPanel.setSelection(kg);

        Editor editor;
        if (kg.getCategory() == SecurityCategory.GoldmuenzenUndEdelmetalle) {
            editor = new GoldEditor(this, kg, titel, v);
        } else {
            SecurityEditor e = new SecurityEditor(this, kg);
            e.setEntries(titel, v, ce);
            editor = e;
        }
        showEditor(editor);
    }

    private void startManualEditor(SearchRequest request, boolean flipEdit) {
        logger.fine("Start Wertschrift editor (manual mode). Gruppe: " + request.getGruppe()
                + "; Art: " + request.getArt());

        // The Art picks the editor by category: cash, gold and cash-bond categories get their own
        // editors and any other gets a ManualEditor. The mode flag true and flipEdit are passed
        // through to each one.
        SecurityGroup kg = request.getArt();

        Editor editor;
        if (kg.getCategory() == SecurityCategory.UebrigeGuthaben) {
            editor = new CashEditor(this, kg, true, flipEdit);
        } else if (kg.getCategory() == SecurityCategory.GoldmuenzenUndEdelmetalle) {
            editor = new GoldEditor(this, kg, true, flipEdit);
        } else if (kg.getCategory() == SecurityCategory.BankKassenobligationen) {
            editor = new CashBondPanel(this, kg, true, flipEdit);
        } else {
            ManualEditor e = new ManualEditor(this, request.getArt());
            e.setMode(true, flipEdit);

            // The search text is carried over only when it is not empty.
            if (StringUtils.isNotEmpty(request.getSearchText())) {
                e.setSearchText(request.getSearchText());
            }

            editor = e;
        }
        showEditor(editor);
    }

    private void updateManualEditor(SearchRequest request) {
        // Same category mapping as startManualEditor, but with the first mode flag false and flip
        // true; without an Art nothing changes.
        if (request.hasArt()) {
            logger.fine("Update Wertschrift editor (manual mode). Gruppe: " + request.getGruppe()
                    + "; Art: " + request.getArt());

            SecurityGroup kg = request.getArt();

            Editor editor;
            if (kg.getCategory() == SecurityCategory.UebrigeGuthaben) {
                editor = new CashEditor(this, kg, false, true);
            } else if (kg.getCategory() == SecurityCategory.GoldmuenzenUndEdelmetalle) {
                editor = new GoldEditor(this, kg, false, true);
            } else if (kg.getCategory() == SecurityCategory.BankKassenobligationen) {
                editor = new CashBondPanel(this, kg, false, true);
            } else {
                ManualEditor e = new ManualEditor(this, request.getArt());
                e.setMode(false, true);

                if (StringUtils.isNotEmpty(request.getSearchText())) {
                    e.setSearchText(request.getSearchText());
                }

                editor = e;
            }
            showEditor(editor);
        }
    }

    private void showEditor(Editor e) {
        // The previous editor is released before the new component replaces the holder content,
        // and currentEditor is set only after activate.
        closeCurrentEditor();
        holderPanel.removeAll();
        holderPanel.add(e.getComponent(), BorderLayout.CENTER);
        e.activate();
        currentEditor = e;
        editorOpen = true;
    }

    @Override
    public void onClose() {
        // The list is released before the base close handling runs.
        releaseKursliste();
        super.onClose();
    }

    private void closeCurrentEditor() {
        if (currentEditor != null) {
            currentEditor.release();
            currentEditor = null;
        }
    }

    @Override
    public void onEntityChanged(ChangeTracker tracker) {
        // Enables the commands when the tracker reports any updated key or scope event key; zero
        // of both disables them.
        setCommandsEnabled(tracker.getUpdatedKeys().size() > 0 || tracker.getScopeEventKeys().size() > 0);
    }

    @Override
    public void setCommandsEnabled(boolean state) {
        // The cancel label follows the same flag as the apply button.
        commandButtons.setApplyEnabled(state);
        commandButtons.setCancelLabel(state);
    }

    ServiceProvider getServiceProvider() {
        return changeTracker;
    }

    private void resetManualEditorState() {
        // Applies only in manual mode with an open editor: after a save, EmptyCallback is applied
        // to that editor's security group.
        if (panelState == PanelState.WithoutKursliste && currentEditor != null) {
            final SecurityGroup nsg = currentEditor.getSecurityGroup();
            new EmptyCallback().apply(nsg);
        }
    }
}
