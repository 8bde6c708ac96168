/*
 * Shows a dialog that asks the user to pick one of three e-filing access options before the tax
 * declaration is sent, and lists the supporting documents to scan when the tax data yields any.
 * The constructor first builds every widget in initComponents, then sets the title, the header
 * icon and the document list from the context, and last computes the OK button state. The three
 * radio buttons share one ButtonGroup, so at most one is selected at a time, and each one forwards
 * its item changes to updateOkState. Callers read the choice through the three isXxxSelected
 * accessors.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.Feedback;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.module.NE.tax.data.TaxData;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.Border;

/**
 * Dialog for selecting e-filing access type before uploading tax declaration data.
 * Displays available options and requires at least one selection to confirm.
 */
public class EfilingAccessDialog extends AbstractDialog {

    private static final Logger LOGGER = Logger.getLogger(EfilingAccessDialog.class.getName());

    /** Main content panel of the dialog */
    private JPanel contentPanel;
    private DialogHeaderPanel headerPanel;
    private JPanel messagePanel;
    private MessageLabel introLabel;
    private JPanel listPanel;
    private MessageLabel listLabel;
    private JScrollPane scrollPane;
    private JTextPane documentText;
    private JPanel optionsPanel;
    /**
     * The three radio buttons are joined into one ButtonGroup at the end of initComponents, so
     * selecting one clears the others; none of them is selected when the dialog is created.
     */
    private JRadioButton privateAccessRadio;
    private MessageLabel privateAccessHint;
    private JRadioButton professionalAccessRadio;
    private MessageLabel professionalAccessHint;
    private JRadioButton noAccessRadio;
    private MessageLabel noAccessHint;
    private ButtonBarPanel buttonBar;
    private JButton okButton;
    private JButton cancelButton;

    /**
     * Order matters here: initComponents must run first, because every later step dereferences
     * fields it creates, and updateOkState would throw a NullPointerException on a null okButton
     * otherwise.
     */
    public EfilingAccessDialog(InstanceContext context) {
        // The owner window is the application's main frame, taken from the context.
        super(context.getMainFrame());

        //---- Phase 0: GUI creation ----
        initComponents();

        // --- Phase 1: Plumbing ---
        setTitle(Feedback.getProduct().getName());
        headerPanel.setIcon(LocaleResources.getLanguageIcon("Resource", "DlgEfiling.icon"));

        // Populate attachment document list
        String attachmentNote = ((TaxData)(context.getMainModule().getData())).buildAttachmentNote();
        // The note is built by the main module's data, which is cast to TaxData. Resetting the
        // caret to 0 afterwards makes the pane show the list from its first line rather than
        // wherever setText left the caret.
        documentText.setText(attachmentNote);
        documentText.setCaretPosition(0);
        // When the note is empty, the whole list section, label and scroll pane included, is
        // hidden, and only the intro text and the options remain.
        listPanel.setVisible(StringUtils.isNotEmpty(attachmentNote));

        // --- Phase 2: Widget state ---
        updateOkState();

        // OK becomes the default button, but it starts disabled because no radio is selected yet.
        setDefaultButton(okButton);

        // A fixed preferred size in pixels; a long document list scrolls inside scrollPane instead
        // of growing the dialog.
        this.setPreferredSize(new Dimension(710, 620));
    }

    /**
     * Hands back the panel assembled in initComponents rather than building a new one.
     */
    @Override
    protected javax.swing.JComponent createContent() {
        return contentPanel;
    }

    /**
     * Returns null instead of a border; the spacing comes from messagePanel's own DLU7 border set
     * in initComponents.
     */
    @Override
    protected javax.swing.border.Border createContentBorder() {
        return null;
    }

    /**
     * Returns true if private access option is selected.
     * @return true if private access radio is selected
     */
    public boolean isPrivateAccessSelected() {
        return privateAccessRadio.isSelected();
    }

    /**
     * Returns true if professional access option is selected.
     * @return true if professional access radio is selected
     */
    public boolean isProfessionalAccessSelected() {
        return professionalAccessRadio.isSelected();
    }

    /**
     * Returns true if no immediate access option is selected.
     * @return true if no access radio is selected
     */
    public boolean isNoAccessSelected() {
        return noAccessRadio.isSelected();
    }

    /**
     * OK and Cancel delegate straight to the inherited accept and cancel, so the selection is
     * never checked here; updateOkState keeps OK unusable until an option exists.
     */
    private void onOk(ActionEvent e) {
        accept();
    }

    private void onCancel(ActionEvent e) {
        cancel();
    }

