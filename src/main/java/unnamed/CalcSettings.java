package unnamed;

import com.beltavia.tm.model.CH.AusschuettungEntry;
import com.beltavia.tm.model.CH.ICHKursliste2;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.ValorEntry3;
import com.beltavia.tm.model.CH.ValorType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Values a holding from the Kursliste: the tax value at the end of the year and the gross
 * yield of the distributions that fall into the time each lot was held.
 */
public class CalcSettings {

	private static final Logger LOG = Logger.getLogger(CalcSettings.class.getName());

	/**
	 * Whether the holding's valor is in the Kursliste. If it is, the holding is valued from it
	 * afresh: name, currency, kind, tax value and gross yield of every lot.
	 */
	public boolean isApplicable(AppContext appContext, ICHKursliste2 kursliste, Holding holding) {
		if (kursliste == null || holding == null || holding.getValor() == 0) {
			return false;
		}
		List<ValorEntry3> valors = kursliste.getOneValor(String.valueOf(holding.getValor()));
		if (valors.isEmpty()) {
			return false;
		}
		ValorEntry3 valor = valors.get(0);
		List<TitelEntry> titel = kursliste.getTitelList(String.valueOf(valor.getValornummer()), null, null);
		List<AusschuettungEntry> distributions = kursliste.getAusschuettung(valor.getValornummer(), valor.getSequenznummer());
		if (!titel.isEmpty()) {
			holding.setComment(titel.get(0).getTitelString());
		}
		holding.setSecurityName(valor.getWaehrungscode());
		holding.setSecurityType(valor.getKategorie());
		holding.setGroup(SecurityGroup.fromInstrumentType(valor.getInstrumentType()));
		boolean withholdingTax = false;
		for (AusschuettungEntry a : distributions) {
			withholdingTax |= a.isWithHoldingTax();
		}
		holding.setConfirmed(withholdingTax);
		for (int i = 0; i < holding.getLotCount(); i++) {
			Lot lot = holding.getLot(i);
			if (valor.getType() == ValorType.Obl) {
				calculateBond(null, holding, lot, valor, distributions);
			} else {
				calculate(null, holding, lot, valor, distributions, valor.getType() != ValorType.Opt);
			}
		}
		return true;
	}

	/**
	 * Values one lot of shares, funds or options: tax value = units x tax value per unit; the
	 * gross yield (if asked for) = units x the CHF amounts of the distributions while held.
	 */
	public void calculate(AbstractTaxData taxData, Holding holding, Lot lot, ValorEntry3 valor,
			List<AusschuettungEntry> distributions, boolean withIncome) {
		value(holding, lot, valor, distributions, withIncome, 1.0);
	}

	/**
	 * Values one lot of bonds: quantity, tax value and interest are per cent of the face value.
	 */
	public void calculateBond(AbstractTaxData taxData, Holding holding, Lot lot, ValorEntry3 valor,
			List<AusschuettungEntry> distributions) {
		value(holding, lot, valor, distributions, true, 100.0);
	}

	private void value(Holding holding, Lot lot, ValorEntry3 valor, List<AusschuettungEntry> distributions,
			boolean withIncome, double divisor) {
		holding.applyEntry(lot, valor, holding.isBlocked());
		double quantity = number(lot.getQuantity());
		Date purchase = date(lot.getPurchaseDate());
		Date sale = date(lot.getSaleDate());
		// A lot sold within the year holds no wealth at its end.
		lot.setTaxValueAmount(sale == null ? round(quantity * valor.getSteuerwert() / divisor) : 0.0);
		if (!withIncome) {
			lot.setIncome(null);
			return;
		}
		double income = 0.0;
		if (distributions != null) {
			for (AusschuettungEntry a : distributions) {
				Date ex = parse(a.getEX_Datum());
				if (ex == null || ((purchase == null || purchase.before(ex)) && (sale == null || !sale.before(ex)))) {
					income += a.getBetrag_CHF();
				}
			}
		}
		lot.setIncome(Double.valueOf(round(quantity * income / divisor)));
	}

	private static double round(double amount) {
		return Math.round(amount * 100.0) / 100.0;
	}

	private static double number(Object value) {
		return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
	}

	private static Date date(Object value) {
		return value instanceof Date ? (Date) value : null;
	}

	/** A Kursliste date (dd.MM.yyyy), or null. */
	private static Date parse(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat("dd.MM.yyyy").parse(text);
		} catch (ParseException ex) {
			LOG.log(Level.WARNING, "invalid Kursliste date: " + text);
			return null;
		}
	}
}
