/*
 * Round-trips one Holding through encode and decode, then checks that the valor, comment, single
 * lot (quantity, purchase date, income) and the instrument's type come back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class HoldingTest {

	@Test
	void encodedHoldingReadsBackWithItsLotsAndInstrument() throws Exception {
		Holding h = new Holding();
		h.setValor(3886335);
		h.setComment("Nestlé SA");
		h.setGroup(SecurityGroup.Namenaktien);
		h.getLot(0).setQuantity(Double.valueOf(100));
		// GregorianCalendar months count from 0, so month 2 is March.
		h.getLot(0).setPurchaseDate(new GregorianCalendar(2015, 2, 1).getTime());
		h.getLot(0).setIncome(Double.valueOf(220));
		h.setInstrument(new RevenueStatement());

		Holding back = Holding.decode(h.encode());

		assertEquals(3886335, back.getValor());
		assertEquals("Nestlé SA", back.getComment());
		assertEquals(1, back.getLotCount());
		// Lot values come back as Object and are compared through Number, so any numeric type
		// decoded passes.
		assertEquals(100.0, ((Number) back.getLot(0).getQuantity()).doubleValue(), 0.0);
		assertEquals(h.getLot(0).getPurchaseDate(), back.getLot(0).getPurchaseDate());
		assertEquals(220.0, ((Number) back.getLot(0).getIncome()).doubleValue(), 0.0);
		assertTrue(back.getInstrument() instanceof RevenueStatement);
	}
}