    /**
     * The three item handlers fire on both select and deselect events. Each one ignores the event
     * and recomputes the OK state from all radios, so the order in which a deselect and a select
     * arrive makes no difference.
     */
    private void onPrivateAccessChanged(ItemEvent e) {
        updateOkState();
    }

    private void onProfessionalAccessChanged(ItemEvent e) {
        updateOkState();
    }

    private void onNoAccessChanged(ItemEvent e) {
        updateOkState();
    }

    // --- Logic ---

    /**
     * Enables the OK button only when at least one option is selected.
     */
    private void updateOkState() {
        // A ButtonGroup radio cannot be deselected by clicking it again, and nothing here clears
        // the group, so once any option is chosen OK stays enabled.
        okButton.setEnabled(privateAccessRadio.isSelected()
                || professionalAccessRadio.isSelected()
                || noAccessRadio.isSelected());
    }

    /**
     * Creates and lays out the GUI components and wires their listeners.
     */
    private void initComponents() {
        // Every component is created before any layout starts, because panels are filled in nested
        // blocks that refer to children declared further down.
        contentPanel = new JPanel();
        headerPanel = new DialogHeaderPanel();
        messagePanel = new JPanel();
        introLabel = new MessageLabel();
        listPanel = new JPanel();
        listLabel = new MessageLabel();
        scrollPane = new JScrollPane();
        documentText = new JTextPane();
        optionsPanel = new JPanel();
        privateAccessRadio = new JRadioButton();
        privateAccessHint = new MessageLabel();
        professionalAccessRadio = new JRadioButton();
        professionalAccessHint = new MessageLabel();
        noAccessRadio = new JRadioButton();
        noAccessHint = new MessageLabel();
        buttonBar = new ButtonBarPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        // One CellConstraints object is reused for every add. Each xy or xywh call resets its cell
        // just before the component is added.
        CellConstraints cc = new CellConstraints();

        //======== contentPanel ========
        {
            // One column and three rows: the header, a middle row that grows and fills the spare
            // height, and the button bar.
            contentPanel.setLayout(new FormLayout(
                "default:grow",
                "default, fill:default:grow, default"));

            //---- headerPanel ----
            headerPanel.setTitle("Guichet Unique");
            headerPanel.setHeaderText("Transmission de la d\u00e9claration d'imp\u00f4t");
            contentPanel.add(headerPanel, cc.xy(1, 1));

            //======== messagePanel ========
            {
                messagePanel.setBorder(Borders.DLU7_BORDER);
                // "2*(default)" expands to two rows, so the intro sits in row 1, the list panel in
                // row 2, a paragraph gap in row 3 and the options in row 4.
                messagePanel.setLayout(new FormLayout(
                    "20dlu:grow",
                    "2*(default), $pgap, default"));

                //---- introLabel ----
                introLabel.setText("Votre d\u00e9claration d'imp\u00f4t \u00e9tant finalis\u00e9e, vous vous appr\u00eatez \u00e0 transf\u00e9rer votre d\u00e9claration d'imp\u00f4t par le Guichet Unique.");
                messagePanel.add(introLabel, cc.xy(1, 1));

                //======== listPanel ========
                {
                    // Row 1 is a paragraph gap, row 2 the label, row 3 a line gap and row 4 the
                    // scroll pane, which is set to fill its cell.
                    listPanel.setLayout(new FormLayout(
                        "20dlu:grow",
                        "$pgap, default, $lgap, fill:default"));

                    //---- listLabel ----
                    listLabel.setText("Si vous souhaitez transf\u00e9rer les justificatifs par le Guichet unique, voici la liste des documents \u00e0 scanner avant de vous connecter au Guichet Unique:");
                    listPanel.add(listLabel, cc.xy(1, 2));

                    //======== scrollPane ========
                    {

                        //---- documentText ----
                        documentText.setEditable(false);
                        documentText.setMargin(new Insets(5, 5, 5, 5));
                        // A non-opaque text pane lets the background behind it show through inside
                        // the scroll pane.
                        documentText.setOpaque(false);
                        scrollPane.setViewportView(documentText);
                    }
                    listPanel.add(scrollPane, cc.xy(1, 4));
                }
                messagePanel.add(listPanel, cc.xy(1, 2));

                //======== optionsPanel ========
                {
                    // Column 1 is a 20dlu indent and column 2 holds the text. The rows are private
                    // in 1–2, a gap in 3, professional in 4–5, a gap in 6 and no access in 7–8.
                    // Radios span both columns, while hints sit only in column 2, so each hint is
                    // indented by 20dlu under its radio.
                    optionsPanel.setLayout(new FormLayout(
                        "20dlu, default",
                        "2*(default), $pgap, 2*(default), $pgap, 2*(default)"));

                    //---- privateAccessRadio ----
                    privateAccessRadio.setText("Acc\u00e8s priv\u00e9");
                    privateAccessRadio.setForeground(Color.blue);
                    // OR-ing Font.BOLD into the current style adds bold while keeping any italic
                    // the default font already has; the other two radios do the same.
                    privateAccessRadio.setFont(privateAccessRadio.getFont().deriveFont(privateAccessRadio.getFont().getStyle() | Font.BOLD));
                    privateAccessRadio.addItemListener(new ItemListener() {
                        public void itemStateChanged(ItemEvent e) {
                            onPrivateAccessChanged(e);
                        }
                    });
                    optionsPanel.add(privateAccessRadio, cc.xywh(1, 1, 2, 1));

                    //---- privateAccessHint ----
                    privateAccessHint.setText("S\u00e9lectionnez l'option \"Acc\u00e8s priv\u00e9\" si vous souhaitez retourner votre propre d\u00e9claration ou la d\u00e9claration d'un autre contribuable que vous repr\u00e9sentez \u00e0 titre priv\u00e9.");
                    optionsPanel.add(privateAccessHint, cc.xy(2, 2));

                    //---- professionalAccessRadio ----
                    professionalAccessRadio.setText("Acc\u00e8s professionnel");
                    professionalAccessRadio.setForeground(Color.blue);
                    professionalAccessRadio.setFont(professionalAccessRadio.getFont().deriveFont(professionalAccessRadio.getFont().getStyle() | Font.BOLD));
                    professionalAccessRadio.addItemListener(new ItemListener() {
                        public void itemStateChanged(ItemEvent e) {
                            onProfessionalAccessChanged(e);
                        }
                    });
                    optionsPanel.add(professionalAccessRadio, cc.xywh(1, 4, 2, 1));

                    //---- professionalAccessHint ----
                    professionalAccessHint.setText("S\u00e9lectionnez l'option \"Acc\u00e8s professionnel\" si vous \u00eates un mandataire fiscal professionnel.");
                    optionsPanel.add(professionalAccessHint, cc.xy(2, 5));

                    //---- noAccessRadio ----
                    noAccessRadio.setText("Pas d'acc\u00e8s imm\u00e9diat");
                    noAccessRadio.setForeground(Color.blue);
                    noAccessRadio.setFont(noAccessRadio.getFont().deriveFont(noAccessRadio.getFont().getStyle() | Font.BOLD));
                    noAccessRadio.addItemListener(new ItemListener() {
                        public void itemStateChanged(ItemEvent e) {
                            onNoAccessChanged(e);
                        }
                    });
                    optionsPanel.add(noAccessRadio, cc.xywh(1, 7, 2, 1));

                    //---- noAccessHint ----
                    noAccessHint.setText("S\u00e9lectionnez l'option \"Pas d'acc\u00e8s imm\u00e9diat\" si vous souhaitez d\u00e9poser ult\u00e9rieurement la d\u00e9claration via le Guichet Unique.");
                    optionsPanel.add(noAccessHint, cc.xy(2, 8));
                }
                messagePanel.add(optionsPanel, cc.xy(1, 4));
            }
            contentPanel.add(messagePanel, cc.xy(1, 2));

            //---- buttonBar ----
            {
                Container buttonParent = buttonBar.getButtonContainer();
                // Column 1 is glue that grows and pushes the buttons right, followed by gap, OK
                // (3), gap and Cancel (5). The column group {3, 5} gives both buttons the same
                // width.
                buttonParent.setLayout(new FormLayout(
                    "default:grow, 2*($lcgap, $button)",
                    "default"));
                ((FormLayout)buttonParent.getLayout()).setColumnGroups(new int[][] {{3, 5}});

                //---- okButton ----
                okButton.setText("OK");
                okButton.setOpaque(false);
                okButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        onOk(e);
                    }
                });
                buttonParent.add(okButton, cc.xy(3, 1));

                //---- cancelButton ----
                cancelButton.setText("Annuler");
                cancelButton.setOpaque(false);
                cancelButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        onCancel(e);
                    }
                });
                buttonParent.add(cancelButton, cc.xy(5, 1));
            }
            contentPanel.add(buttonBar, cc.xy(1, 3));
        }

        //---- buttonGroup1 ----
        ButtonGroup buttonGroup1 = new ButtonGroup();
        // Grouping happens after the listeners were added, so a selection change caused by the
        // group still reaches updateOkState.
        buttonGroup1.add(privateAccessRadio);
        buttonGroup1.add(professionalAccessRadio);
        buttonGroup1.add(noAccessRadio);
    }
}
