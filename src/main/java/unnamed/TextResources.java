package unnamed;

/** The texts of the resource bundles, as {@link LocaleResources} finds them. */
public final class TextResources {

	private TextResources() {
	}

	/** The text of the key in the bundle, looked up the way {@link LocaleResources#getFallbackString} does. */
	public static String getText(String bundle, String key) {
		return LocaleResources.getFallbackString(bundle, key);
	}
}
