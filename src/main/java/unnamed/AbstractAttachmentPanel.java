/*
 * Holds the shared state of an attachment panel: the instance context, the attachment set, the
 * Swing component, a changed flag and the temporary files opened so far, while subclasses supply
 * creation, editing and refreshing. Opening an attachment copies its stored content into a temp
 * file, opens it and records it, so that deleteTempFiles can remove it later. Deleting asks for
 * confirmation, removes the attachment through the main module and refreshes the view once the set
 * is empty. dispose nulls the context, so the methods that go through getContext must be called
 * before it.
 */
package unnamed;

import com.beltavia.app.tool.ContextAware;
import com.beltavia.app.tool.FileActions;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MessageBox;

import java.awt.Window;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public abstract class AbstractAttachmentPanel implements ContextAware {
	private static final Logger logger = Logger.getLogger(AbstractAttachmentPanel.class.getName());

	private InstanceContext context = null;
	private boolean changed = false;
	private AttachmentSet attachments = null;
	private JComponent component;
	/**
	 * Only extractToTempFile adds to this list, and only deleteTempFiles empties it.
	 */
	private List<File> tempFiles = new ArrayList<File>();

	public AbstractAttachmentPanel(InstanceContext context) {
		this.context = context;
	}

	@Override
	public void dispose() {
		attachments = null;
		context = null;
	}
	
	@Override
	public InstanceContext getContext() {
		return context;
	}
	
	public boolean isChanged() {
		return changed;
	}

	protected void setChanged(boolean changed) {
		this.changed = changed;
	}
	
	public void setAttachments(AttachmentSet attchSet) {
		this.attachments = attchSet;
	}

	public AttachmentSet getAttachments() {
		return attachments;
	}

	public JComponent getComponent() {
		return component;
	}

	protected void setComponent(JComponent component) {
		this.component = component;
	}
	
	public boolean isEmpty() {
		// Requires setAttachments to have supplied a set, as does getAttachmentCount.
		return attachments.size() == 0;
	}
	
	public int getAttachmentCount() {
		return attachments.size();
	}

	protected final AbstractTaxData getMainModuleData() {
		return getContext().getMainModule().getTaxData();
	}
	
	/**
	 * Create the attachments for the data contained in the form.
	 */
	public abstract String[] createAttachments(String plainTextLabel, String toUser, String voucherText, String senderAddress, String senderName);

	/**
	 * Check, whether the attachments managed by this panel can be edited.
	 *
	 * @return 'true', when the attachments can be edited 'false' otherwise.
	 */
	public abstract boolean canEdit();
	
	public abstract void refresh();

	public abstract void refreshView();
	
	public abstract void attachTo(AttachmentTarget idSource);

	public abstract void onClose();

	/**
	 * A file that cannot be deleted now is left for deletion when the JVM exits, and the list is
	 * emptied either way, so each file is handled only once.
	 */
	protected void deleteTempFiles() {
		for (File f : tempFiles) {
			try {
				if (f != null && f.exists()) {
					if (!f.delete()) {
						f.deleteOnExit();
					}
				}
			} catch (Exception e) {
				// Ignore
			}
		}
		tempFiles.clear();
	}

	public void extractToTempFile(Attachment att) {
		if (att != null) {
			AttachmentStore store = getContext().getMainModule().findAttachment(att.getId());
			if (store != null) {
				try {
					// The temp file name keeps the extension taken from the attachment's name.
					File tempFile = File.createTempFile("temp", StringUtils.getExtension(att.getName()));
					// If saving fails, the method returns without opening the file or recording
					// it.
					if (!store.saveTo(tempFile.getAbsolutePath())) {
						return;
					}
					FileActions.open(tempFile);
					// The file is recorded only after opening succeeds.
					tempFiles.add(tempFile);
				}
				catch (Exception e) {
					logger.log(Level.WARNING, "unexpected", e);
				}
			} else {
                logger.log(Level.WARNING, "no attachment found in db for id: '" + att.getId() + "'");
            }
		}
	}
	
	public boolean deleteAttachment(Window owner, Attachment att) {
		if (att != null && confirmDelete(owner, att.getName())) {
			getContext().getMainModule().removeAttachment(att.getId());
			// getAttachmentCount reads this panel's own set, so the view is refreshed only once
			// that set reports zero entries.
			if (getAttachmentCount() == 0)
				refreshView();
			return true;
		}
		return false;
	}
	
	protected String[] insertFiles(File[] files, String plainTextLabel, String toUser, String voucherText, String senderAddress, String senderName) {
		return AttachmentImporter.insertFiles(getContext(), files, plainTextLabel, toUser, voucherText, senderAddress, senderName);
	}

	/**
	 * The attachment name fills the {0} slot of the localized text, and any answer other than YES,
	 * including closing the dialog, counts as a refusal.
	 */
	protected boolean confirmDelete(Window owner, String name) {
		int answer =
				MessageBox.showConfirmDialog(owner, MessageFormat.format(localize("ConfirmDelete"),
				new Object[] { name }), JOptionPane.YES_NO_OPTION);
		return answer == JOptionPane.YES_OPTION;
	}
	
	protected String localize(String key) {
		return AttachmentImporter.localize(key);
	}
	
	/**
	 * Unlike dispose, this keeps the references and passes the release on to the set.
	 */
	public void release() {
		if (attachments != null)
			attachments.release();
	}

}
