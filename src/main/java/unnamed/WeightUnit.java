package unnamed;

/**
 * The unit a precious-metal holding is counted in.
 */
public enum WeightUnit {
	KG, Unze
}
