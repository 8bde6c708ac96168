/*
 * Maps two coin types to fixed arrays of valor numbers and back. Via ValorNumber, it derives
 * country and coin variant for GemuenztesGold numbers, and metal and weight unit for Edelmetall
 * numbers. The find methods scan a type's array for the first number whose derived attributes
 * match.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ValorMapping {
	
	public ValorMapping() {
		// Logs an info line whenever the context year differs from the one fixed in this check.
		if (AppContext.getInstance().getYear() != 2013)
			logger.info("please update the mappings and values from the new kursliste");
	}
	
	private static final Logger logger = Logger.getLogger(ValorMapping.class.getName());
	
	/**
	 * Builds a new array on each call. Null gives an empty array; any type besides the two listed
	 * logs a warning and also gives an empty array.
	 */
	public static int[] valorNumbers(CoinType wsArt) {
		if (wsArt == null)
			return new int[0];
		switch (wsArt) {
		case GemuenztesGold:
			return new int[] { 
					ValorNumber.V_281383.getNumber()
					, ValorNumber.V_281826.getNumber()
					, ValorNumber.V_282051.getNumber()
					, ValorNumber.V_281720.getNumber()
					, ValorNumber.V_281719.getNumber()
					, ValorNumber.V_282299.getNumber()
					, ValorNumber.V_281781.getNumber()
					, ValorNumber.V_281626.getNumber()
					, ValorNumber.V_281627.getNumber()
					, ValorNumber.V_281628.getNumber()
					, ValorNumber.V_281624.getNumber()
			};
		case Edelmetall:
			return new int[] { 
					ValorNumber.V_274701.getNumber()
					, ValorNumber.V_281179.getNumber()
					, ValorNumber.V_287634.getNumber()
					, ValorNumber.V_287642.getNumber()
					, ValorNumber.V_287657.getNumber()
					, ValorNumber.V_287639.getNumber()
					, ValorNumber.V_274706.getNumber()
					, ValorNumber.V_287628.getNumber()
			};
		default:
			logger.log(Level.WARNING, "unexpected: missing valor numbers for EdelmetallWsArt [" + wsArt
					+ "]");
			return new int[0];
		}
	}
	
	/**
	 * Maps a valor number to EdelmetallWsArt. If the mapping does not succeed, it returns null.
	 */
	public static CoinType coinKindOf(int valorNumber) {
		
		// Returns the first type whose array holds the number. Types without numbers log a warning
		// on every scan.
		for (CoinType wsArt : CoinType.values()) {
			for (int i : valorNumbers(wsArt)) {
				if (i == valorNumber) {
					return wsArt;
				}
			}
		}
		return null;
	}
	
	public static Country countryOf(int valorNumber) {
		// Covers only GemuenztesGold numbers; any other ValorNumber constant yields null.
		switch (ValorNumber.forNumber(valorNumber)) {
		case V_281383:
			return Country.Schweiz;// CH
		case V_281826:
			return Country.Belgien;// BE
		case V_282051:
			return Country.Frankreich;// FR
		case V_281720:
		case V_281719:
			return Country.Grossbritannien;// GB
		case V_282299:
			return Country.Italien;// IT
		case V_281781:
			return Country.Oesterreich;// AT
		case V_281626:
		case V_281627:
		case V_281628:
		case V_281624:
			return Country.Sonstige;// XX
		default:
			return null;
		}
	}
	
	public static PreciousMetal metalOf(int valorNumber) {
		// Covers only Edelmetall numbers, as does weightUnitOf, so coin numbers yield null.
		switch (ValorNumber.forNumber(valorNumber)) {
		case V_274701:
		case V_281179:
			return PreciousMetal.Gold;
		case V_287634:
		case V_287642:
			return PreciousMetal.Palladium;
		case V_287657:
		case V_287639:
			return PreciousMetal.Platin;
		case V_274706:
		case V_287628:
			return PreciousMetal.Silber;
		default:
			return null;
		}
	}
	
	public static CoinVariant coinVariantOf(int valorNumber) {
		switch (ValorNumber.forNumber(valorNumber)) {
		case V_281383:
			return CoinVariant.CH_Vreneli;// CH //Vreneli
		case V_281826:
			return CoinVariant.BE_Francs;// BE
		case V_282051:
			return CoinVariant.FR_Napoleon;// FR
		case V_281720:
			return CoinVariant.GB_SovereignVictoria;
		case V_281719:
			return CoinVariant.GB_SovereignNeu;
		case V_282299:
			return CoinVariant.IT_Lire;
		case V_281781:
			return CoinVariant.AT_Krone;
		case V_281626:
			return CoinVariant.XX_Unze1_10;
		case V_281627:
			return CoinVariant.XX_Unze1_4;
		case V_281628:
			return CoinVariant.XX_Unze1_2;
		case V_281624:
			return CoinVariant.XX_Unze1_1;
		default:
			return null;
		}
	}
	
	public static WeightUnit weightUnitOf(int valorNumber) {
		switch (ValorNumber.forNumber(valorNumber)) {
		case V_274701:
		case V_287634:
		case V_287657:
		case V_274706:
			return WeightUnit.KG;
		case V_281179:
		case V_287642:
		case V_287639:
		case V_287628:
			return WeightUnit.Unze;
		default:
			return null;
		}
	}
	
	/**
	 * Get a valor number by Country and CoinVariant.
	 * 
	 * @return first valor number which meets the criteria or null
	 */
	public static Integer findValorByCountry(CoinType wsArt, Country country, CoinVariant coinVariant) {
		// Only GemuenztesGold numbers have a country, so Edelmetall never matches. Example:
		// Grossbritannien with GB_SovereignNeu skips V_281720 (SovereignVictoria) and returns
		// V_281719.
		if (wsArt == null || country == null || coinVariant == null)
			return null;
		for (int valor : valorNumbers(wsArt)) {
			Country cFound = countryOf(valor);
			CoinVariant ptFound = coinVariantOf(valor);
			if (country.equals(cFound) && coinVariant.equals(ptFound))
				return valor;
		}
		return null;
	}
	
	/**
	 * Get a valor number by PreciousMetal and WeightUnit
	 * 
	 * @return first valor number which meets the criteria or null
	 */
	public static Integer findValorByMetal(CoinType wsArt, PreciousMetal metal, WeightUnit weightUnit) {
		// Example: Edelmetall, Gold, Unze skips V_274701 (Gold, KG) and returns V_281179 (Gold,
		// Unze).
		if (wsArt == null || metal == null || weightUnit == null)
			return null;
		for (int valor : valorNumbers(wsArt)) {
			PreciousMetal pmFound = metalOf(valor);
			WeightUnit wuFound = weightUnitOf(valor);
			if (metal.equals(pmFound) && weightUnit.equals(wuFound))
				return valor;
		}
		return null;
	}
	
}
