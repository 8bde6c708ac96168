package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A holding's revenue statement from its bank: the currency it is kept in and whether it is
 * locked against changes. Stored by a holding under type id 1.
 */
public class RevenueStatement extends Instrument {

	private boolean locked;
	private String currencyCode = "CHF";

	@Override
	int getVersion() {
		return 1;
	}

	@Override
	public int getTypeId() {
		return 1;
	}

	public boolean isLocked() {
		return locked;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	@Override
	protected void writeData(DataOutputStream dos) throws IOException {
		super.writeData(dos);
		dos.writeBoolean(locked);
		dos.writeUTF(currencyCode);
	}

	@Override
	protected void readData(DataInputStream dis) throws IOException {
		super.readData(dis);
		locked = dis.readBoolean();
		currencyCode = dis.readUTF();
	}
}
