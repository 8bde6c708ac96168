package com.beltavia.tm.model.CH;

/**
 * A title (issuer and issue) of the Kursliste; its valors hang below it.
 */
public final class TitelEntry {

	private final int id;
	private final String bezeichnung;
	private final String subFonds;
	private final String ort;
	private final String land;

	public TitelEntry(int id, String bezeichnung, String subFonds, String ort, String land) {
		this.id = id;
		this.bezeichnung = bezeichnung;
		this.subFonds = subFonds;
		this.ort = ort;
		this.land = land;
	}

	public int getId() {
		return id;
	}

	public String getBezeichnung() {
		return bezeichnung;
	}

	/** The subfund of a fund, or null. */
	public String getSubFonds() {
		return subFonds;
	}

	public String getOrt() {
		return ort;
	}

	/** ISO code of the country of domicile. */
	public String getLand() {
		return land;
	}

	/** The name as shown and searched: the name, and the subfund after " - " where there is one. */
	public String getTitelString() {
		return subFonds == null ? bezeichnung : bezeichnung + " - " + subFonds;
	}

	@Override
	public String toString() {
		return getTitelString();
	}
}
