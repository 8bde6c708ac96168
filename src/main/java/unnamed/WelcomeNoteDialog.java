/*
 * Shows a welcome dialog whose body is HTML text loaded from a resource that depends on the module
 * and the language. Links in it open through UrlOpener, and a checkbox lets the user stop the note
 * from being shown. The widgets are built in createContent, not in the constructor, and the
 * localized texts and the stored checkbox state are applied there. The close button calls accept,
 * which stores the checkbox under "state.skip_welcome_note", and close flushes the preferences.
 * The static isSkipWelcomeNote reads the same key without needing a dialog.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.UrlOpener;
import com.beltavia.app.tool.MessageBox;
import com.beltavia.app.tool.Feedback;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class WelcomeNoteDialog
extends AbstractDialog
{
    private static final Logger LOGGER = Logger.getLogger(WelcomeNoteDialog.class.getName());

	private JPanel contentPanel;
    private DialogHeaderPanel headerPanel;
    private JPanel messagePanel;
    private JScrollPane scrollPane;
    private JTextPane messageText;
    private ButtonBarPanel buttonBar;
    private JCheckBox skipCheckBox;
    JButton closeButton;

    public WelcomeNoteDialog(JFrame ownerFrame)
	{
		super(ownerFrame);

        // Auto-packing is turned off and a fixed preferred size is set instead.
        setAutoPack(false);

		this.setPreferredSize(new Dimension(910, 680));
	}

    /**
     * Reporting the preferred size as the minimum keeps the dialog at 910x680 or larger wherever
     * the minimum size is honoured.
     */
    @Override
    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }

	@Override
	public JComponent createContent()
	{
		// Must run before the setters below, since they dereference the fields it creates.
		initComponents();

        // The year is passed as a String so MessageFormat inserts "2015" literally instead of
        // formatting a number, which could add grouping such as "2,015".
        headerPanel.setTitle(MessageFormat.format(lookupText("DialogTitle"), String.valueOf(2015)));
        skipCheckBox.setText(lookupText("checkBoxSkip"));
        closeButton.setText(lookupText("btnClose"));
        // The checkbox starts unchecked when the preference has never been stored.
        skipCheckBox.setSelected(Feedback.getPreferences().getBoolean("state.skip_welcome_note", false));

        try
        {
            // The path joins the resource prefix, the module code, "/" and the trimmed localized
            // relative path from the "Resource" bundle.
            String pathHelp = AppConfig.getResourcePrefix()
                    + AppContext.getInstance().getModuleCode() + "/"
                    + LocaleResources.getLanguageString("Resource", "fileWelcomeText.path").trim();
            String text = ImageLoader.readText(pathHelp);
            text.trim();
            messageText.setText(text);
            // Only ACTIVATED events, that is clicks, open a link; hover enter and exit events are
            // ignored. getDescription returns the raw href text.
            messageText.addHyperlinkListener(new HyperlinkListener()
            {
                public void hyperlinkUpdate(HyperlinkEvent hle) {
                    if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                    {
                        UrlOpener.open(hle.getDescription());
                    }
                }
            });
        }
        catch (Exception e)
        {
            // Any failure while loading shows an error box, and the dialog still opens with an
            // empty message pane.
            MessageBox.showError(this, "Failed to open RTF document", e, true);
        }

        // Focus goes to the close button once the window is first shown.
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowOpened(WindowEvent e)
            {
                closeButton.requestFocusInWindow();
            }
        });

		return contentPanel;
	}

    @Override
    protected Border createContentBorder()
    {
        return null;
    }

    @Override
    public void close()
    {
        // Preferences are flushed before the inherited close, so pending writes such as the one
        // accept makes are persisted.
        Feedback.flushPreferences();
        super.close();
    }

    @Override
	public void accept()
	{
        // The choice is stored before super.accept runs.
        Feedback.getPreferences().putBoolean("state.skip_welcome_note", skipCheckBox.isSelected());
        super.accept();
	}

    public static boolean isSkipWelcomeNote()
    {
        return Feedback.getPreferences().getBoolean("state.skip_welcome_note", false);
    }

    private void onCloseClicked(ActionEvent e)
    {
        accept();
    }

    private String lookupText(String s)
    {
        // For example, "btnClose" looks up "DlgWelcome.btnClose.text" in the "Framework" bundle.
        return LocaleResources.getLanguageString("Framework", "DlgWelcome." + s + ".text");
    }

    private void initComponents()
    {
        contentPanel = new JPanel();
        headerPanel = new DialogHeaderPanel();
        messagePanel = new JPanel();
        scrollPane = new JScrollPane();
        messageText = new JTextPane();
        buttonBar = new ButtonBarPanel();
        skipCheckBox = new JCheckBox();
        closeButton = new JButton();
        CellConstraints cc = new CellConstraints();

        //======== contentPanel ========
        {
            contentPanel.setBackground(Color.white);
            contentPanel.setName("contentPanel");
            contentPanel.setLayout(new FormLayout(
                "default:grow",
                "default, fill:default:grow, default"));

            //---- headerPanel ----
            headerPanel.setName("dialogHeader");
            contentPanel.add(headerPanel, cc.xy(1, 1));

            //======== messagePanel ========
            {
                messagePanel.setBorder(Borders.DLU4_BORDER);
                messagePanel.setOpaque(false);
                messagePanel.setName("panelMessage");
                messagePanel.setLayout(new FormLayout(
                        "default:grow",
                        "fill:default:grow"));

                //======== scrollPane ========
                {
                    scrollPane.setName("scrollPane1");

                    //---- messageText ----
                    messageText.setEditable(false);
                    messageText.setBackground(Color.white);
                    // The text drops bold and is 4 points larger, so a 12-point default becomes 16
                    // points.
                    messageText.setFont(messageText.getFont().deriveFont(messageText.getFont().getStyle() & ~Font.BOLD, messageText.getFont().getSize() + 4f));
                    // The HTML content type is what makes links in the text fire hyperlink events;
                    // it is set here before createContent calls setText.
                    messageText.setContentType("text/html");
                    messageText.setName("textPane");
                    scrollPane.setViewportView(messageText);
                }
                messagePanel.add(scrollPane, cc.xy(1, 1));
            }
            contentPanel.add(messagePanel, cc.xy(1, 2));

            //---- buttonBar ----
            buttonBar.setName("dialogFooter");
            {
                Container buttonParent = buttonBar.getButtonContainer();
                // The checkbox sits in the growing column 1 and the close button in column 3,
                // after a label-component gap.
                buttonParent.setLayout(new FormLayout(
                        "default:grow, $lcgap, default",
                        "default"));

                //---- skipCheckBox ----
                skipCheckBox.setText("Ne plus montrer");
                // The text "Ne plus montrer" here and the close button's placeholder label are
                // replaced by localized strings in createContent.
                skipCheckBox.setOpaque(false);
                skipCheckBox.setName("checkBoxSkip");
                buttonParent.add(skipCheckBox, cc.xy(1, 1));

                //---- closeButton ----
                closeButton.setText("[button Close]");
                closeButton.setName("buttonClose");
                closeButton.addActionListener(new ActionListener()
                {
                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                        onCloseClicked(e);
                    }
                });
                buttonParent.add(closeButton, cc.xy(3, 1));
            }
            contentPanel.add(buttonBar, cc.xy(1, 3));
        }
	}

}
