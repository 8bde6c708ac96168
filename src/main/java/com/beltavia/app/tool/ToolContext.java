package com.beltavia.app.tool;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import com.beltavia.dm.model.taxcalc.ITaxCalcComponent;

import unnamed.AbstractTaxData;
import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.DocumentSelection;
import unnamed.FormItem;
import unnamed.LocaleResources;
import unnamed.ModuleHandle;
import unnamed.ProfileManager;
import unnamed.SteType;
import unnamed.StatusDisplay;
import unnamed.TaxDataFactory;
import unnamed.ValueModule;

/**
 * The main module: the declaration that is open in the main window, and what the user does with
 * it (create, open, save, check, show its pages and views). Its property changes tell the main
 * window what to show: "taxData" when another declaration is open, "page" when another page is
 * to be shown, "display" when the page view is to be refreshed, "viewMode", "navigator",
 * "modified", and "show_main_page".
 */
public class ToolContext {

    private final DeclarationService declarationService = new DeclarationService();

    private static final Logger LOG = Logger.getLogger(ToolContext.class.getName());

    private final InstanceContext context;
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private final DocumentSelection selection = new DocumentSelection();
    private final ViewState viewState = new ViewState();
    private final Commands commands = new Commands();
    private final ProfileManager profileManager = new ProfileManager();
    private AbstractTaxData currentTaxData;
    private unnamed.TaxCalcComponent taxCalcComponent = new unnamed.TaxCalcComponent();
    private Action[] guideActions = new Action[0];
    private boolean checkRequested;
    private boolean modified;
    private byte viewMode = 1;
    private int taxYear;
    private boolean attachmentsUnsaved;

    public ToolContext(InstanceContext context) {
        this.context = context;
        context.getApplicationEventBus().get(DataChangedEvent.class).register(this);
    }

    /** A value of the open declaration changed: it has changes to save. */
    @com.beltavia.eventbus.Subscribe
    public void dataChanged(DataChangedEvent event) {
        if (SwingUtilities.isEventDispatchThread()) {
            setModified(true);
        } else {
            SwingUtilities.invokeLater(() -> setModified(true));
        }
    }

    public InstanceContext getContext() {
        return context;
    }

