package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A snapshot of a declaration kept in it: the declaration as it was written when the snapshot was
 * taken, with its id and the dates it was taken and submitted; {@link #createDocument()} reads it
 * back as a declaration of its own.
 */
public class DocumentDialogSource {

	private static final Logger logger = Logger.getLogger(DocumentDialogSource.class.getName());

	private final AbstractTaxData owner;
	private final String id;
	private final Date creationDate;
	private final Date submissionDate;
	private final byte[] document;
	private boolean dirty;

	public DocumentDialogSource(AbstractTaxData owner, String id, Date creationDate, Date submissionDate, byte[] document) {
		this.owner = owner;
		this.id = id;
		this.creationDate = creationDate;
		this.submissionDate = submissionDate;
		this.document = document;
	}

	public String getId() {
		return id;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	/** The date the snapshot was submitted, or null. */
	public Date getSubmissionDate() {
		return submissionDate;
	}

	public byte[] getDocument() {
		return document;
	}

	/** True once the snapshot was opened since it was listed. */
	public boolean isDirty() {
		return dirty;
	}

	void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/** The declaration of the snapshot, read anew; null when it cannot be read. */
	public AbstractTaxData createDocument() {
		AbstractTaxData result = TaxDataFactory.create(false, owner.getContext());
		if (result == null) {
			return null;
		}
		try {
			result.deserialize(new DataInputStream(new ByteArrayInputStream(document)));
			return result;
		} catch (IOException e) {
			logger.log(Level.WARNING, "cannot read snapshot " + id, e);
			return null;
		}
	}
}
