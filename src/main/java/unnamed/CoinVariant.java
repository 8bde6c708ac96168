package unnamed;

/**
 * The coin of a gold-coin holding, by country and denomination.
 */
public enum CoinVariant {
	CH_Vreneli, BE_Francs, FR_Napoleon, GB_SovereignVictoria, GB_SovereignNeu, IT_Lire, AT_Krone, XX_Unze1_10, XX_Unze1_4, XX_Unze1_2, XX_Unze1_1
}
