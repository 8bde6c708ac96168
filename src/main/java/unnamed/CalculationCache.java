package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The snapshots a declaration keeps of itself, such as the declaration as it was submitted: each
 * with its id, the dates it was taken and submitted, and the declaration's bytes. Written in the
 * declaration header, so a reopened declaration still lists them. The snapshots read from a file
 * get their declaration when the declaration asks for the list (AbstractTaxData.getCalculationCache).
 */
public class CalculationCache extends SnapshotList {

	/** Snapshots read before the declaration they belong to was known: id, dates and bytes. */
	private final List<Object[]> pending = new ArrayList<>();

	public CalculationCache(InstanceContext context) {
	}

	public CalculationCache(CalculationCache source) {
		pending.addAll(source.pending);
		for (int i = 0; i < source.size(); i++) {
			DocumentDialogSource snapshot = source.get(i);
			pending.add(new Object[] { snapshot.getId(), snapshot.getCreationDate(), snapshot.getSubmissionDate(),
					snapshot.getDocument() });
		}
	}

	/** Gives the snapshots read from the file their declaration. */
	void bind(AbstractTaxData owner) {
		for (Object[] entry : pending)
			add(new DocumentDialogSource(owner, (String) entry[0], (Date) entry[1], (Date) entry[2], (byte[]) entry[3]));
		pending.clear();
	}

	public void write(DataOutputStream out) throws IOException {
		out.writeInt(size() + pending.size());
		for (int i = 0; i < size(); i++) {
			DocumentDialogSource snapshot = get(i);
			write(out, snapshot.getId(), snapshot.getCreationDate(), snapshot.getSubmissionDate(), snapshot.getDocument());
		}
		for (Object[] entry : pending)
			write(out, (String) entry[0], (Date) entry[1], (Date) entry[2], (byte[]) entry[3]);
	}

	private static void write(DataOutputStream out, String id, Date created, Date submitted, byte[] document)
			throws IOException {
		out.writeUTF(id == null ? "" : id);
		out.writeLong(created == null ? 0L : created.getTime());
		out.writeLong(submitted == null ? 0L : submitted.getTime());
		out.writeInt(document == null ? 0 : document.length);
		if (document != null)
			out.write(document);
	}

	/** Replaces the snapshots with the ones in the stream. */
	public void read(DataInputStream in, boolean restoring) throws IOException {
		dispose();
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			String id = in.readUTF();
			long created = in.readLong();
			long submitted = in.readLong();
			byte[] document = new byte[in.readInt()];
			in.readFully(document);
			pending.add(new Object[] { id, created == 0L ? null : new Date(created), submitted == 0L ? null : new Date(submitted),
					document });
		}
	}

	public void dispose() {
		while (size() > 0)
			remove(0);
		pending.clear();
	}
}
