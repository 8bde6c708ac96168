package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class BlobHeader {
	private static final Logger logger = Logger.getLogger(BlobHeader.class
			.getName());

	private static String HEADER_MARKER = "$>BLOB-Header<$"; 

	private String primary;
	private String secondary;
	private String tertiary;

	public BlobHeader(String primary, String secondary, String tertiary) {
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
	}

	private BlobHeader(String blobHeader) {
		decode(blobHeader);
	}

	/**
	 * @return encoded blob header
	 */
	private String encode() {
		// Fields are joined after the marker with U+00A6. A field containing that character shifts
		// the fields after it on decode. A null field is written as "null".
		return HEADER_MARKER + "\u00A6" + primary + "\u00A6" 
				+ secondary + "\u00A6" + tertiary;
	}

	/**
	 * Splits the encoded header at the separator; the first part is the marker.
	 */
	private void decode(String blobHeader) {
		// split drops trailing empty strings, so "M¦a¦b¦" gives three parts and tertiary stays
		// unset.
		String[] splits = blobHeader.split("\u00A6");

		if (splits.length > 1) {
			primary = splits[1];
		}

		if (splits.length > 2) {
			secondary = splits[2];
		}

		if (splits.length > 3) {
			tertiary = splits[3];
		}
	}

	/**
	 * Writes the blob header at the beginning of the output stream.
	 * 
	 * @param outputStream
	 */
	public void write(OutputStream outputStream) {
		try {
			// writeUTF writes a two-byte length first, which isBlobHeader skips. An encoding over
			// 65535 bytes throws and is only logged.
			new DataOutputStream(outputStream).writeUTF(encode());
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Unable to add BlobHeader.", e);
		}
	}

	/**
	 * Reads the blob header from the beginning of the input stream.
	 * 
	 * @param inputStream
	 * @return blob header
	 */
	public static BlobHeader read(InputStream inputStream) {
		try {
			DataInputStream in = new DataInputStream(inputStream);
			return new BlobHeader(in.readUTF());
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Unable to extract BlobHeader.", e);
			return null;
		}
	}

	/**
	 * Checks if the given input stream contains a blob header. The stream is
	 * marked before reading and reset afterwards, so the bytes read are given
	 * back.
	 * 
	 * @param inputStream
	 * @return true if the input stream contains a blob header.
	 */
	public static boolean isBlobHeader(InputStream inputStream) {
		try {

			// The marker is 15 ASCII characters, so 17 bytes are needed including the two-byte
			// writeUTF length.
			int l = HEADER_MARKER.length() + 2;

			PushbackInputStream in = new PushbackInputStream(inputStream, l);
			// Only inputStream.reset() gives the bytes back to the caller; the unread goes to the
			// local wrapper, which is dropped. The stream must support mark, or reset throws and
			// false is returned.
			inputStream.mark(l);

			byte[] bytes = new byte[l];
			in.read(bytes);
			in.unread(bytes);
			inputStream.reset();

			try {
				// skip the two length bytes written by writeUTF
				int off = 2;
				byte[] markerBytes = new byte[HEADER_MARKER.length()];
				System.arraycopy(bytes, off, 
						markerBytes, 0, HEADER_MARKER.length());

				String marker = new String(markerBytes);
				return HEADER_MARKER.equals(marker);
			} catch (Throwable e) {
				return false;
			}
		} catch (Throwable e) {
			logger.log(Level.WARNING, "Unable to sniff blob header.", e);
			return false;
		}
	}

}
