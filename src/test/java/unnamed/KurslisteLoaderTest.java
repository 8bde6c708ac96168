/*
 * Searches the list of securities returned by KurslisteLoader.load(null, true). It looks up titles
 * by name pattern and number, then valors, tax values, distributions, group and instrument-type
 * filters, and currency data. JUnit creates a new instance for each test method, so the list is
 * loaded again for each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.tm.model.CH.ICHKursliste2;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.TitelGruppenFilter;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class KurslisteLoaderTest {

	private final ICHKursliste2 kursliste = KurslisteLoader.load(null, true);

	@Test
	void searchesTheShippedListByPartOfANameAndByNumber() {
		assertEquals(2015, kursliste.getJahr());
		// % matches any text between the parts, and the lowercase pattern finds "Roche Holding
		// AG", so the name search ignores case.
		List<TitelEntry> found = kursliste.getTitelList("roche%holding", null, TitelGruppenFilter.Alle);
		assertEquals(1, found.size());
		List<ValorEntry3> valors = kursliste.getValoren(found.get(0).getId(), null, TitelGruppenFilter.Alle);
		assertEquals(2, valors.size());
		// The same title lookup also accepts an ISIN, and null filters are passed here.
		assertEquals("Roche Holding AG", kursliste.getTitelList("CH0012032048", null, null).get(0).getBezeichnung());
		assertEquals(276.40, kursliste.getOneValor("1203204").get(0).getSteuerwert(), 0.001);
		// An unknown valor gives an empty list, not null.
		assertTrue(kursliste.getOneValor("9999999").isEmpty());
		assertEquals(4, kursliste.getAusschuettung(908440, 0).size());
	}

	@Test
	void filtersByCountryAndInstrumentType() {
		assertEquals("Apple Inc.", kursliste.getTitelList("%", null, TitelGruppenFilter.NurUS).get(0).getBezeichnung());
		assertTrue(kursliste.getTitelList("Nestl", null, TitelGruppenFilter.NurAuslaendisische).isEmpty());
		assertEquals(1, kursliste.getTitelList("roche", Collections.singleton("Genussschein"), null).size());
		assertTrue(kursliste.getTitelList("nestl", Collections.singleton("Obligationen"), null).isEmpty());
	}

	@Test
	void convertsCurrenciesPerUnit() {
		// The lowercase code is accepted. getPro gives the number of units a rate refers to, 100
		// for this currency.
		assertEquals(100, kursliste.getWaehrung("jpy").getPro());
		assertEquals(1.0874, kursliste.getWaehrung("EUR").getYearEndRate(), 1e-9);
		// An unknown currency code yields null.
		assertEquals(null, kursliste.getWaehrung("XXX"));
	}
}
