package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import com.beltavia.app.tool.Feedback;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.ToolContext;

/**
 * The program's main window: the menu bar and tool bar, the tree of the open declaration's pages
 * on the left, the page chosen in it (or that page and the next, side by side) in the middle, and
 * the status bar at the bottom. It follows the main module's property changes.
 */
public class MainFrame extends JFrame implements PropertyChangeListener {

    private final InstanceContext context;
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    private final JTree pageTree = new JTree(new DefaultTreeModel(root));
    private final JScrollPane treeScroller = new JScrollPane(pageTree);
    private final JScrollPane pageScroller = new JScrollPane();
    private final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScroller, pageScroller);
    private final StatusDisplay statusBar = new StatusDisplay();
    private final List<ValueModule> pages = new ArrayList<ValueModule>();
    private final NavigationController navigation = new NavigationController(pageTree);
    private JToolBar toolBar;
    /** The navigation buttons of the tool bar, shown while the settings ask for them. */
    private final List<JButton> navigationButtons = new ArrayList<JButton>();
    private ValueModule currentPage;
    private AttachmentPanel attachments;

    public MainFrame(InstanceContext context) {
        super(Feedback.getInstance().getTitle());
        this.context = context;
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                closeWindow();
            }
        });
        pageTree.setRootVisible(false);
        pageTree.setShowsRootHandles(true);
        pageTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        pageTree.addTreeSelectionListener(e -> {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) pageTree.getLastSelectedPathComponent();
            if ((node != null) && (node.getUserObject() instanceof PageNode)) {
                showPage(((PageNode) node.getUserObject()).page);
            }
        });
        treeScroller.setPreferredSize(new Dimension(260, 400));
        split.setDividerLocation(260);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(split, BorderLayout.CENTER);
        getContentPane().add(statusBar, BorderLayout.SOUTH);
        setSize(1100, 800);
        setLocationByPlatform(true);
        ToolContext module = context.getMainModule();
        for (String property : new String[] { "taxData", "page", "display", "viewMode", "navigator", "layout",
                "toolbar", "statusbar", "modified", "selection" }) {
            module.addPropertyListener(property, this);
        }
        context.getAttachmentsManager().addPropertyChangeListener(e -> showAttachments());
        context.getZoom().getSettings().setScalePercent((int) Math.round(AppSettings.getInstance().getZoomFactor() * 100));
        context.getZoom().setCenterer(() -> SwingUtilities.invokeLater(this::centerPage));
        applySettings();
        showTaxData();
    }

    /** Shows the open declaration's attachments beside the page while the attachments manager is enabled. */
    private void showAttachments() {
        if (attachments != null) {
            getContentPane().remove(attachments.getComponent());
            attachments.onClose();
            attachments = null;
        }
        if (context.getAttachmentsManager().isEnabled()) {
            attachments = new AttachmentPanel(context);
            attachments.getComponent().setPreferredSize(new Dimension(240, 400));
            getContentPane().add(attachments.getComponent(), BorderLayout.EAST);
        }
        revalidate();
    }

    public InstanceContext getContext() {
        return context;
    }

    /** Scrolls the page view so the middle of the page is shown. */
    private void centerPage() {
        JViewport port = pageScroller.getViewport();
        Dimension view = port.getViewSize();
        Dimension extent = port.getExtentSize();
        port.setViewPosition(new Point(Math.max(0, (view.width - extent.width) / 2),
                Math.max(0, (view.height - extent.height) / 2)));
    }

    /** The tool bar above the page view. */
    public void setToolBar(JToolBar toolBar) {
        if (this.toolBar != null) {
            getContentPane().remove(this.toolBar);
        }
        this.toolBar = toolBar;
        getContentPane().add(toolBar, BorderLayout.NORTH);
        addNavigation();
        applySettings();
    }

    /**
     * The navigation actions: a menu of them, and buttons on the tool bar when the settings show
     * navigation buttons.
     */
    private void addNavigation() {
        javax.swing.JMenu menu = new javax.swing.JMenu(LocaleResources.getFallbackString("Framework", "Menu.navigate.text"));
        for (String command : new String[] { "navigateBack", "navigateForward", "navigateHome", "navigatePrevPage",
                "navigateNextPage", "navigateFirstPage", "navigateLastPage" }) {
            NavigationAction action = new NavigationAction(navigation, command);
            action.putValue(javax.swing.Action.NAME, LocaleResources.getFallbackString("Framework", "Menu." + command + ".text"));
            getRootPane().getActionMap().put(command, action);
            menu.add(action);
            if (!command.endsWith("Page")) {
                navigationButtons.add(toolBar.add(action));
            }
        }
        if (getJMenuBar() != null) {
            getJMenuBar().add(menu, Math.max(0, getJMenuBar().getMenuCount() - 1));
        }
    }

    int getCurrentPageIndex() {
        return pages.indexOf(currentPage);
    }

    /** The page the main window shows, null when none. */
    public ValueModule getCurrentPage() {
        return currentPage;
    }

    /** Which of the pages of its form the shown page is (0 for the first), as findModuleByName counts. */
    public int getCurrentDataSet() {
        if ((getCurrentPageIndex() < 0) && (currentPage != null)) {
            DefaultMutableTreeNode node = navigation.findNode(new PageNode(currentPage));
            if (node != null) {
                return Math.max(0, ((PageNode) node.getUserObject()).number - 1);
            }
        }
        int index = 0;
        for (ValueModule page : pages.subList(0, Math.max(0, getCurrentPageIndex()))) {
            if (page.getNamespace().equals(currentPage.getNamespace())) {
                index++;
            }
        }
        return index;
    }

    /** Shows or hides the tree, tool bar and status bar as the settings say. */
    private void applySettings() {
        treeScroller.setVisible(AppContext.getInstance().isShowNavigationTree());
        if (toolBar != null) {
            toolBar.setVisible(AppSettings.getInstance().isShowToolbar());
        }
        for (JButton button : navigationButtons) {
            button.setVisible(AppSettings.getInstance().isShowNavigationButtons());
        }
        statusBar.setVisible(AppSettings.getInstance().isShowStatusBar());
        split.resetToPreferredSizes();
        revalidate();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        switch (evt.getPropertyName()) {
            case "taxData":
                showTaxData();
                break;
            case "page":
                showPage(findPage((String) evt.getNewValue()));
                break;
            case "display":
            case "viewMode":
                showPage(currentPage);
                break;
            case "navigator":
                applySettings();
                pageTree.requestFocusInWindow();
                break;
            case "toolbar":
                AppSettings.getInstance().setShowToolbar(!AppSettings.getInstance().isShowToolbar());
                applySettings();
                break;
            case "statusbar":
                AppSettings.getInstance().setShowStatusBar(!AppSettings.getInstance().isShowStatusBar());
                applySettings();
                break;
            case "layout":
                applySettings();
                break;
            default:
                setTitle(context.getMainModule().getCaptionInfo().getTitle() + (hasPendingChanges() ? " *" : ""));
                break;
        }
    }

    /** Fills the page tree with the open declaration's pages and shows the first. */
    private void showTaxData() {
        root.removeAllChildren();
        pages.clear();
        AbstractTaxData taxData = context.getMainModule().getCurrentTaxData();
        if (taxData != null) {
            for (ValueModule page : taxData.sortedModules()) {
                pages.add(page);
                DefaultMutableTreeNode node = new DefaultMutableTreeNode(new PageNode(page));
                root.add(node);
                addSubPages(node, page);
                if (page instanceof DirectoryNode) {
                    ((DirectoryNode) page).addListener(e -> {
                        addSubPages(node, page);
                        ((DefaultTreeModel) pageTree.getModel()).nodeStructureChanged(node);
                    });
                }
            }
        }
        ((DefaultTreeModel) pageTree.getModel()).reload();
        if (attachments != null) {
            attachments.refresh();
        }
        setTitle(context.getMainModule().getCaptionInfo().getTitle());
        showMainPage();
    }

    /** The entries of a list page, or the pages of a page group, as the page's child nodes. */
    private static void addSubPages(DefaultMutableTreeNode node, ValueModule page) {
        node.removeAllChildren();
        if (page instanceof DirectoryNode) {
            for (int i = 0; i < ((DirectoryNode) page).size(); i++) {
                node.add(new DefaultMutableTreeNode(new PageNode(((DirectoryNode) page).getEntryAt(i), i + 1)));
            }
        } else if (page instanceof GroupPanelBase) {
            for (int i = 0; i < ((GroupPanelBase) page).getChildCount(); i++) {
                node.add(new DefaultMutableTreeNode(new PageNode(((GroupPanelBase) page).getChildAt(i), i + 1)));
            }
        }
    }

    private ValueModule findPage(String namespace) {
        for (ValueModule page : pages) {
            if (page.getNamespace().equals(namespace)) {
                return page;
            }
        }
        return null;
    }

    /** Shows the page, and in the two-page mode the next one in the tree's order beside it. */
    public void showPage(ValueModule page) {
        currentPage = page;
        if (page == null) {
            pageScroller.setViewportView(new JLabel(
                    LocaleResources.getFallbackString("Framework", "MainFrame.NoDocument.text"), SwingConstants.CENTER));
            return;
        }
        DefaultMutableTreeNode node = navigation.findNode(new PageNode(page));
        DefaultMutableTreeNode next = (node == null) ? null : node.getNextNode();
        JPanel view = new JPanel(new GridLayout(1, 0, 8, 0));
        view.add(createPageView(page));
        if ((context.getMainModule().getViewMode() == 2) && (next != null)) {
            view.add(createPageView(((PageNode) next.getUserObject()).page));
        }
        pageScroller.setViewportView(view);
        if (node != null) {
            TreePath path = new TreePath(node.getPath());
            if (!path.equals(pageTree.getSelectionPath())) {
                pageTree.setSelectionPath(path);
            }
        }
    }

    private JComponent createPageView(ValueModule page) {
        return new PageView(context, page);
    }

    /** The page's title from the TaxData bundle, else its namespace. */
    static String pageTitle(ValueModule page) {
        String key = "Page." + page.getNamespace() + ".text";
        return LocaleResources.hasString("TaxData", key) ? LocaleResources.getFallbackString("TaxData", key)
                : page.getNamespace();
    }

    /** True when the open declaration has changes that are not saved. */
    public boolean hasPendingChanges() {
        return context.getMainModule().isModified() || AppContext.getInstance().isDirty();
    }

    /** Closes the open declaration. */
    public void closeCurrentDocument() {
        context.getMainModule().closeTaxData();
    }

    public void minimizeWindow() {
        setExtendedState(getExtendedState() | Frame.ICONIFIED);
    }

    /** Shows the declaration's first page. */
    public void showMainPage() {
        showPage(pages.isEmpty() ? null : pages.get(0));
    }

    /**
     * With unsaved changes the user chooses to save them, drop them or stay; false when the open
     * declaration is to stay. What is being typed is ended first, as saving does, so it counts.
     */
    public boolean confirmLeave() {
        context.getMainModule().getViewState().flush();
        if (hasPendingChanges() && (context.getMainModule().getCurrentTaxData() != null)) {
            int answer = JOptionPane.showConfirmDialog(this,
                    LocaleResources.getFallbackString("Framework", "Message.SaveChanges.text"), getTitle(),
                    JOptionPane.YES_NO_CANCEL_OPTION);
            if ((answer == JOptionPane.CANCEL_OPTION) || (answer == JOptionPane.CLOSED_OPTION)) {
                return false;
            }
            if ((answer == JOptionPane.YES_OPTION) && !context.getMainModule().saveDocument()) {
                return false;
            }
        }
        return true;
    }

    /** Ends the program, once the user has chosen what becomes of unsaved changes. */
    public void closeWindow() {
        if (!confirmLeave()) {
            return;
        }
        context.getMainModule().closeTaxData();
        dispose();
        System.exit(0);
    }

    /** A page in the tree, shown by its title. */
    private static final class PageNode {

        final ValueModule page;
        final int number;

        PageNode(ValueModule page) {
            this(page, 0);
        }

        /** A sub-page, shown with its number in its list or group. */
        PageNode(ValueModule page, int number) {
            this.page = page;
            this.number = number;
        }

        @Override
        public String toString() {
            return (number > 0) ? pageTitle(page) + " " + number : pageTitle(page);
        }

        /** The same page, whatever its number, so the history finds it again in a rebuilt tree. */
        @Override
        public boolean equals(Object other) {
            return (other instanceof PageNode) && (((PageNode) other).page == page);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(page);
        }
    }
}
