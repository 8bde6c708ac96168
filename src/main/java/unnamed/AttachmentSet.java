package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The attachments of a declaration: their descriptions and, in an AttachmentManager, their
 * contents. Both are written into the declaration file, in its header.
 */
public class AttachmentSet {

	private final List<Attachment> attachments = new ArrayList<>();
	private AttachmentManager contents = new AttachmentManager();

	public AttachmentSet() {
	}

	public AttachmentSet(AttachmentSet source) {
		for (Attachment attachment : source.attachments)
			attachments.add(new Attachment(attachment));
		byte[] bytes = source.contents.toBytes();
		if (bytes != null) {
			AttachmentManager copy = AttachmentManager.fromBytes(bytes);
			if (copy != null)
				contents = copy;
		}
	}

	/**
	 * Reads the file into a new store and returns its description, with the MD5 checksum and
	 * size of the content. The caller adds it with AbstractTaxData.addAttachment.
	 */
	public Attachment importFile(File file) throws IOException {
		String id = UUID.randomUUID().toString();
		String checksum = Attachment.checksumOf(file);
		contents.addAttachment(AttachmentStore.fromFile(id, file));
		return new Attachment(id, file.getName(), checksum, Attachment.toKilobytes(file.length()));
	}

	public AttachmentStore getStore(String id) {
		return contents.getAttachment(id);
	}

	public int size() {
		return attachments.size();
	}

	public Attachment get(int index) {
		return attachments.get(index);
	}

	public void add(Attachment attachment) {
		attachments.add(attachment);
	}

	/** Removes the description and its content. */
	public void remove(Attachment attachment) {
		attachments.remove(attachment);
		contents.removeAttachment(attachment.getId());
	}

	/** The attachment with this id or file name, or null. */
	public Attachment getAttachment(String name) {
		for (Attachment attachment : attachments) {
			if (attachment.getId().equals(name) || attachment.getFileName().equals(name))
				return attachment;
		}
		return null;
	}

	public String[] getFileNames() {
		String[] names = new String[attachments.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = attachments.get(i).getFileName();
		return names;
	}

	public void write(DataOutputStream out) throws IOException {
		out.writeInt(attachments.size());
		for (Attachment attachment : attachments)
			attachment.write(out);
		contents.writeEntries(out);
	}

	/** Replaces the attachments with the ones in the stream. */
	public void read(DataInputStream in, boolean restoring) throws IOException {
		attachments.clear();
		int count = in.readInt();
		for (int i = 0; i < count; i++)
			attachments.add(Attachment.read(in));
		contents.readEntries(in);
	}

	/** Drops the contents that no attachment of the set describes any more. */
	public void release() {
		for (String id : contents.getNames()) {
			if (getAttachment(id) == null)
				contents.removeAttachment(id);
		}
	}

	public void dispose() {
		contents.releaseAll();
		attachments.clear();
	}
}
