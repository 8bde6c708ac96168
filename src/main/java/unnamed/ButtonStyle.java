package unnamed;

/** How a {@link StyledButton} looks: the default (main) action or a plain one. */
public enum ButtonStyle {
	Default, Plain
}
