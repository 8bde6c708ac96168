package unnamed;

import com.beltavia.app.tool.StreamUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Entry point for accessing attachments.
 * <p>
 * Instances of this class offer access to AttachmentStore objects and allow to
 * save and load them to different data sinks / from different data sources.
 * 
 */
class AttachmentManager {
	/** Used for logging */
	private static final Logger logger = Logger
			.getLogger(AttachmentManager.class.getName());

	/** The sotrage for all current attachments. */
	private Map<String, AttachmentStore> attachments = new HashMap<String, AttachmentStore>();

	/**
	 * Creates an attachment manager.
	 */
	public AttachmentManager() {
	}

	/**
	 * Releases all stores managed by this factory.
	 */
	public void releaseAll() {
		// Each store is released before the map is cleared, so none is dropped while still holding
		// its resources.
		for (AttachmentStore store : attachments.values()) {
			store.release();
		}

		attachments.clear();
	}

	/**
	 * Returns the number of managed attachments.
	 * 
	 * @return the number of managed attachments.
	 */
	public int getCount() {
		return attachments.size();
	}

	/**
	 * Returns the names of the managed attachments.
	 */
	public java.util.List<String> getNames() {
		return new java.util.ArrayList<String>(attachments.keySet());
	}

	/**
	 * Returns the attachment by the given name, or null if not found.
	 * 
	 * @param name
	 *            the name of an attachment.
	 * @return the attachment by the given name, or null if not found.
	 */
	public AttachmentStore getAttachment(String name) {
		return attachments.get(name);
	}

	/**
	 * Adds the given attachment. If there is already an attachment with the
	 * given name, the old instance will get released and replaced by the new
	 * one.
	 * 
	 * @param store
	 *            the store fo rthe attachment to add.
	 */
	public void addAttachment(AttachmentStore store) {
		String name = store.getName();

		// Adding the same instance again releases it and then stores it again.
		if (attachments.containsKey(name)) {
			AttachmentStore old = getAttachment(name);
			if (old != null) {
				old.release();
			}
		}

		attachments.put(name, store);
	}

	/**
	 * Removes the attachment by the given name.
	 * 
	 * @param name
	 *            the name fo the attachment to remove.
	 */
	public void removeAttachment(String name) {
		AttachmentStore store = getAttachment(name);
		// Locked stores are neither released nor removed, and the call returns without notice.
		if (store != null && !store.isLocked()) {
			store.release();
			attachments.remove(name);
		}
	}

	/**
	 * Checks if there exists an attachment by the given name.
	 * 
	 * @param name
	 *            the name of an attachment.
	 * @return true, if there exists an attachment by the given name.
	 */
	public boolean containsAttachment(String name) {
		return attachments.containsKey(name);
	}

	/**
	 * Writes the entries managed by this AttachmentManager to an data stream.
	 * @param out The stream to write to.
	 * @throws IOException if something goes wrong while writing to the stream.
	 */
	public void writeEntries(DataOutputStream out) throws IOException {
	    // Format: an int byte length, then a block holding an int count and each store's own
	    // output. For example, two stores writing 10 and 20 bytes give a length of 34, then 34
	    // bytes. The length prefix lets readEntries consume exactly this block.
	    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream bos = new DataOutputStream(bytes);

		bos.writeInt(getCount());

		// Stores are written in HashMap iteration order, not in the order they were added.
		for (AttachmentStore attachment : attachments.values()) {
			attachment.write(bos);
		}
		
		bos.flush();
		bos.close();
		bos = null;

		byte[] b = bytes.toByteArray();
		out.writeInt(b.length);
		out.write(b);
		out.flush();
	}
	
	/**
	 * Reads the entries written by writeEntries(DataOutputStream.)
	 * @see AttachmentManager.writeEntries(DataOutputStream out)
	 * @param in the stream to read from.
	 * @throws IOException if something goes wrong while reading from the stream.
	 */
	public void readEntries(DataInputStream in) throws IOException {
        int l = in.readInt();
        // A negative length is rejected before any buffer is allocated.
        if (l < 0) {
            throw new IOException("Invalid attachment data length: " + l);
        }
        byte[] b = readBytes(in, l);
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream bios = new DataInputStream(bis);
               
		try {
			// Current attachments are released even if the block then fails to parse.
			releaseAll();

			int count = bios.readInt();
			// An IOException here, for example from truncated data, is logged. Stores read before it
			// stay added, and the caller gets no error.
			for (int i = 0; i < count; i++) {
				AttachmentStore store = new AttachmentStore();
				store.read(bios);
				addAttachment(store);
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "Damaged attachment data.", e);
		}
		bios.close();
		bios = null;
	}

	/**
	 * Reads up to the given number of bytes, growing the buffer only as data
	 * actually arrives.
	 */
	private static byte[] readBytes(InputStream in, int length)
			throws IOException {
		// The initial capacity is capped at 8192, so a large declared length does not allocate
		// memory up front. On early end of stream, fewer than length bytes are returned instead of
		// an exception.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(
				length, 8192));
		byte[] chunk = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
			if (n < 0) {
				break;
			}
			buffer.write(chunk, 0, n);
			remaining -= n;
		}
		return buffer.toByteArray();
	}

	/**
	 * Returns the contten of this AttachmentManager as a byte array. This byte
	 * array will be of the same sort as if saved to file.
	 * 
	 * @return the contten of this AttachmentManager as a byte array.
	 */
	public byte[] toBytes() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Returns null if storing failed.
		if (store(bytes)) {
			return bytes.toByteArray();
		}
		return null;
	}

	/**
	 * Stores this AttachmentManager to the given data sink.
	 * 
	 * @param os
	 *            the data sink to write the any entries to.
	 * @return true in case of success.
	 */
	public boolean store(OutputStream os) {
		try {
			// The whole content is built in memory first, so a failure in writeEntries leaves os
			// untouched.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);

			writeEntries(out);

			out.close();
			out = null;

			StreamUtil.copy(new ByteArrayInputStream(bytes
					.toByteArray()), os);

			bytes.close();
			bytes = null;

			os.flush();
			return true;
		} catch (IOException e) {
			logger.log(Level.SEVERE,
					"Unable to store AttachmentContentsManager.", e);
			return false;
		}
	}

	/**
	 * Creates an AttachmentManager using a byte array containing a valid
	 * serialisation stored by toBytes().
	 * 
	 * @param bytes
	 *            the byte array.
	 * @return the new managr, or null.
	 */
	public static AttachmentManager fromBytes(byte[] bytes) {
		return restore(new ByteArrayInputStream(bytes));
	}

	/**
	 * Creates a new AttachmentManager using a data source that has previously
	 * been written by store().
	 * 
	 * @param is
	 *            the data source.
	 * @return the new attachment manager.
	 */
	public static AttachmentManager restore(InputStream is) {
		// Reads the whole input into memory. Returns null only on an IOException. Data that cannot
		// be parsed still yields a manager, which may be partial or empty.
		try {
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			StreamUtil.copy(bis, bytes);

			DataInputStream in = new DataInputStream(
					new ByteArrayInputStream(bytes.toByteArray()));
			AttachmentManager manager = new AttachmentManager();

			manager.readEntries(in);

			in.close();
			in = null;

			bytes.close();
			bytes = null;

			return manager;
		} catch (IOException e) {
			logger.log(Level.SEVERE, "IOException in TaxDeclaration.restore().",
					e);
			return null;
		}
	}
}
