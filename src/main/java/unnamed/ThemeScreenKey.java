package unnamed;

/**
 * The screens whose colours the theme sets.
 */
public enum ThemeScreenKey {
	KURSLISTE_DIALOG, GENERAL_TABLE
}