    public void addPropertyListener(String propertyName, PropertyChangeListener listener) {
        changes.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyListener(String propertyName, PropertyChangeListener listener) {
        changes.removePropertyChangeListener(propertyName, listener);
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        changes.firePropertyChange(propertyName, oldValue, newValue);
    }

    /** The module's guide documents, offered in the help menu. */
    public Action[] getGuideActions() {
        return guideActions;
    }

    public void setGuideActions(Action[] guideActions) {
        this.guideActions = (guideActions == null) ? new Action[0] : guideActions;
    }

    // ------------------------------------------------------------------------------------------
    // The open declaration
    // ------------------------------------------------------------------------------------------

    public AbstractTaxData getCurrentTaxData() {
        return currentTaxData;
    }

    public AbstractTaxData getTaxData() {
        return currentTaxData;
    }

    public AbstractTaxData getData() {
        return currentTaxData;
    }

    public AbstractTaxData getActiveDocument() {
        return currentTaxData;
    }

    public AbstractTaxData getApplication() {
        return currentTaxData;
    }

    public AbstractTaxData getCurrentDeclaration() {
        return currentTaxData;
    }

    /** Describes the open declaration to the caller of a module action. */
    public DeclarationService getDeclarationService() {
        return declarationService;
    }

    /** Makes a declaration read or imported by a module action the open one; it has no file yet. */
    public void showTaxData(AbstractTaxData taxData) {
        selection.clear();
        replaceTaxData(taxData);
        finishPreparation();
        updateDisplay();
    }

    /**
     * Makes a new declaration that takes over the values of last year's declaration saved in the
     * file (the module's TaxDataImportAction, as a declaration headed as last year's, or as a
     * declaration of the earlier program, steXML).
     *
     * @return false, after telling the user, when the file could not be taken over
     */
    public boolean importPreviousYear(File file) {
        try {
            byte[] marker = unnamed.ModuleActionBase.PREVIOUS_YEAR_DC.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            byte[] saved = java.nio.file.Files.readAllBytes(file.toPath());
            boolean steXml = unnamed.TaxDocumentReader.isTaxDocument(saved);
            byte[] content = steXml ? saved : java.util.Arrays.copyOf(marker, marker.length + saved.length);
            if (!steXml) {
                System.arraycopy(saved, 0, content, marker.length, saved.length);
            }
            unnamed.TaxDataImportAction action = new unnamed.TaxDataImportAction() {
            };
            action.setContext(context);
            action.perform(steXml ? "ImportVbDataFromPreviousYear" : "ImportDcDataFromPreviousYear",
                    new Object[] { new java.io.ByteArrayInputStream(content), new com.beltavia.dm.core.PropertyBag() });
            setModified(true);
            return true;
        } catch (Exception e) {
            LOG.log(Level.WARNING, "failed to import " + file, e);
            showError(LocaleResources.getFallbackString("Framework", "Message.IncorrectImportFromPreviousYear.text"), e);
            return false;
        }
    }

    /** True when a declaration is open. */
    public boolean isStartupReady() {
        return currentTaxData != null;
    }

    /**
     * Makes the tax data the open declaration: read from the selected file, or, with none
     * selected, a new declaration of the first type the module supports.
     *
     * @return false, after telling the user, when the file could not be read
     */
    public boolean loadTaxData(AbstractTaxData taxData) {
        try {
            if (selection.isSelected()) {
                try (DataInputStream in = new DataInputStream(
                        new BufferedInputStream(new FileInputStream(selection.getFile())))) {
                    taxData.deserialize(in);
                }
            } else {
                taxData.setTaxType(taxData.getSupportedTypes()[0]);
                taxData.rebuild();
            }
        } catch (Exception e) {
            LOG.log(Level.WARNING, "failed to load " + selection.getName(), e);
            showError(LocaleResources.getFallbackString("Framework", "Message.LoadFailed.text"), e);
            // not disposed: a half-read declaration may lack the master data that dispose releases;
            // it was never shown and is left to be collected
            return false;
        }
        replaceTaxData(taxData);
        return true;
    }

    /** True when a declaration is open and ready to be shown. */
    public boolean validateTaxData() {
        return currentTaxData != null;
    }

    /** Opens a new declaration of the given type for the given tax year. */
    public void setTaxTypeAndIndex(SteType taxType, int taxYear) {
        this.taxYear = taxYear;
        selection.clear();
        AbstractTaxData taxData = TaxDataFactory.createAndInit(false, taxType, true, context);
        replaceTaxData(taxData);
    }

    /** The tax year of the declaration last created. */
    public int getTaxYear() {
        return (taxYear > 0) ? taxYear : AppContext.getInstance().getTaxYear();
    }

    private void replaceTaxData(AbstractTaxData taxData) {
        AbstractTaxData old = currentTaxData;
        currentTaxData = taxData;
        if (old != taxData) {
            attachmentsUnsaved = false;
        }
        if ((old != null) && (old != taxData)) {
            old.dispose();
        }
    }

    /** Shows the open declaration once it is loaded and checked: its view and data model are built first. */
    public void finishPreparation() {
        if (currentTaxData != null) {
            currentTaxData.runUpdate();
        }
        if (currentTaxData instanceof unnamed.AbstractTaxCalcModule) {
            // Each declaration maps its values to a component of its own.
            taxCalcComponent = new unnamed.TaxCalcComponent();
            currentTaxData.onInitialized();
            ((unnamed.AbstractTaxCalcModule) currentTaxData).getLocalCodes().attachControllers(false);
        }
        setModified(false);
        AppContext.getInstance().setDirty(false);
        firePropertyChange("taxData", null, currentTaxData);
        StatusDisplay.showMessage(getCaptionInfo().getTitle());
    }

    /** Closes the open declaration and releases it. */
    public void closeTaxData() {
        AbstractTaxData old = currentTaxData;
        if (old != null) {
            currentTaxData = null;
            old.dispose();
            setModified(false);
            firePropertyChange("taxData", old, null);
        }
    }

    /** Lets every page check its values; false when one refuses. */
    public boolean checkAllModules() {
        return (currentTaxData != null) && currentTaxData.checkAllModules();
    }

    public boolean isCheckRequested() {
        return checkRequested;
    }

    public void setCheckRequested(boolean checkRequested) {
        this.checkRequested = checkRequested;
    }

    /** True when the declaration's partner may be checked as well. */
    public boolean isModernCheckAvailable() {
        return (currentTaxData != null) && (currentTaxData.getPartnerInfo() != null);
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        boolean old = this.modified;
        this.modified = modified;
        firePropertyChange("modified", old, modified);
    }

    // ------------------------------------------------------------------------------------------
    // Files
    // ------------------------------------------------------------------------------------------

    /** The file of the open declaration. */
    public DocumentSelection getSelection() {
        return selection;
    }

    /** Chooses the file that is opened next, or that the open declaration is saved to. */
    public void selectDocument(String name) {
        String old = selection.getName();
        if (name == null) {
            selection.clear();
        } else {
            selection.select(new File(name));
        }
        firePropertyChange("selection", old, name);
    }

    /**
     * Writes the open declaration to its file; without one the user chooses it first.
     *
     * @return false when nothing was saved
     */
    public boolean saveDocument() {
        if (currentTaxData == null) {
            return false;
        }
        viewState.flush();
        String old = selection.getName();
        if (!selection.isSelected()) {
            File file = chooseDeclarationFile(false);
            if (file == null) {
                return false;
            }
            selection.select(file);
        }
        try (DataOutputStream out = new DataOutputStream(
                new BufferedOutputStream(new FileOutputStream(selection.getFile())))) {
            currentTaxData.serialize(out);
        } catch (IOException e) {
            LOG.log(Level.WARNING, "failed to save " + selection.getName(), e);
            showError(LocaleResources.getFallbackString("Framework", "Message.SaveFailed.text"), e);
            return false;
        }
        setModified(false);
        attachmentsUnsaved = false;
        AppContext.getInstance().setDirty(false);
        // a file chosen here is named in the title, also when nothing was changed
        firePropertyChange("selection", old, selection.getName());
        StatusDisplay.showMessage(selection.getName());
        return true;
    }

    /** Lets the user choose a declaration file; null when cancelled. */
    public File chooseDeclarationFile(boolean open) {
        String extension = AppConfig.getInstance().getFileExtension();
        JFileChooser chooser = new JFileChooser();
        if (open) {
            // last year's declaration of the earlier program (steXML) is an XML file
            chooser.addChoosableFileFilter(new XmlFileFilter());
        }
        chooser.setFileFilter(new FileNameExtensionFilter(
                LocaleResources.getFallbackString("Framework", "FileFilter.Declaration.text"), extension.substring(1)));
        if (selection.isSelected()) {
            chooser.setSelectedFile(selection.getFile());
        }
        int answer = open ? chooser.showOpenDialog(context.getMainFrame()) : chooser.showSaveDialog(context.getMainFrame());
        if (answer != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File file = chooser.getSelectedFile();
        if (!open && !file.getName().endsWith(extension)) {
            file = new File(file.getPath() + extension);
        }
        return file;
    }

    /** Drops the changes: the declaration is read again from its file, or begun anew. */
    public void discardChanges() {
        setModified(false);
        performAction("applyCurrentFile");
    }

    /** The user's profiles. */
    public ProfileManager getProfileManager() {
        return profileManager;
    }

    /** Asks for the kind of a new declaration. */
    public void openNewDialog() {
        performAction("showStartupDialogEditable");
    }

    // ------------------------------------------------------------------------------------------
    // Views
    // ------------------------------------------------------------------------------------------

    /** What the page view shows: 1 one page, 2 two pages side by side. */
    public byte getViewMode() {
        return viewMode;
    }

    public void setViewMode(byte viewMode) {
        byte old = this.viewMode;
        this.viewMode = viewMode;
        firePropertyChange("viewMode", old, viewMode);
    }

    /** The page view shows the declaration's values anew. */
    public void updateDisplay() {
        firePropertyChange("display", null, currentTaxData);
    }

    /** Recalculates the declaration and shows it anew. */
    public void rebuildPrintView() {
        if (currentTaxData != null) {
            currentTaxData.runUpdate();
        }
        updateDisplay();
    }

    public void showPreview() {
        updateDisplay();
    }

    /** Lays the main window out anew. */
    public void recalcLayout() {
        firePropertyChange("layout", null, null);
    }

    /** Which view the main window shows: the view mode of its page view. */
    public int getViewIndex() {
        return viewMode;
    }

    /** Shows the forms of the declaration: {@link #showForm(FormItem, int)}. */
    public ToolContext getFormController() {
        return this;
    }

    /** Shows the page of the form that is the given one of the pages of that form (0 for the first). */
    public void showForm(FormItem form, int dataSet) {
        ValueModule page = (currentTaxData == null) ? null : currentTaxData.findModuleByName(form.getFormKey(), dataSet);
        firePropertyChange("page", null, (page == null) ? form.getFormKey() : page.getNamespace());
    }

    /** Shows the declaration's values anew. */
    public void refresh() {
        updateDisplay();
    }

    /** Shows the page of the given name (its namespace). */
    public void openPage(String pageName) {
        firePropertyChange("page", null, pageName);
    }

    /** Shows the declaration's first page, its main form. */
    public void openTaxRecordView() {
        firePropertyChange("show_main_page", null, Boolean.TRUE);
    }

    /** Shows or hides the page tree. */
    public void showExtraView() {
        AppContext.getInstance().setShowNavigationTree(!AppContext.getInstance().isShowNavigationTree());
        firePropertyChange("navigator", null, AppContext.getInstance().isShowNavigationTree());
    }

    /** Moves the keyboard to the page tree. */
    public void openNavigatorView() {
        AppContext.getInstance().setShowNavigationTree(true);
        firePropertyChange("navigator", null, Boolean.TRUE);
    }

    public void openIndexView() {
        openNavigatorView();
    }

    /** Switches between one page and two pages side by side. */
    public void showAlternateView() {
        setViewMode((byte) ((viewMode == 2) ? 1 : 2));
    }

    /** Shows or hides the tool bar. */
    public void showToolsView() {
        firePropertyChange("toolbar", null, null);
    }

    /** Shows or hides the status bar. */
    public void showNotesView() {
        firePropertyChange("statusbar", null, null);
    }

    /** Shows the declaration's calculation. */
    public void showCalculation() {
        AppContext.getInstance().setShowCalculation(true);
        performAction("showSummaryDialog");
    }

    public void openTaxSummaryView() {
        performAction("showSummaryDialog");
    }

    /** Lists every page with whether it holds values. */
    public void openOverviewDialog() {
        if (currentTaxData == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (ValueModule page : currentTaxData.sortedModules()) {
            text.append(page.getNamespace()).append('\n');
        }
        JOptionPane.showMessageDialog(context.getMainFrame(), text.toString(),
                LocaleResources.getFallbackString("Framework", "Overview.Title.text"), JOptionPane.PLAIN_MESSAGE);
    }

    /** Checks the declaration and shows what is wrong. */
    public void openReviewDialog() {
        performAction("checkTaxErrors");
    }

    /** Lists the declaration's attachments. */
    public void openChecklistDialog() {
        if (currentTaxData == null) {
            return;
        }
        String[] names = currentTaxData.getAttachmentNames();
        String text = ((names == null) || (names.length == 0))
                ? LocaleResources.getFallbackString("Framework", "Checklist.Empty.text")
                : String.join("\n", names);
        JOptionPane.showMessageDialog(context.getMainFrame(), text,
                LocaleResources.getFallbackString("Framework", "Checklist.Title.text"), JOptionPane.PLAIN_MESSAGE);
    }

    public void openAssistantDialog() {
        performAction("openWizard");
    }

    public void openWizardView() {
        performAction("openWizard");
    }

    /** Empties the status bar of the last page's messages. */
    public void resetContextMessages() {
        StatusDisplay.reset();
    }

    /** Shows the program's name, version, build date, canton and tax year. */
    public void showModuleInfo() {
        unnamed.ModuleApplication app = context.getStartupClass();
        String text = Feedback.getInstance().getName() + "\n" + app.getVersion() + " (" + app.getBuildDate() + ")\n"
                + AppContext.getInstance().getModuleCode() + " " + AppContext.getInstance().getTaxYear() + "\nJava "
                + System.getProperty("java.version");
        JOptionPane.showMessageDialog(context.getMainFrame(), text,
                LocaleResources.getFallbackString("Framework", "ModuleInfo.Title.text"), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Fills the open declaration with test data: the master data with its own sample values, then
     * each empty field and table of the pages with a sample value of its kind.
     */
    public void createTestData() {
        if (currentTaxData == null) {
            return;
        }
        unnamed.SampleValueFiller filler = new unnamed.SampleValueFiller(AppContext.getInstance().getTaxYear());
        for (ValueModule page : currentTaxData.getAllModules()) {
            if (page instanceof unnamed.PersonStammdata) {
                ((unnamed.PersonStammdata) page).fillSampleData(filler);
            }
            for (unnamed.BaseField value : new java.util.ArrayList<unnamed.BaseField>(page.getValues())) {
                filler.fill(value);
            }
        }
        setModified(true);
        updateDisplay();
    }

    /** The title and text that describe the open declaration. */
    public CaptionInfo getCaptionInfo() {
        return new CaptionInfo();
    }

    /** The state of the page view's editors. */
    public ViewState getViewState() {
        return viewState;
    }

    /** The module's command: recalculate the declaration. */
    public Commands getCommands() {
        return commands;
    }

    /**
     * The handle of the page of the namespace and index of the open declaration, or null when
     * there is none.
     */
    public ModuleHandle findModule(String namespace, int index) {
        ValueModule page = (currentTaxData == null) ? null : currentTaxData.findModuleByName(namespace, index);
        return (page == null) ? null : new PageHandle(page);
    }

    /** The same; a page that does not exist is not made. */
    public ModuleHandle findModule(String namespace, int index, boolean create) {
        return findModule(namespace, index);
    }

    /** True when a tax calculation component is handed in: the declaration then maps its factors to it. */
    public boolean getTableBinding() {
        return getCustomValues() != null;
    }

    /** The tax calculation component this program hands to its declarations. */
    public ITaxCalcComponent getCustomValues() {
        return taxCalcComponent;
    }

    /**
     * Runs the tax calculation of the open declaration: the declaration hands its current values
     * to the component for the run (onPreSave, onPostSave); null when no declaration is open.
     */
    public unnamed.TaxCalcComponent.Result calculateTaxes() {
        if (!(currentTaxData instanceof unnamed.AbstractTaxCalcModule)) {
            return null;
        }
        unnamed.AbstractTaxCalcModule declaration = (unnamed.AbstractTaxCalcModule) currentTaxData;
        if (declaration instanceof unnamed.ValueSource) {
            // the children entered since the last run are counted anew
            ((unnamed.ValueSource) declaration).getValueHolder();
        }
        declaration.onPreSave();
        try {
            taxCalcComponent.calculate();
        } finally {
            declaration.onPostSave();
        }
        return taxCalcComponent.getResult();
    }

    /** False: the checks of partial-year declarations are not applied unless asked for. */
    public boolean applyRelevanceFlags() {
        return false;
    }

    /** Tells the user that the memory ran out while a declaration was read, and closes it. */
    public void handleOutOfMemory() {
        LOG.severe("out of memory");
        showError(LocaleResources.getFallbackString("Framework", "Message.OutOfMemory.text"),
                new IllegalStateException(Runtime.getRuntime().maxMemory() / (1024 * 1024) + " MB"));
    }

    /** A page of the open declaration as the main window shows it. */
    private final class PageHandle implements ModuleHandle {

        private final ValueModule page;

        PageHandle(ValueModule page) {
            this.page = page;
        }

        @Override
        public boolean isLoaded() {
            return currentTaxData != null;
        }

        @Override
        public boolean isModified() {
            return page.isModified();
        }

        /** The page view shows the page's values anew. */
        @Override
        public void refresh() {
            updateDisplay();
        }

        /** What is being typed on the page is taken over. */
        @Override
        public void save() {
            viewState.flush();
        }

        @Override
        public void reset() {
            updateDisplay();
        }

        /** A part of the page changed: the page view shows it anew. */
        @Override
        public void setState(int state, int index) {
            updateDisplay();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Attachments of the open declaration
    // ------------------------------------------------------------------------------------------

    /**
     * Adds the file to the declaration's attachments.
     *
     * @return the new attachment's id; null for no file (one that could not be read)
     */
    public String importAttachment(File file, String plainTextLabel, String toUser, String voucherText,
            String senderAddress, String senderName) {
        if (file == null) {
            return null;
        }
        try {
            unnamed.Attachment attachment = currentTaxData.getAttachmentSet().importFile(file);
            currentTaxData.addAttachment(attachment);
            attachmentsUnsaved = true;
            setModified(true);
            return attachment.getId();
        } catch (IOException e) {
            LOG.log(Level.WARNING, "failed to import " + file, e);
            return null;
        }
    }

    /** The content of the attachment with the id, or null. */
    public unnamed.AttachmentStore findAttachment(String id) {
        return (currentTaxData == null) ? null : currentTaxData.getAttachmentSet().getStore(id);
    }

    /** Removes the attachment with the id or file name from the declaration and its pages. */
    public void removeAttachment(String id) {
        unnamed.Attachment attachment = (currentTaxData == null) ? null
                : currentTaxData.getAttachmentSet().getAttachment(id);
        if (attachment != null) {
            currentTaxData.postAttachment(attachment);
            setModified(true);
        }
    }

    public void deleteAttachment(String name) {
        removeAttachment(name);
    }

    public void removeAttachments(String[] names) {
        for (String name : names) {
            removeAttachment(name);
        }
    }

    /** True when attachments were added since the declaration was last saved. */
    public boolean hasUnsavedAttachments() {
        return attachmentsUnsaved;
    }

    // ------------------------------------------------------------------------------------------
    // Printing and the home page
    // ------------------------------------------------------------------------------------------

    /** False: printing goes through the print dialog. */
    public boolean isDirectPrint() {
        return false;
    }

    /** The print of the whole open declaration. */
    public unnamed.PrintUnit getPrintUnit() {
        return new unnamed.PrintUnit(currentTaxData, null);
    }

    /** The forms a print of the declaration takes by default: all that hold a value. */
    public unnamed.PrintSet buildPrintSettings(boolean taxPayerCopy) {
        unnamed.PrintSet set = new unnamed.PrintSet();
        for (unnamed.FormItem form : context.getFormListHolder().getFormList().getForms()) {
            set.add(new unnamed.PrintUnit(currentTaxData, form));
        }
        return set;
    }

    /** The processor that hands a print on to another program; none is installed. */
    public ProcessorHandle getCustomPrintHandler() {
        return null;
    }

    /** The page count of the form with the key and document id, as a print renders it. */
    public unnamed.DocumentMemento getDocumentDataForPrint(String formKey, String documentId, int variant) {
        unnamed.FormItem form = context.getFormListHolder().getFormList().findForm(formKey, documentId);
        if (form == null) {
            throw new IllegalArgumentException("no printable form " + formKey);
        }
        return new unnamed.DocumentMemento(form);
    }

    /** False: the originals may be printed. */
    public boolean isOriginalsBlocked() {
        return false;
    }

    /** Prints the whole declaration through the print dialog. */
    public void printAll() {
        performAction("printWithDialog");
    }

    /** The branding whose address extension is added to the home page; this program has none. */
    public AppBranding getHomepageInfo() {
        return null;
    }

    public boolean hasHomepageSuffix() {
        return (getHomepageInfo() != null) && (getHomepageInfo().getUrlExtension() != null);
    }

    /**
     * Runs the main window's action of the given name, as its menus and tool bar run it; the
     * main window registers them in its root pane's action map.
     */
    public void performAction(String name) {
        Action action = (context.getMainFrame() == null) ? null
                : context.getMainFrame().getRootPane().getActionMap().get(name);
        if (action == null) {
            LOG.log(Level.WARNING, "no action " + name);
            return;
        }
        action.actionPerformed(new java.awt.event.ActionEvent(context.getMainFrame(),
                java.awt.event.ActionEvent.ACTION_PERFORMED, name));
    }

    private void showError(String message, Exception e) {
        if (!java.awt.GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(context.getMainFrame(), message + "\n" + e.getMessage(),
                    Feedback.getInstance().getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /** The title and description of the open declaration. */
    public final class CaptionInfo {

        public String getTitle() {
            if (currentTaxData == null) {
                return Feedback.getInstance().getTitle();
            }
            String name = selection.isSelected() ? selection.getFile().getName() : currentTaxData.getDisplayName();
            return Feedback.getInstance().getTitle() + " - " + name;
        }

        public String getMessage() {
            if (currentTaxData == null) {
                return "";
            }
            return currentTaxData.getDisplayName() + "\n" + SteType.getDisplayName(currentTaxData.getTaxType()) + "\n"
                    + (selection.isSelected() ? selection.getName() : "") + "\n"
                    + LocaleResources.getFallbackString("Framework",
                            modified ? "Document.Modified.text" : "Document.Saved.text");
        }
    }

    /** The editors of the page view: flush commits what is being typed, in a table's cell or a page's field. */
    public static final class ViewState {

        public void flush() {
            // the component that keeps the focus: a menu holds it only for a while
            Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
            JTable table = (focused == null) ? null : (JTable) SwingUtilities.getAncestorOfClass(JTable.class, focused);
            if ((table != null) && table.isEditing()) {
                table.getCellEditor().stopCellEditing();
            }
            if (focused instanceof JFormattedTextField) {
                try {
                    ((JFormattedTextField) focused).commitEdit();
                } catch (java.text.ParseException e) {
                    LOG.log(Level.FINE, "value not committed", e);
                }
            } else if ((table == null) && (focused instanceof JTextField)) {
                // a page's field takes what is typed as on Enter
                ((JTextField) focused).postActionEvent();
            }
        }
    }

    /** The module's command. */
    public final class Commands {

        /** Recalculates the open declaration and shows the result. */
        public void execute() {
            rebuildPrintView();
        }
    }

    /**
     * The key of the Kursliste table (a securities table the declaration values from the
     * Kursliste) of the page shown, or null.
     */
    public String getCurrentId() {
        unnamed.ValueModule page = (context.getMainFrame() == null) ? null : context.getMainFrame().getCurrentPage();
        if (page == null || !(currentTaxData instanceof unnamed.TaxWindowHolder)) {
            return null;
        }
        for (unnamed.BaseField value : page.getValues()) {
            if (value instanceof unnamed.TableModel
                    && ((unnamed.TaxWindowHolder) currentTaxData).getDataBinder().hasHandlerFor((unnamed.TableModel) value)) {
                return value.getKey();
            }
        }
        return null;
    }
}
