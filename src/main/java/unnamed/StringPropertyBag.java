package unnamed;

import java.util.Set;

/**
 * Metadata properties of a document.
 * 
 *
 */
public interface StringPropertyBag {

	Set<String> getPropertyNames();

	/**
	 * Keys and values are plain strings.
	 */
	String getProperty(String key);

	void setProperty(String key, String value);

}
