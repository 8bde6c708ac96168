/*
 * Record of one securities position: valor and sequence numbers, an identifier, descriptive
 * strings, blocked, pledged and confirmed flags, an optional date, a list of lots, an optional
 * instrument and a security group. encode writes the fields through writeTo into a length-prefixed
 * byte block and turns it into text with BinaryTextCodec. decode reverses this through readFrom,
 * into a Holding created without a lot. writeTo and readFrom must keep the same field order, and
 * readFrom tolerates a block that ends early. applyEntry fills the position and a given lot from a
 * ValorEntry3.
 */
package unnamed;

import com.beltavia.tm.model.CH.ValorEntry3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Holding {

	private static final Logger logger = Logger.getLogger(Holding.class
			.getName());

	/**
	 * Starts empty. The no-argument constructor adds one Lot, while decode builds with no lot
	 * because readFrom appends the stored ones.
	 */
	private List<Lot> lots = new ArrayList<Lot>();
	private String comment = "";
	private Date date;
	private int valor, sequence;
	private String identifier = "", securityName = "", securityType = "",
			issuer = "";
	private boolean blocked, pledged, confirmed;
	private SecurityGroup group;
	private Instrument instrument;

	public Holding() {
		this(true);
	}

	public Holding(final boolean addLot) {
		if (addLot) {
			lots.add(new Lot());
		}
	}

	public int getValor() {
		return valor;
	}

	public void setValor(int valor) {
		this.valor = valor;
	}

	/**
	 * A non-numeric first element resets valor and sequence to 0 and skips the second element; a
	 * bad second element only zeroes sequence. ["123","x"] gives valor 123 and sequence 0, and an
	 * empty array changes nothing.
	 */
	public void parseValor(String[] valor) {
		try {
			if (valor.length > 0) {
				setValor(Integer.parseInt(valor[0]));
			}
		} catch (NumberFormatException e) {
			this.valor = 0;
			sequence = 0;
			return;
		}
		try {
			if (valor.length > 1) {
				setSequence(Integer.parseInt(valor[1]));
			}
		} catch (NumberFormatException e) {
			sequence = 0;
		}
	}

	/**
	 * valor 123 with sequence 4 gives "123(4)", sequence 0 gives "123", and valor 0 gives ""
	 * whatever the sequence.
	 */
	public String formatValorWithSequence() {
		StringBuffer result = new StringBuffer();
		if (valor != 0) {
			result.append(valor);
			if (sequence != 0) {
				result.append("(");
				result.append(sequence);
				result.append(")");
			}
		}
		return result.toString();
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public boolean isFree() {
		return !isBlocked() && !isPledged();
	}

	public boolean isBlocked() {
		return blocked;
	}

	/**
	 * Blocked and pledged exclude each other: setting one true clears the other. The mutual calls
	 * end because clearing a flag does not call back.
	 */
	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
		if (isBlocked()) {
			setPledged(false);
		}
	}

	public boolean isPledged() {
		return pledged;
	}

	public void setPledged(boolean pledged) {
		this.pledged = pledged;
		if (isPledged()) {
			setBlocked(false);
		}
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public String getComment() {
		return comment;
	}

	/**
	 * Line breaks become spaces, so the stored comment is a single line.
	 */
	public void setComment(String comment) {
		this.comment = comment.replace('\n', ' ');
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String laufzeit) {
		identifier = laufzeit;
	}

	/**
	 * Splits on every punctuation character, so "AB-12/CD" gives AB, 12 and CD.
	 */
	public String[] splitIdentifier() {
		if (identifier != null) {
			return identifier.split("[\\p{Punct}]");
		}
		return null;
	}

	public String getSecurityName() {
		return securityName;
	}

	public void setSecurityName(String securityName) {
		this.securityName = securityName;
	}

	public String getSecurityType() {
		return securityType;
	}

	public void setSecurityType(String securityType) {
		this.securityType = securityType;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public Date getDate() {
		return date;
	}

	/**
	 * A non-Date object is ignored and the previous date kept; only null clears it.
	 */
	public void setDate(final Object date) {
		if (date == null) {
			this.date = null;
		} else if (date instanceof Date) {
			this.date = (Date) date;
		}
	}

	/**
	 * The fields go into a separate buffer first, so the record can be written as its length
	 * followed by its bytes, and readFrom reads exactly that many. writeUTF throws an IOException
	 * for a string whose encoding exceeds 65535 bytes, and encode turns that into an empty result.
	 */
	private void writeTo(DataOutputStream target) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		out.writeUTF(comment);
		out.writeInt(valor);
		out.writeInt(sequence);
		out.writeUTF(identifier);
		out.writeUTF(securityName);
		out.writeUTF(securityType);
		out.writeUTF(issuer);
		out.writeBoolean(blocked);
		out.writeBoolean(pledged);
		out.writeBoolean(confirmed);
		out.writeBoolean(date != null);
		if (date != null) {
			out.writeLong(date.getTime());
		}
		out.writeInt(getLotCount());
		for (int i = 0; i < getLotCount(); i++) {
			getLot(i).writeTo(out);
		}
		// Always 0; readFrom reads this int and discards it.
		out.writeInt(0);
		out.writeBoolean(instrument != null);
		if (instrument != null) {
			// The type id comes before the instrument's data so readFrom can choose which class to
			// create.
			out.writeInt(getInstrument().getTypeId());
			getInstrument().writeTo(out);
		}
		out.writeUTF(groupLabel(group));
		out.flush();
		out.close();
		out = null;
		byte[] data = bos.toByteArray();
		target.writeInt(data.length);
		target.write(data);
		target.flush();
	}

	/**
	 * Only the first item's name is stored, and SecurityGroup.fromLabel restores the group from
	 * it. A null group or no items gives "".
	 */
	private String groupLabel(SecurityGroup group) {
		if (group != null) {
			SecurityItem[] items = group.getItems();
			if (items != null && items.length > 0) {
				return items[0].getName();
			}
		}
		return "";
	}

	/**
	 * Lots are appended to the existing list. Any IOException inside the block, including an
	 * unknown instrument type id, ends reading without error: fields already read are kept and the
	 * rest keep their defaults.
	 */
	private void readFrom(final DataInputStream src) throws IOException {
		byte[] input = new byte[src.readInt()];
		src.readFully(input);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(input));
		try {
			comment = in.readUTF();
			valor = in.readInt();
			sequence = in.readInt();
			identifier = in.readUTF();
			securityName = in.readUTF();
			securityType = in.readUTF();
			issuer = in.readUTF();
			blocked = in.readBoolean();
			pledged = in.readBoolean();
			confirmed = in.readBoolean();
			if (in.readBoolean()) {
				setDate(new Date(in.readLong()));
			}
			int size = in.readInt();
			for (int i = 0; i < size; i++) {
				final Lot lot = new Lot();
				lot.readFrom(in);
				lots.add(lot);
			}
			// stueckelung mit solchen dingen wird nichts gemacht
			in.readInt();
			// Cleared first so that a record without an instrument does not keep an earlier one.
			instrument = null;
			if (in.readBoolean()) {
				final int instrumentTypeId = in.readInt();
				final Instrument instrument;
				switch (instrumentTypeId) {
				case 1: {
					instrument = new RevenueStatement();
					break;
				}
				case 2: {
					instrument = new TaxRecord();
					break;
				}
				default: {
					throw new IOException("Unkown Wertschrift class (ID: "
							+ Integer.toString(instrumentTypeId) + ")");
				}
				}
				// Assigned before its data is read, so a partly read instrument stays set if the
				// block ends early.
				this.instrument = instrument;
				instrument.readFrom(in);
			}
			group = SecurityGroup.fromLabel(in.readUTF());
		} catch (IOException eof) {
			// don't fail if there are no more fields
		}
		in.close();
		in = null;
	}

	public String encode() {
		String result;

		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			writeTo(new DataOutputStream(bos));
			result = BinaryTextCodec.encode(bos.toByteArray());
		} catch (IOException e) {
			logger.log(Level.WARNING, "failed to serialize bestand", e);
			result = "";
		}
		return result;
	}

	/**
	 * Returns null only when the codec yields no bytes. Other exceptions are logged, and the
	 * holding, possibly partly filled, is returned.
	 */
	public static Holding decode(final String code) throws Exception {
		final Holding result = new Holding(false);
		try {
			final byte[] input = BinaryTextCodec.decode(code);
			if (input == null) {
				return null;
			}
			result.readFrom(new DataInputStream(new ByteArrayInputStream(input)));
		} catch (Exception e) {
			logger.log(Level.WARNING, "unexpected", e);
		}
		return result;
	}

	/**
	 * An out-of-range index gives null instead of an exception.
	 */
	public Lot getLot(int i) {
		if (i >= 0 && i < lots.size()) {
			return lots.get(i);
		}
		return null;
	}

	public int getLotCount() {
		return lots.size();
	}

	/**
	 * Needs at least two parts when split on "/", else returns "". The first two characters of
	 * each of the first two parts are dropped, and a part shorter than two becomes "":
	 * "AB12/CD34/EF" gives "12/34".
	 */
	public String getShortIdentifier() {
		final String src = identifier;
		final String[] elements = new String[2];
		elements[0] = "";
		elements[1] = "";

		final String[] splitted = src.split("/");
		if (splitted.length < 2) {
			return "";
		}
		if (splitted[0].length() >= 2) {
			elements[0] = splitted[0].substring(2);
		}
		if (splitted[1].length() >= 2) {
			elements[1] = splitted[1].substring(2);
		}
		return elements[0] + "/" + elements[1];
	}

	/**
	 * Copies valor, sequence and identifier from the entry and sets blocked from the flag; the
	 * following setPledged(false) never unblocks. The lot receives the tax value and interest, and
	 * its bonus is reset to 0.0.
	 */
	public void applyEntry(final Lot lot, final ValorEntry3 valorEntry,
			final boolean isBlocked) {
		setValor(valorEntry.getValornummer());
		setSequence(valorEntry.getSequenznummer());
		setIdentifier(valorEntry.getLaufzeit());
		setBlocked(isBlocked);
		setPledged(false);
		lot.setTaxValue(valorEntry.getSteuerwert());
		lot.setInterest(valorEntry.getZins());
		lot.setBonus(0.0);
	}

	public void setGroup(SecurityGroup group) {
		this.group = group;
	}

	public Instrument getInstrument() {
		return instrument;
	}

	public void setInstrument(Instrument instrument) {
		this.instrument = instrument;
	}

	@Override
	public String toString() {
		// The quantity comes from the first lot, or is shown as 0 when there is none.
		final Lot first = getLot(0);
		return "Bestand. Valor: " + getValor() + "; St\u00fcckzahl: "
				+ (first != null ? String.valueOf(first.getQuantity()) : "0");
	}

}
