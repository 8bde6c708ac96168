/*
 * Builds the main window's menu bar and tool bar from named Swing actions. install creates the
 * builder, build registers each command in the root pane's action map under its name, and the
 * menus and tool bar reuse those same Action objects. Because the tool bar and help menu look
 * actions up by name, each name must be registered before it is looked up. Most commands go
 * straight to MainWindowActions. Open, save as, submission, securities, Kursliste and the welcome
 * note read the context's main module, which must already be set when install runs, since fillHelp
 * asks it for guide actions during build.
 */
package com.beltavia.app.tool;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import com.jgoodies.uif.component.UIFToolBar;

import unnamed.AppContext;
import unnamed.LocaleResources;
import unnamed.MainFrame;

/**
 * The main window's menu bar and tool bar: every user action of {@link MainWindowActions}, under
 * its name in the window's action map, so the main module can run it by name too. The labels are
 * the Framework bundle's "Menu.&lt;name&gt;.text".
 */
public final class MainMenu {

    /** The client that submits the open declaration electronically. */
    private static final String SUBMISSION_CLASS = "com.beltavia.dm.model.submission.client.ZH.EfilingSubmission";

    private final MainFrame frame;
    private final MainWindowActions actions;
    private final ActionMap actionMap;
    private final JMenuBar menuBar = new JMenuBar();
    private final JToolBar toolBar = new UIFToolBar("");

    private MainMenu(MainFrame frame, MainWindowActions actions) {
        this.frame = frame;
        this.actions = actions;
        // The root pane's action map holds every registered action, so code holding the frame can
        // find and run a command by its name.
        this.actionMap = frame.getRootPane().getActionMap();
    }

    /** Builds the menus and tool bar of the main window and registers their actions. */
    public static void install(MainFrame frame, MainWindowActions actions) {
        // build fills the bar and tool bar before they are handed to the frame.
        MainMenu menu = new MainMenu(frame, actions);
        menu.build();
        frame.setJMenuBar(menu.menuBar);
        frame.setToolBar(menu.toolBar);
    }

    private ToolContext module() {
        // The main module is read anew on each call rather than kept, so a module replaced through
        // setMainModule is the one used.
        return actions.getContext().getMainModule();
    }

