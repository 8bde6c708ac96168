/*
 * Tests CalcSettings.isApplicable against the price list from KurslisteLoader. A listed valor
 * fills the holding's fields and its first lot's tax value and income, scaled by quantity. An
 * unknown valor returns false and changes nothing. Bond yields and late-purchase yields follow the
 * list.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.tm.model.CH.ICHKursliste2;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class CalcSettingsTest {

	private final ICHKursliste2 kursliste = KurslisteLoader.load(null, true);

	/**
	 * Builds a holding with the valor and a quantity on its first lot, the lot every assertion
	 * reads.
	 */
	private static Holding holding(int valor, double quantity) {
		Holding h = new Holding();
		h.setValor(valor);
		h.getLot(0).setQuantity(Double.valueOf(quantity));
		return h;
	}

	@Test
	void valorFromTheListFillsNameCurrencyTaxValueAndYield() {
		Holding h = holding(3886335, 100);
		assertTrue(new CalcSettings().isApplicable(null, kursliste, h));
		// The list's name lands in getComment and the currency in getSecurityName, as this test
		// pins them.
		assertEquals("Nestlé SA", h.getComment());
		assertEquals("CHF", h.getSecurityName());
		assertTrue(h.isConfirmed());
		assertEquals(74.55, ((Number) h.getLot(0).getTaxValue()).doubleValue(), 0.001);
		// 220 for 100 units is 2.20 a unit; the rerun below with 10 units gives 22.0, so each call
		// recomputes the income from the current quantity.
		assertEquals(220.0, ((Number) h.getLot(0).getIncome()).doubleValue(), 0.001);
		// A relisted holding is valued afresh: the recalculation follows the list.
		h.getLot(0).setQuantity(Double.valueOf(10));
		assertTrue(new CalcSettings().isApplicable(null, kursliste, h));
		assertEquals(22.0, ((Number) h.getLot(0).getIncome()).doubleValue(), 0.001);
	}

	@Test
	void unknownValorLeavesTheHoldingAsTyped() {
		Holding h = holding(9999999, 5);
		h.setComment("typed by hand");
		assertFalse(new CalcSettings().isApplicable(null, kursliste, h));
		assertEquals("typed by hand", h.getComment());
	}

	@Test
	void bondsArePercentOfFaceValueAndYieldFollowsTheHoldingPeriod() {
		Holding bond = holding(12560592, 10000);
		assertTrue(new CalcSettings().isApplicable(null, kursliste, bond));
		// 10000 of face value yielding 200 is 2 percent of face value.
		assertEquals(200.0, ((Number) bond.getLot(0).getIncome()).doubleValue(), 0.001);

		Holding late = holding(908440, 10);
		// GregorianCalendar months start at zero, so 6 is July.
		late.getLot(0).setPurchaseDate(new GregorianCalendar(2015, 6, 1).getTime());
		new CalcSettings().isApplicable(null, kursliste, late);
		// bought in July: only the August and November distributions count
		assertEquals(10.3, ((Number) late.getLot(0).getIncome()).doubleValue(), 0.001);
	}
}
