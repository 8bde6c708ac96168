package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Shows an information document of the tax office (an HTML page among the module's resources) in
 * a dialog over the main window. The subclass names the title, the document and the size.
 */
public abstract class InfoDialog {

	private static final Logger log = Logger.getLogger(InfoDialog.class.getName());

	private final AbstractTaxData owner;

	private final StringPropertyBag metadata;

	private final String messageId;

	public InfoDialog(AbstractTaxData owner, StringPropertyBag metadata, String messageId) {
		this.owner = owner;
		this.metadata = metadata;
		this.messageId = messageId;
	}

	protected abstract String getTitle();

	/**
	 * The resource path of the document.
	 */
	protected abstract String getContentPath();

	protected abstract Dimension getDimension();

	public String getMessageId() {
		return messageId;
	}

	public StringPropertyBag getMetadata() {
		return metadata;
	}

	/**
	 * Opens the dialog; a document that cannot be found is logged and nothing is shown.
	 */
	public void show() {
		URL url = LocaleResources.getResourceUrl(getContentPath());
		if (url == null) {
			log.warning("Info document of " + messageId + " not found: " + getContentPath());
			return;
		}
		JEditorPane pane = new JEditorPane();
		pane.setEditable(false);
		try {
			pane.setPage(url);
		} catch (IOException e) {
			log.log(Level.WARNING, "Info document of " + messageId + " not readable", e);
			return;
		}
		Frame frame = owner.getContext() == null ? null : owner.getContext().getMainFrame();
		JDialog dialog = new JDialog(frame, getTitle(), true);
		dialog.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
		dialog.setSize(getDimension());
		dialog.setLocationRelativeTo(frame);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setVisible(true);
	}
}
