package com.beltavia.tm.model.CH;

/**
 * A distribution (dividend, interest, fund yield) of a valor in the tax year, per unit. Dates
 * are kept as written in the Kursliste, dd.MM.yyyy.
 */
public final class AusschuettungEntry {

	private final String zinsDatumAktuel;
	private final String exDatum;
	private final String zahlbarBis;
	private final String coupon;
	private final double betragFrW;
	private final double betragCHF;
	private final boolean withHoldingTax;
	private final String bemerkung;

	public AusschuettungEntry(String zinsDatumAktuel, String exDatum, String zahlbarBis, String coupon,
			double betragFrW, double betragCHF, boolean withHoldingTax, String bemerkung) {
		this.zinsDatumAktuel = zinsDatumAktuel;
		this.exDatum = exDatum;
		this.zahlbarBis = zahlbarBis;
		this.coupon = coupon;
		this.betragFrW = betragFrW;
		this.betragCHF = betragCHF;
		this.withHoldingTax = withHoldingTax;
		this.bemerkung = bemerkung;
	}

	/** The current interest date of a bond, or null. */
	public String getZinsDatumAktuel() {
		return zinsDatumAktuel;
	}

	public String getEX_Datum() {
		return exDatum;
	}

	public String getZahlbar_bis() {
		return zahlbarBis;
	}

	public String getCoupon() {
		return coupon;
	}

	/** Gross amount in the valor's currency. */
	public double getBetrag_FrW() {
		return betragFrW;
	}

	/** Gross amount in CHF. */
	public double getBetrag_CHF() {
		return betragCHF;
	}

	/** Whether Swiss withholding tax is deducted from the distribution. */
	public boolean isWithHoldingTax() {
		return withHoldingTax;
	}

	public String getBemerkung() {
		return bemerkung;
	}
}
