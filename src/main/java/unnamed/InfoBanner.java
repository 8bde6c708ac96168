package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;

/**
 * Simple informational banner with a text label, an image and a link.
 */
class InfoBanner extends AbstractBannerPanel {

	private static final Logger LOGGER = Logger.getLogger(InfoBanner.class.getName());

	/**
	 * Creates a new instance of InfoBanner
	 */
	public InfoBanner() {

		super();
		buildComponents();
		applyStyle();
	}

	/**
	 * Constructor with an information text
	 *
	 * @param infoText the Text on the bar
	 */
	public InfoBanner(final String infoText) {

		// Null texts and listener: the link is hidden and nothing is registered.
		this(infoText, null, null);
	}

	/**
	 * Constructor with info and confirm text and confirmation action listener.
	 *
	 * @param infoText the text to show on the label
	 * @param confirmText the text to show on the link
	 * @param confirmAction the event listener to get notified when the link is clicked
	 */
	public InfoBanner(
			final String infoText, final String confirmText, final ActionListener confirmAction) {
		// build and style the components
		this();

		// set information label
		setInfoText(infoText);

		// set confirm text (if filled) or hide link
		if (StringUtils.isNotEmpty(confirmText)) {
			setConfirmText(confirmText);
		} else {
			confirmLink.setVisible(false);
		}

		// add confirm listener
		if (confirmAction != null) {
			addConfirmListener(confirmAction);
		}

		// Only this constructor sets the bold font; an instance made with the no-argument
		// constructor keeps it null.
		boldFont = infoLabel.getFont().deriveFont(Font.BOLD);
	}

	/** @param infoText information text */
	public void setInfoText(final String infoText) {
		infoLabel.setText(infoText);
	}

	/** @param confirmText the text to show in the link */
	public void setConfirmText(final String confirmText) {
		confirmLink.setText(confirmText);
	}

	/** @param listener the listener to get notified when the link is clicked */
	public void addConfirmListener(final ActionListener listener) {
		confirmLink.addActionListener(listener);
	}

	/** @return the background color of the bar */
	protected Color getBackgroundColor() {
		return AppContext.getInstance().getColor(ColorHue.riagBlue, ColorShade.Minus90);
	}

	/** @return the color to use for the upper and lower border */
	protected Color getBorderColor() {
		return AppContext.getInstance().getColor(ColorHue.riagBlue, ColorShade.Minus60);
	}

	/** @return the fill color of the icon */
	protected Color getIconColor() {
		return AppContext.getInstance().getColor(ColorHue.riagBlue, ColorShade.Base);
	}

	/**
	 * Relies on the bold font captured at construction.
	 */
	protected void applyInfoFont() {
		// use bold font
		infoLabel.setFont(boldFont);
	}

	/** Apply the background styling */
	private void applyStyle() {
		setBackground(getBackgroundColor());
		final Color borderColor = getBorderColor();
		// One-pixel lines on the top and bottom edges only, with 2dlu of padding above and below.
		setBorder(
				new CompoundBorder(
						new MatteBorder(1, 0, 1, 0, borderColor),
						Borders.createEmptyBorder("2dlu, 0dlu, 2dlu, 0dlu"))); //$NON-NLS-1$

		// Clears the "[ O ]" placeholder so only the icon shows.
		iconLabel.setText(null);
		iconLabel.setIcon(createIcon(getIconColor()));
	}

	// bold variant of the info label font
	private Font boldFont;

	private void buildComponents() {
		{ // ======== this ========
			iconLabel = new JLabel();
			infoLabel = new JLabel();
			confirmLink = new LinkButton();

			final CellConstraints cc = new CellConstraints();
			setBackground(new Color(204, 234, 247));
			setBorder(new CompoundBorder(
					new MatteBorder(1, 0, 1, -1, new Color(0, 150, 214)),
					Borders.createEmptyBorder("2dlu, 0dlu, 2dlu, 0dlu"))); //$NON-NLS-1$
			setName("this"); //$NON-NLS-1$
			// Columns: 1 gap, 2 icon, 3 gap, 4 info text, 5 gap, 6 link, 7 gap. Only the link
			// column grows.
			setLayout(
					new FormLayout(
							// columns
							"2*($ugap, default), $lcgap, default:grow, $ugap", //$NON-NLS-1$
							// rows
							"default")); //$NON-NLS-1$

			// ---- iconLabel ----
			iconLabel.setText("[ O ]"); //$NON-NLS-1$
			iconLabel.setName("labelIcon"); //$NON-NLS-1$
			add(iconLabel, cc.xy(2, 1));

			// ---- infoLabel ----
			infoLabel.setText("[Information text: Bla-bla]"); //$NON-NLS-1$
			infoLabel.setName("labelInfoText"); //$NON-NLS-1$
			add(infoLabel, cc.xy(4, 1));

			// ---- confirmLink ----
			confirmLink.setText("text"); //$NON-NLS-1$
			confirmLink.setLinkColor(new Color(0, 120, 171));
			confirmLink.setForeground(new Color(64, 96, 128));
			confirmLink.setUnderlined(false);
			confirmLink.setName("linkConfirm"); //$NON-NLS-1$
			add(confirmLink, cc.xy(6, 1));
		}
	}

	private JLabel iconLabel;
	private JLabel infoLabel;
	private LinkButton confirmLink;
}
