/*
 * Pairs an optional key with a value. toString joins them with a broken bar (U+00A6) when the key
 * is non-empty, and parse splits that form back.
 */
package unnamed;

import java.util.logging.Logger;

public class LabeledValue {
	
	@SuppressWarnings("unused") private final static Logger logger = Logger.getLogger(LabeledValue.class.getName());
	
	private String value;
	private String key;
	
	public LabeledValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public LabeledValue(String value) {
		this(null, value);
	}
	
	/**
	 * The field's key becomes the value; the key stays null.
	 */
	public LabeledValue(BaseField field) {
		this(field.getKey());
	}
	
	public String getValue() {
		return value;
	}
	
	public String getKey() {
		return key;
	}
	
	public boolean hasKey() {
		return StringUtils.isNotEmpty(key);
	}
	
	@Override
	public String toString() {
		return hasKey() ? (key + "\u00a6" + value) : value;
	}
	
	public static LabeledValue parse(String value) {
		if (value.contains("\u00a6")) {
			// The -1 limit keeps empty parts, so "k¦" gives key "k" and value ""; in "a¦b¦c", "c"
			// is ignored.
			String[] entry = value.split("\u00a6", -1);
			return new LabeledValue(entry[0], entry[1]);
		} else {
			return new LabeledValue(value);
		}
	}
	
}
