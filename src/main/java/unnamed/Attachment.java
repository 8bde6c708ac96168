/*
 * Describes an attachment and stores it in a binary stream: write puts the fields in a fixed
 * order, and read restores them in that order into a fresh object. The copy constructor takes
 * every field, and the static helpers compute a file's MD5 hex checksum and a size in kilobytes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The description of a file attached to a declaration: its id (the name of the AttachmentStore
 * that holds its content), its file name, the MD5 checksum and size of the content, and the
 * control, form and document it belongs to.
 */
public class Attachment {

	private String id;
	private String fileName;
	private String checksum;
	private int size;
	/**
	 * Empty strings rather than null, since write hands every string to writeUTF, which can't take
	 * null.
	 */
	private String controlId = "";
	/**
	 * Stays -1 until a form index is set.
	 */
	private int formIndex = -1;
	private String valueKey = "";
	private String documentName = "";
	private String documentUuid = "";
	private int year;

	public Attachment(String id, String fileName, String checksum, int size) {
		this.id = id;
		this.fileName = fileName;
		this.checksum = checksum;
		this.size = size;
	}

	/**
	 * Used only by read, which fills every field.
	 */
	private Attachment() {
	}

	public Attachment(Attachment source) {
		id = source.id;
		fileName = source.fileName;
		checksum = source.checksum;
		size = source.size;
		controlId = source.controlId;
		formIndex = source.formIndex;
		valueKey = source.valueKey;
		documentName = source.documentName;
		documentUuid = source.documentUuid;
		year = source.year;
	}

	/** Reads the stream to its end and returns its digest; the stream is closed. */
	public static byte[] computeDigest(InputStream in, String algorithm) throws IOException, NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance(algorithm);
		try (InputStream input = in) {
			byte[] buffer = new byte[8192];
			int count;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((count = input.read(buffer)) > 0)
				digest.update(buffer, 0, count);
		}
		return digest.digest();
	}

	/** The hex MD5 checksum of the file's content. */
	public static String checksumOf(File file) throws IOException {
		try {
			// The stream opened here is closed by computeDigest, and a missing MD5 algorithm is
			// turned into an IOException.
			return toHexString(computeDigest(new FileInputStream(file), "MD5"));
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	public static String toHexString(byte[] bytes) {
		StringBuilder text = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
			text.append(String.format("%02x", b & 0xff));
		return text.toString();
	}

	/** Kilobytes, rounded up: 1 byte is 1 KB, 1024 bytes are 1 KB, 1025 bytes are 2 KB. */
	public static int toKilobytes(long bytes) {
		// 0 bytes give 0 KB, and the result is cast to int without a range check.
		return (int) ((bytes + 1023) / 1024);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	/** The size of the content in KB. */
	public int getSize() {
		return size;
	}

	public String getControlId() {
		return controlId;
	}

	public void setControlId(String controlId) {
		this.controlId = controlId;
	}

	public int getFormIndex() {
		return formIndex;
	}

	public void setFormIndex(int formIndex) {
		this.formIndex = formIndex;
	}

	public String getValueKey() {
		return valueKey;
	}

	public void setValueKey(String valueKey) {
		this.valueKey = valueKey;
	}

	public String getDocumentName() {
		return documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public String getDocumentUuid() {
		return documentUuid;
	}

	public void setDocumentUuid(String documentUuid) {
		this.documentUuid = documentUuid;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * The order of the fields must match read exactly; writeUTF throws UTFDataFormatException for
	 * a string longer than 65535 encoded bytes.
	 */
	void write(DataOutputStream out) throws IOException {
		out.writeUTF(id);
		out.writeUTF(fileName);
		out.writeUTF(checksum);
		out.writeInt(size);
		out.writeUTF(controlId);
		out.writeInt(formIndex);
		out.writeUTF(valueKey);
		out.writeUTF(documentName);
		out.writeUTF(documentUuid);
		out.writeInt(year);
	}

	/**
	 * A stream that ends early makes readUTF or readInt throw EOFException.
	 */
	static Attachment read(DataInputStream in) throws IOException {
		Attachment attachment = new Attachment();
		attachment.id = in.readUTF();
		attachment.fileName = in.readUTF();
		attachment.checksum = in.readUTF();
		attachment.size = in.readInt();
		attachment.controlId = in.readUTF();
		attachment.formIndex = in.readInt();
		attachment.valueKey = in.readUTF();
		attachment.documentName = in.readUTF();
		attachment.documentUuid = in.readUTF();
		attachment.year = in.readInt();
		return attachment;
	}

	@Override
	public String toString() {
		// Shows, for example, report.pdf (12 KB), with the size as stored.
		return fileName + " (" + size + " KB)";
	}
}
