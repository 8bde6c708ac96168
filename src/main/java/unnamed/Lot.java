package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * One lot of a holding: how many units (bonds: the face value) were bought and sold when, the
 * tax value per unit from the Kursliste, and what the lot is worth and yields in the tax year.
 */
public class Lot {

	private Double quantity;
	private Date purchaseDate;
	private Date saleDate;
	private Double valuation;
	private Double taxValue;
	private Double income;
	private double taxValueAmount;
	private double valuationAmount;
	private double interest;
	private double bonus;

	public Object getQuantity() {
		return quantity;
	}

	/** A number, a number as text, or null. */
	public void setQuantity(Object value) {
		quantity = toDouble(value);
	}

	public Object getPurchaseDate() {
		return purchaseDate;
	}

	/** A date or null; anything else clears it. */
	public void setPurchaseDate(Object value) {
		purchaseDate = value instanceof Date ? (Date) value : null;
	}

	public Object getSaleDate() {
		return saleDate;
	}

	public void setSaleDate(Object value) {
		saleDate = value instanceof Date ? (Date) value : null;
	}

	/** The user's own valuation per unit, or null. */
	public Number getValuation() {
		return valuation;
	}

	public void setValuation(Number value) {
		valuation = toDouble(value);
	}

	/** The tax value per unit (bonds: per cent), from the Kursliste. */
	public Object getTaxValue() {
		return taxValue;
	}

	public void setTaxValue(Object value) {
		taxValue = toDouble(value);
	}

	/** The gross yield of the lot in the tax year, in CHF. */
	public Object getIncome() {
		return income;
	}

	public void setIncome(Object value) {
		income = toDouble(value);
	}

	/** The tax value of the lot at the end of the year, in CHF. */
	public double getTaxValueAmount() {
		return taxValueAmount;
	}

	public void setTaxValueAmount(double taxValueAmount) {
		this.taxValueAmount = taxValueAmount;
	}

	public void setValuationAmount(double valuationAmount) {
		this.valuationAmount = valuationAmount;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

	public void setBonus(double bonus) {
		this.bonus = bonus;
	}

	/** Writes the lot; readFrom reads the same order. */
	public void writeTo(DataOutputStream out) throws IOException {
		writeDouble(out, quantity);
		writeDate(out, purchaseDate);
		writeDate(out, saleDate);
		writeDouble(out, valuation);
		writeDouble(out, taxValue);
		writeDouble(out, income);
		out.writeDouble(taxValueAmount);
		out.writeDouble(valuationAmount);
		out.writeDouble(interest);
		out.writeDouble(bonus);
	}

	public void readFrom(DataInputStream in) throws IOException {
		quantity = readDouble(in);
		purchaseDate = readDate(in);
		saleDate = readDate(in);
		valuation = readDouble(in);
		taxValue = readDouble(in);
		income = readDouble(in);
		taxValueAmount = in.readDouble();
		valuationAmount = in.readDouble();
		interest = in.readDouble();
		bonus = in.readDouble();
	}

	/**
	 * A Kursliste date as shown: "2015-04-22" and "20150422" become "22.04.2015"; a date
	 * already written dd.MM.yyyy and anything else stay as they are.
	 */
	public static String formatDate(String date) {
		if (date == null) {
			return null;
		}
		String digits = date.replace("-", "");
		if (digits.matches("\\d{8}") && !date.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) {
			return digits.substring(6, 8) + "." + digits.substring(4, 6) + "." + digits.substring(0, 4);
		}
		return date;
	}

	private static Double toDouble(Object value) {
		if (value instanceof Number) {
			return Double.valueOf(((Number) value).doubleValue());
		}
		if (value instanceof String && ((String) value).trim().length() > 0) {
			try {
				return Double.valueOf(((String) value).trim().replace("'", ""));
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	private static void writeDouble(DataOutputStream out, Double value) throws IOException {
		out.writeBoolean(value != null);
		if (value != null) {
			out.writeDouble(value.doubleValue());
		}
	}

	private static Double readDouble(DataInputStream in) throws IOException {
		return in.readBoolean() ? Double.valueOf(in.readDouble()) : null;
	}

	private static void writeDate(DataOutputStream out, Date value) throws IOException {
		out.writeBoolean(value != null);
		if (value != null) {
			out.writeLong(value.getTime());
		}
	}

	private static Date readDate(DataInputStream in) throws IOException {
		return in.readBoolean() ? new Date(in.readLong()) : null;
	}
}
