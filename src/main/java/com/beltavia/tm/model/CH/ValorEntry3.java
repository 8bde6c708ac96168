package com.beltavia.tm.model.CH;

/**
 * A valor (one security of a title) of the Kursliste with its tax value at the end of the year.
 * For bonds the nominal value and the tax value are percent of the face value.
 */
public final class ValorEntry3 {

	private final int titelId;
	private final int valornummer;
	private final int sequenznummer;
	private final String isin;
	private final String kategorie;
	private final String instrumentType;
	private final ValorType type;
	private final String waehrungscode;
	private final double nominalwert;
	private final double zins;
	private final String laufzeit;
	private final double steuerwert;

	public ValorEntry3(int titelId, int valornummer, int sequenznummer, String isin, String kategorie,
			String instrumentType, ValorType type, String waehrungscode, double nominalwert, double zins,
			String laufzeit, double steuerwert) {
		this.titelId = titelId;
		this.valornummer = valornummer;
		this.sequenznummer = sequenznummer;
		this.isin = isin;
		this.kategorie = kategorie;
		this.instrumentType = instrumentType;
		this.type = type;
		this.waehrungscode = waehrungscode;
		this.nominalwert = nominalwert;
		this.zins = zins;
		this.laufzeit = laufzeit;
		this.steuerwert = steuerwert;
	}

	public int getTitelId() {
		return titelId;
	}

	public int getValornummer() {
		return valornummer;
	}

	public int getSequenznummer() {
		return sequenznummer;
	}

	public String getIsin() {
		return isin;
	}

	/** The kind of security as shown, for example "Namenaktie". */
	public String getKategorie() {
		return kategorie;
	}

	/** The instrument code, the name of the security type it belongs to. */
	public String getInstrumentType() {
		return instrumentType;
	}

	public ValorType getType() {
		return type;
	}

	public String getWaehrungscode() {
		return waehrungscode;
	}

	public double getNominalwert() {
		return nominalwert;
	}

	/** Interest rate in percent; 0 where there is none. */
	public double getZins() {
		return zins;
	}

	/** Term of a bond, for example "2012-2022"; null for other securities. */
	public String getLaufzeit() {
		return laufzeit;
	}

	/** Tax value at the end of the year, per unit (bonds: percent). */
	public double getSteuerwert() {
		return steuerwert;
	}
}
