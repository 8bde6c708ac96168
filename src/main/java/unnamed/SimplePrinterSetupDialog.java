/*
 * Builds the component tree of the standard printer configuration dialog and passes its parts to
 * the superclass AbstractPrinterConfigDialog through overridden accessors. initComponents creates
 * and nests all components: the header on top, a white main panel holding a printer name row over
 * an empty table holder, and a footer with one close button. initTexts sets only the header title
 * and text, and sets no icon. Because the header is created in initComponents, initTexts depends
 * on that call having happened first.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Layout of the printer configuration dialog.
 */
public class SimplePrinterSetupDialog extends AbstractPrinterConfigDialog {
	
	private static final Logger logger = Logger.getLogger(SimplePrinterSetupDialog.class.getName());

	/**
	 * Each field is null until initComponents creates it, and each call replaces the components
	 * with new ones.
	 */
	private JPanel contentPanel;
	private DialogHeaderPanel dialogHeader;
	private ButtonBarPanel dialogFooter;
	private JButton closeButton;
	private JPanel mainPanel;
	private JPanel printerNamePanel;
	private JLabel printerNameLabel;
	private JLabel sampleLabel;
	private JPanel tableHolder;

	/**
	 * Creates the dialog.
	 * 	 
	 * @param owner  owner of dialog
	 * @param printerContext 
	 */
	public SimplePrinterSetupDialog(JFrame owner, RenderContext printerContext) {
		super(owner, printerContext);
	}
	
	/**
	 * Creates the dialog.
	 * 
	 * @param owner  owner of dialog
	 * @param printerContext 
	 */
	public SimplePrinterSetupDialog(AbstractDialog owner, RenderContext printerContext) {
		super(owner, printerContext);
	}
	
	@Override
	protected void initTexts() {
		// Throws NullPointerException if initComponents has not run yet, since dialogHeader is
		// created there.
		dialogHeader.setTitle(localize("MainTitle"));
		dialogHeader.setHeaderText(localize("Header"));
	}
	
	@Override
	protected void initComponents() {
		contentPanel = new JPanel();
		dialogHeader = new DialogHeaderPanel();
		dialogFooter = new ButtonBarPanel();
		closeButton = new JButton();
		mainPanel = new JPanel();
		printerNamePanel = new JPanel();
		printerNameLabel = new JLabel();
		sampleLabel = new JLabel();
		tableHolder = new JPanel();

		// One CellConstraints serves every cell. cc.xy overwrites it each time, and FormLayout
		// copies the constraints on add, so earlier placements are unaffected.
		CellConstraints cc = new CellConstraints();

		// ======== contentPanel ========
		{
			contentPanel.setName("contentPanel");
			// The middle row alone uses fill and grow, so extra dialog height goes to the main
			// panel, while header and footer keep their preferred height.
			contentPanel.setLayout(new FormLayout(
					"default:grow",
					"default, fill:default:grow, default"));

			// ---- dialogHeader ----
			dialogHeader.setName("dialogHeader");
			contentPanel.add(dialogHeader, cc.xy(1, 1));

			// ======== dialogFooter ========
			{
				dialogFooter.setName("dialogFooter");
				Container dialogFooterContentPane = dialogFooter.getButtonContainer();
				// Column 3 grows, so the close button in column 5 stays at the right end of the
				// footer.
				dialogFooterContentPane.setLayout(new FormLayout(
						"default, $lcgap, default:grow, $lcgap, default",
						"default"));

				// ---- closeButton ----
				closeButton.setText("btnClose.text");
				closeButton.setName("btnClose");
				closeButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						onClose(e);
					}
				});
				dialogFooterContentPane.add(closeButton, cc.xy(5, 1));
			}
			// Row 3 is the bottom row whatever the add order, since FormLayout places by
			// constraints.
			contentPanel.add(dialogFooter, cc.xy(1, 3));

			// ======== mainPanel ========
			{
				// This white background shows through the child panels, which are set non-opaque
				// below.
				mainPanel.setBackground(Color.white);
				mainPanel.setBorder(Borders.DLU7_BORDER);
				mainPanel.setName("mainPanel");
				// Rows: the printer name row at preferred height, a paragraph gap, then the table
				// holder filling the rest.
				mainPanel.setLayout(new FormLayout(
						"default:grow",
						"default, $pgap, fill:default:grow"));

				// ======== printerNamePanel ========
				{
					printerNamePanel.setOpaque(false);
					printerNamePanel.setName("panel1");
					// The label keeps its preferred width, and the sample text in column 3 takes
					// the remaining width after the gap.
					printerNamePanel.setLayout(new FormLayout(
							"default, $ugap, default:grow",
							"default"));

					// ---- printerNameLabel ----
					printerNameLabel.setText("labelPrinterName.text");
					printerNameLabel.setName("labelPrinterName");
					printerNamePanel.add(printerNameLabel, cc.xy(1, 1));

					// ---- sampleLabel ----
					sampleLabel.setOpaque(false);
					sampleLabel.setText("Sample text");
					// Adds bold to whatever style the current font has. PLAIN (0) | BOLD (1) gives
					// 1, plain bold.
					sampleLabel.setFont(sampleLabel.getFont().deriveFont(sampleLabel.getFont().getStyle() | Font.BOLD));
					sampleLabel.setName("textPrinterName");
					printerNamePanel.add(sampleLabel, cc.xy(3, 1));
				}
				mainPanel.add(printerNamePanel, cc.xy(1, 1));

				// ======== tableHolder ========
				{
					tableHolder.setOpaque(false);
					tableHolder.setName("tableHolder");
					// Nothing is added here; the holder is exposed through getTableHolder, and
					// BorderLayout lets one child fill it.
					tableHolder.setLayout(new BorderLayout());
				}
				mainPanel.add(tableHolder, cc.xy(1, 3));
			}
			contentPanel.add(mainPanel, cc.xy(1, 2));
		}
	}

	private void onClose(ActionEvent e) {
		// Uses the inherited close().
		close();
	}

	@Override
	protected JPanel getContentPanel() {
		// These accessors expose the components from initComponents to the superclass, which
		// declares them abstract.
		return contentPanel;
	}

	@Override
	protected JButton getCloseButton() {
		return closeButton;
	}

	@Override
	protected JLabel getPrinterNameLabel() {
		return printerNameLabel;
	}

	@Override
	protected JLabel getPrinterNameText() {
		return sampleLabel;
	}

	@Override
	protected JPanel getTableHolder() {
		return tableHolder;
	}

}
