package com.beltavia.tm.model.CH;

/**
 * Restricts the titles of a Kursliste search: all titles, foreign titles only or US titles only.
 */
public enum TitelGruppenFilter {
	Alle, NurAuslaendisische, NurUS;

	/** Whether a title domiciled in the given country (ISO code) passes this filter. */
	public boolean accepts(String land) {
		switch (this) {
			case NurAuslaendisische:
				return land != null && !"CH".equalsIgnoreCase(land);
			case NurUS:
				return "US".equalsIgnoreCase(land);
			default:
				return true;
		}
	}
}
