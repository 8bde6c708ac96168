package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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

	/** The period the statement covers: its first and last day (each null when not known). */
	public static class Period {

		private final Date start;
		private final Date end;

		public Period(Date start, Date end) {
			this.start = start;
			this.end = end;
		}

		public Date getStart() {
			return start;
		}

		public Date getEnd() {
			return end;
		}
	}

	private Period period;
	private UnitKind kind = UnitKind.Stueck;
	private final List<RevenueItem> items = new ArrayList<RevenueItem>();
	private InventoryBalance deductions = new InventoryBalance(null);

	public Period getPeriod() {
		return period;
	}

	public void setPeriod(Period period) {
		this.period = period;
	}

	public UnitKind getKind() {
		return kind;
	}

	public void setKind(UnitKind kind) {
		this.kind = kind;
	}

	/** The revenues of the period, in the order the bank lists them. */
	public List<RevenueItem> getItems() {
		return items;
	}

	/** The holding's opening balance and movements in the period; a placeholder until set. */
	public InventoryBalance getDeductions() {
		return deductions;
	}

	public void setDeductions(InventoryBalance deductions) {
		this.deductions = deductions;
	}
}
