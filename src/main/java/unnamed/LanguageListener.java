package unnamed;

/**
 * Hears of a change of the language of a declaration.
 */
public interface LanguageListener {

	void setLocale(java.util.Locale locale);

	void applyLocale();

	void dispose();
}
