package unnamed;

/**
 * The kinds of gold holdings the gold editor tells apart: minted gold (coins) and precious metal (bars).
 */
public enum CoinType {
	GemuenztesGold, Edelmetall
}
