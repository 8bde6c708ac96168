package com.beltavia.tm.model.CH;

import java.awt.Frame;
import java.util.List;
import java.util.Set;

/**
 * The Kursliste (course list) of one tax year: titles, their valors with the tax values at the
 * end of the year, the distributions and the currency rates.
 */
public interface ICHKursliste2 {

	/** The tax year the list is for. */
	int getJahr();

	/**
	 * Titles whose name matches the pattern (% stands for any text, case is ignored), or that
	 * hold the valor or ISIN number given as pattern. Only titles with a valor whose instrument
	 * type is in the set count, unless the set is null or empty.
	 */
	List<TitelEntry> getTitelList(String pattern, Set<?> instrumentTypes, TitelGruppenFilter filter);

	/** The valors of a title, restricted like getTitelList. */
	List<ValorEntry3> getValoren(int titelId, Set<?> instrumentTypes, TitelGruppenFilter filter);

	/** The valors with this valor or ISIN number; empty when there is none. */
	List<ValorEntry3> getOneValor(String valorOrIsin);

	/** The distributions of a valor in the tax year. */
	List<AusschuettungEntry> getAusschuettung(int valornummer, int sequenznummer);

	/** The currency with its rates, or null for an unknown code. */
	Waehrung getWaehrung(String code);

	/**
	 * Whether the list can be used; if not, the user is told so in a message on the owner frame.
	 */
	boolean isValid(Frame owner);

	/** Frees the list; it must not be used afterwards. */
	void dispose();
}
