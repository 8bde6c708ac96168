/*
 * Keeps one path string per product under the user preferences root, in a node named after the
 * product. The stored value is always the absolute form of the given path, and it can also be read
 * from the node of the previous version.
 */
package unnamed;

import java.io.File;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

/**
 * Stores the path of the user's data in the user preferences.
 */
public class DataMarkStore {
	private static final Logger logger = Logger.getLogger(DataMarkStore.class
			.getName());

	/**
	 * With previousVersion set, each occurrence of the current version number in the product name
	 * becomes that number minus one; for version 12, "12" becomes "11". The name is then used as
	 * the node name.
	 */
	private static Preferences userPreferences(boolean previousVersion) {
		String productName = com.beltavia.app.tool.Feedback.getInstance().getProductName();
		if (previousVersion) {
			productName = productName.replaceAll(
					String.valueOf(AppContext.getInstance().getVersion()),
					String.valueOf(AppContext.getInstance().getVersion() - 1));
		}

		return Preferences.userRoot().node(productName);
	}

	public static String getDataMark(boolean usePreviousVersionData) {
		// Returns an empty string when no path has been stored yet.
		return userPreferences(usePreviousVersionData).get("DataMark", "");
	}

	public static void setDataMark(String absolutePath) {
		try {
			userPreferences(false).put("DataMark",
					new File(absolutePath).getAbsolutePath());
		} catch (Exception e) {
		}
	}
}
