package unnamed;

/**
 * What the work area of the securities dialog shows: nothing yet, a security from the
 * Kursliste, or one entered without it.
 */
enum PanelState {
	NotDefined, WithKursliste, WithoutKursliste
}