    /**
     * The label comes from the Framework bundle key "Menu.<name>.text"; for "save" that is
     * "Menu.save.text". A second registration under the same name replaces the first in the map.
     */
    private Action action(String name, final Runnable command) {
        Action action = new AbstractAction(LocaleResources.getFallbackString("Framework", "Menu." + name + ".text")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                command.run();
            }
        };
        actionMap.put(name, action);
        // The same instance goes to the menu and, by name, to the tool bar, so both share its
        // label and enabled state.
        return action;
    }

    private JMenu menu(String name) {
        // Menus appear on the bar in the order they are created: file, edit, view, tools, help.
        JMenu menu = new JMenu(LocaleResources.getFallbackString("Framework", "Menu." + name + ".text"));
        menuBar.add(menu);
        return menu;
    }

    private void build() {
        JMenu file = menu("file");
        file.add(action("resetDocument", () -> {
            // If the user declines to leave the current document, it stays as it is.
            if (frame.confirmLeave()) {
                actions.resetDocument();
            }
        }));
        file.add(action("open", this::open));
        file.add(action("applyCurrentFile", actions::applyCurrentFile));
        file.add(action("reloadIfChanged", actions::reloadIfChanged));
        file.add(action("save", () -> module().saveDocument()));
        file.add(action("saveAs", this::saveAs));
        file.addSeparator();
        file.add(action("importTaxFile", actions::importTaxFile));
        file.add(action("exportData", actions::exportData));
        file.add(action("showTaxExport", () -> actions.showTaxExport(null)));
        file.add(action("exportImportInfo", () -> actions.exportImportInfo(null)));
        file.addSeparator();
        file.add(action("printWithDialog", actions::printWithDialog));
        file.add(action("printDocument", actions::printDocument));
        file.add(action("printWithDefault", actions::printWithDefault));
        file.add(action("printWithOptions", actions::printWithOptions));
        file.add(action("printRange", actions::printRange));
        file.add(action("printCopiesDialog", actions::printCopiesDialog));
        file.add(action("printWithOriginalsDialog", actions::printWithOriginalsDialog));
        // Without electronic submission this action is never registered, so no lookup by its name
        // finds it; the tool bar list does not use it.
        if (AppContext.getInstance().isElectronicSubmission()) {
            file.add(action("submitDeclaration", this::submitDeclaration));
        }
        file.add(action("showFindDialog", actions::showFindDialog));
        file.add(action("showMainDialog", actions::showMainDialog));
        file.add(action("showOptionsDialog", actions::showOptionsDialog));
        file.addSeparator();
        file.add(action("showDocumentInfo", actions::showDocumentInfo));
        // A new snapshot dialog is built on each use.
        file.add(action("showSnapshots", () -> new unnamed.SnapshotDialog(frame, frame.getContext()).display()));
        file.add(action("cleanUp", actions::cleanUp));
        file.add(action("minimize", actions::minimize));
        file.add(action("exit", frame::closeWindow));

        JMenu edit = menu("edit");
        edit.add(action("cancelEdit", actions::cancelEdit));
        edit.add(action("hideMenus", actions::hideMenus));
        edit.add(action("openInlineCalculator", actions::openInlineCalculator));
        edit.add(action("showTaxDialog", actions::showTaxDialog));
        edit.add(action("addCollectorListener", () -> actions.addCollectorListener(null)));
        edit.add(action("refreshData", actions::refreshData));
        edit.add(action("resetSkippedMessages", actions::resetSkippedMessages));
        edit.add(action("resetContextMessagesLater", actions::resetContextMessagesLater));
        edit.add(action("resetStatus", actions::resetStatus));
        // The command receives a made-up event whose source is the frame and whose command is the
        // action's name.
        edit.add(action("createTestData", () -> actions.createTestData(
                new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "createTestData"))));

        JMenu view = menu("view");
        view.add(action("showFullPage", actions::showFullPage));
        view.add(action("showFacingPages", actions::showFacingPages));
        view.add(action("zoomToWidth", actions::zoomToWidth));
        view.add(action("zoomToPage", actions::zoomToPage));
        view.add(action("resetZoomCenter", actions::resetZoomCenter));
        view.add(action("resetZoomAndFit", actions::resetZoomAndFit));
        view.add(action("resetView", actions::resetView));
        view.add(action("refreshDisplay", actions::refreshDisplay));
        view.addSeparator();
        view.add(action("openTaxRecord", actions::openTaxRecord));
        view.add(action("openPendingPage", actions::openPendingPage));
        view.add(action("openNavigator", actions::openNavigator));
        view.add(action("openIndexView", actions::openIndexView));
        view.add(action("openExtraView", actions::openExtraView));
        view.add(action("openAlternateView", actions::openAlternateView));
        view.add(action("openToolsView", actions::openToolsView));
        view.add(action("openNotesView", actions::openNotesView));
        view.add(action("openOverview", actions::openOverview));
        view.add(action("showCalculationView", actions::showCalculationView));
        view.add(action("openTaxSummary", actions::openTaxSummary));
        view.add(action("showSummaryDialog", actions::showSummaryDialog));
        view.add(action("toggleAttachments", actions::toggleAttachments));
        view.add(action("openChecklist", actions::openChecklist));

        JMenu tools = menu("tools");
        tools.add(action("checkTaxErrors", actions::checkTaxErrors));
        tools.add(action("openReviewView", actions::openReviewView));
        tools.add(action("openAssistant", actions::openAssistant));
        tools.add(action("openWizard", actions::openWizard));
        tools.add(action("recalculateSecurities", this::recalculateSecurities));
        tools.add(action("openKursliste", this::openKursliste));
        tools.add(action("openSettingsDialog", actions::openSettingsDialog));
        tools.add(action("refreshInfoPanel", actions::refreshInfoPanel));
        tools.add(action("showStartupDialogEditable", actions::showStartupDialogEditable));
        tools.add(action("showStartupDialogReadOnly", actions::showStartupDialogReadOnly));
        tools.addSeparator();
        tools.add(action("openSettings", actions::openSettings));
        tools.add(action("openPreferences", actions::openPreferences));
        tools.add(action("editProfile", () -> actions.editProfile(null)));

        final JMenu help = menu("help");
        // The help menu is rebuilt each time it opens, so its guide entries follow whatever main
        // module is current at that moment.
        help.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                fillHelp(help);
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });
        // These actions are only registered here; fillHelp adds them to the help menu by name, so
        // they must exist before its first call below.
        action("openKurslisteUrl", actions::openKurslisteUrl);
        action("openSupportUrl", actions::openSupportUrl);
        action("openFeedbackUrl", actions::openFeedbackUrl);
        action("openTaxOfficeUrl", actions::openTaxOfficeUrl);
        action("openHomepageUrl", actions::openHomepageUrl);
        action("openLogFile", actions::openLogFile);
        action("openModuleInfo", actions::openModuleInfo);
        action("showWelcomeNote", this::showWelcomeNote);
        action("hideWelcomeDialog", actions::hideWelcomeDialog);
        action("showToBeDoneMessage", actions::showToBeDoneMessage);
        // The first fill gives the help menu its entries even before the user has opened it.
        fillHelp(help);

        toolBar.setFloatable(false);
        // Buttons appear in this order; each name was registered above in this method, so every
        // lookup finds its action.
        for (String name : new String[] { "resetDocument", "open", "save", "printWithDialog", "checkTaxErrors",
                "openInlineCalculator", "zoomToWidth", "zoomToPage", "resetZoomAndFit" }) {
            toolBar.add(actionMap.get(name));
        }
    }

    /** The help menu: the module's guide documents, then the web links and the program's facts. */
    private void fillHelp(JMenu help) {
        // Emptying the menu first keeps repeated fills from stacking duplicate entries.
        help.removeAll();
        for (Action guide : module().getGuideActions()) {
            help.add(guide);
        }
        help.addSeparator();
        for (String name : new String[] { "openKurslisteUrl", "openSupportUrl", "openFeedbackUrl", "openTaxOfficeUrl",
                "openHomepageUrl" }) {
            help.add(actionMap.get(name));
        }
        help.addSeparator();
        for (String name : new String[] { "openLogFile", "showWelcomeNote", "hideWelcomeDialog", "showToBeDoneMessage",
                "openModuleInfo" }) {
            help.add(actionMap.get(name));
        }
    }

    private void open() {
        // Declining to leave aborts before the file chooser appears.
        if (!frame.confirmLeave()) {
            return;
        }
        File file = module().chooseDeclarationFile(true);
        // A null file means the chooser was cancelled, and the open document stays unchanged.
        if (file != null) {
            module().selectDocument(file.getPath());
            // The file is selected first so that applying the current file loads the one just
            // chosen.
            actions.applyCurrentFile();
        }
    }

    private void saveAs() {
        // Unlike open, this does not ask to leave, since the same declaration stays open under a
        // new name.
        File file = module().chooseDeclarationFile(false);
        if (file != null) {
            // The new path is selected before saving, so the save writes to the chosen file.
            module().selectDocument(file.getPath());
            module().saveDocument();
        }
    }

    /**
     * Starts the electronic submission of the open declaration. Its client belongs to the module
     * (it reads the module's declaration), so it is found by name, as TaxDataFactory finds the
     * module's declaration; a failure is shown.
     */
    private void submitDeclaration() {
        try {
            // The client needs a public constructor taking the InstanceContext and a public
            // no-argument run method. A missing class, missing member, or exception thrown by run
            // (wrapped as InvocationTargetException) all arrive as ReflectiveOperationException
            // and are shown in an error box.
            Object submission = Class.forName(SUBMISSION_CLASS).getConstructor(InstanceContext.class)
                    .newInstance(actions.getContext());
            submission.getClass().getMethod("run").invoke(submission);
        } catch (ReflectiveOperationException e) {
            MessageBox.showError(frame, "failed to start the submission", e, true);
        }
    }

    /** Values every security of the open declaration anew from the course list. */
    private void recalculateSecurities() {
        // With no open declaration there is nothing to revalue, and the command does nothing.
        if (module().getCurrentTaxData() != null) {
            module().getCurrentTaxData().scheduleRecalculate();
        }
    }

    /** Shows the Kursliste overview of the securities table of the page shown, if it has one. */
    private void openKursliste() {
        // Both an open declaration and a current id are required; the overview action is run once
        // with a null event.
        if (module().getCurrentTaxData() != null && module().getCurrentId() != null) {
            new unnamed.TaxActionController().createOverview(actions.getContext()).actionPerformed(null);
        }
    }

    /** Shows the welcome note even when the user suppressed it. */
    private void showWelcomeNote() {
        WelcomeDialogProvider provider = actions.getContext().getWelcomeDialogProvider();
        if (provider != null) {
            // Enabling the provider first undoes the user's choice to suppress the note before it
            // is shown; with no provider, nothing happens.
            provider.setEnabled(true);
            provider.showWelcomeDialog(false);
        }
    }
}
