package unnamed;

import java.awt.Dimension;

/**
 * A context message of a declaration shown as a document in a dialog: the document is the
 * module's resource file that getMessageFile names, the title the message's title in the Resource
 * bundle ("CtxMsg_&lt;id&gt;.title").
 */
public abstract class ContextMessageDialog extends InfoDialog {

	public ContextMessageDialog(AbstractTaxData owner, StringPropertyBag metadata, String messageId) {
		super(owner, metadata, messageId);
	}

	/** The name of the message's document among the module's resources. */
	protected abstract String getMessageFile();

	@Override
	protected String getContentPath() {
		return getMessageFile();
	}

	@Override
	protected String getTitle() {
		return LocaleResources.getFallbackString("Resource", "CtxMsg_" + getMessageId() + ".title");
	}

	@Override
	protected Dimension getDimension() {
		return new Dimension(600, 450);
	}

	public void showMessage() {
		show();
	}
}
