package unnamed;

/** How a {@link StyledButton} looks: the dialog's main action or a plain one. */
public enum ButtonStyle {
	PRIMARY, PLAIN
}
