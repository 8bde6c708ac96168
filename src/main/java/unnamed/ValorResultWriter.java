package unnamed;

import com.beltavia.tm.model.CH.AusschuettungEntry;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.ValorEntry3;
import com.beltavia.tm.model.CH.ValorType;

import java.math.BigDecimal;
import java.util.List;

/**
 * Writes what the Kursliste holds on one valor into a securities row: the name, the currency
 * and country, the tax value and the gross yield per unit (bonds: per cent of the face value),
 * and whether the yield bears Swiss withholding tax. The row's formulas take the totals from
 * these. Entities the row does not have are left out.
 */
class ValorResultWriter {

	private final ScopeResolver target;

	private final boolean custom;

	/**
	 * @param target resolves the row's entities and their scope
	 * @param custom whether the row is marked as entered by hand
	 */
	ValorResultWriter(ScopeResolver target, boolean custom) {
		this.target = target;
		this.custom = custom;
	}

	public void write(TitelEntry titel, ValorEntry3 valor, List<?> ausschuettungen) {
		BigDecimal revenue = BigDecimal.ZERO;
		boolean withholdingTax = false;
		if (ausschuettungen != null) {
			for (Object o : ausschuettungen) {
				AusschuettungEntry a = (AusschuettungEntry) o;
				revenue = revenue.add(BigDecimal.valueOf(a.getBetrag_CHF()));
				withholdingTax |= a.isWithHoldingTax();
			}
		}
		put("detailedDescription", titel.getTitelString());
		put("country", titel.getLand());
		put("taxValuePerUnit", BigDecimal.valueOf(valor.getSteuerwert()));
		put("revenuePerUnit", revenue);
		put("details/originalCurrency", valor.getWaehrungscode());
		put("details/hasWithholdingTaxRevenue", Boolean.valueOf(withholdingTax));
		put("details/faceValueBasedRevenueCalculation", Boolean.valueOf(valor.getType() == ValorType.Obl));
		put("details/custom", Boolean.valueOf(custom));
		put("details/isEmpty", Boolean.FALSE);
	}

	private void put(String path, Object value) {
		Entity entity = target.findEntity(path);
		if (entity instanceof ValueEntity) {
			((ValueEntity) entity).updateValue(target.adjustScope(target.getScope(), entity), value, ChangeOrigin.MODEL);
		}
	}
}
