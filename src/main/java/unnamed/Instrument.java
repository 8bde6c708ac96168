package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Details stored with a holding beyond its lots. A holding stores the type id first, so it can
 * create the right kind when it reads them back (1: revenue statement, 2: tax record); then the
 * base data (the version of the stored form) and the data of the kind.
 */
public abstract class Instrument {

	/** The version of the stored form of this kind. */
	abstract int getVersion();

	/** The id a holding stores for this kind; the tax record's unless a kind says otherwise. */
	public int getTypeId() {
		return 2;
	}

	/** Whether a holding with this instrument belongs in a DA-1 table. */
	public boolean requiresDa() {
		return false;
	}

	public final void writeTo(DataOutputStream out) throws IOException {
		writeData(out);
	}

	public final void readFrom(DataInputStream in) throws IOException {
		readData(in);
	}

	protected void writeData(DataOutputStream dos) throws IOException {
		dos.writeInt(getVersion());
	}

	protected void readData(DataInputStream dis) throws IOException {
		// the stored version; every version so far reads the same way
		dis.readInt();
	}
}
