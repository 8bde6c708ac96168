package unnamed;

/**
 * Who calculates a security's values in the securities dialog: the price list (Kursliste) or the
 * user's own entries.
 */
public enum CalcOwner
{
	WithKursliste, WithoutKursliste
}
