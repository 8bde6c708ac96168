package unnamed;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import com.jgoodies.forms.factories.Borders;

/**
 * A dialog built from its main panel ({@link #getMainPanel()}) inside its content border
 * ({@link #getContentBorder()}), with the standard buttons and texts of the "BaseDialog" keys of
 * the Framework bundle.
 */
public abstract class BaseDialog extends AbstractDialog {

	protected BaseDialog(Frame owner) {
		super(owner);
	}

	protected BaseDialog(Dialog owner) {
		super(owner);
	}

	/** The content of the dialog. */
	protected abstract JComponent getMainPanel();

	protected Border getContentBorder() {
		return Borders.DIALOG_BORDER;
	}

	@Override
	protected final JComponent createContent() {
		return getMainPanel();
	}

	@Override
	protected final Border createContentBorder() {
		return getContentBorder();
	}

	/** Closes the dialog. */
	public void closeDialog() {
		close();
	}

	/** Shows the dialog's data anew; dialogs with data to show override it. */
	public void refresh() {
	}

	/** The text of the key among the "BaseDialog" texts, or the default text. */
	protected String getResourceText(String key, String defaultText) {
		String fullKey = "BaseDialog." + key;
		return LocaleResources.hasString("Framework", fullKey) ? LocaleResources.getFallbackString("Framework", fullKey)
				: defaultText;
	}

	/** Makes the button the dialog's default button, in the default style. */
	protected void installButton(StyledButton button) {
		button.setStyle(ButtonStyle.PRIMARY);
		setDefaultButton(button);
	}

	/** A bar with the close button (closeOnly) or OK and Cancel, on the right. */
	protected JComponent createDefaultButtonBar(boolean closeOnly) {
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		bar.setOpaque(false);
		StyledButton ok = new StyledButton();
		ok.setText(closeOnly ? getResourceText("button.close.text", "Close") : getResourceText("button.ok.text", "OK"));
		ok.addActionListener(e -> accept());
		installButton(ok);
		bar.add(ok);
		if (!closeOnly) {
			StyledButton cancel = new StyledButton();
			cancel.setText(getResourceText("button.cancel.text", "Cancel"));
			cancel.addActionListener(e -> dismiss());
			bar.add(cancel);
		}
		return bar;
	}
}
