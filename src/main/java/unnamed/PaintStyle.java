package unnamed;

/** How much a design-time decoration draws: a thin frame (Compact) or a frame with the name (Full). */
enum PaintStyle {
	Compact, Full
}
