/*
 * Holds the bytes of one attachment in memory under a name, together with a locked flag. Content
 * comes from a constructor, a file or a stream. It goes out through saveTo, an input stream or
 * write. write and read share one record layout, so read restores the name, flag and content that
 * write produced.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The content of one attachment, held in memory under its name.
 */
public class AttachmentStore {

	private static final Logger logger = Logger.getLogger(AttachmentStore.class.getName());

	private String name = "";
	/**
	 * Starts as an empty array rather than null, so getContent, getInputStream, saveTo and write
	 * all work before any content is set.
	 */
	private byte[] content = new byte[0];
	private boolean locked;

	public AttachmentStore() {
	}

	public AttachmentStore(String name, byte[] content) {
		this.name = name;
		this.content = content;
	}

	public static AttachmentStore fromFile(String name, File file) throws IOException {
		return new AttachmentStore(name, Files.readAllBytes(file.toPath()));
	}

	public String getName() {
		return name;
	}

	public byte[] getContent() {
		return content;
	}

	public InputStream getInputStream() {
		return new ByteArrayInputStream(content);
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/** Writes the content to the file; false when it cannot be written. */
	public boolean saveTo(String path) {
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(content);
			return true;
		} catch (IOException e) {
			logger.log(Level.WARNING, "Cannot save attachment " + name + " to " + path, e);
			return false;
		}
	}

	/** Drops the content. */
	public void release() {
		// Leaves an empty array instead of null, so a later write records length 0 and no bytes.
		content = new byte[0];
	}

	public void write(DataOutputStream out) throws IOException {
		out.writeUTF(name);
		out.writeBoolean(locked);
		// The length goes before the bytes so read can size its array; read expects exactly this
		// order: name, locked, length, content.
		out.writeInt(content.length);
		out.write(content);
	}

	public void read(DataInputStream in) throws IOException {
		name = in.readUTF();
		locked = in.readBoolean();
		int length = in.readInt();
		if (length < 0)
			throw new IOException("Invalid attachment length: " + length);
		content = new byte[length];
		in.readFully(content);
	}
}
