/*
 * Renders a record's value as a string, optionally replaced by localized text from the
 * "ComboBoxValues" bundle. evalDOMValue splits the format into a type and trimmed parameters and
 * passes "enum" formats to formatEnum; any other type is logged and the raw string kept.
 * formatEnum returns the raw value whenever a lookup fails.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.StringType;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A string type whose value can be formatted as an enum text
 * from the "ComboBoxValues" bundle.
 * 
 */
public class EnumStringType extends StringType {

	private static final Logger logger = Logger.getLogger(EnumStringType.class.getName());


	private static final String[] EMPTY = new String[0];


	/**
	 * {@inheritDoc}
	 * @see StringType#evalDOMValue(DataContext, Locale)
	 */
	@Override
	protected String evalDOMValue(final DataContext record, final Locale locale)
	{
		Object val = eval(record);
		String strVal = null;
		if (val != null) {
			strVal = val.toString();
			if (getFormat() != null) {
				String format = getFormat();
				String formatType;
				String params[];
				
				// For "enum(country, short)" the type is "enum" and params are
				// ["country","short"]; the last character is dropped as the closing parenthesis.
				int paramsStart = format.indexOf("(");
				if (paramsStart < 0) {
					formatType = format.trim();
					params = EMPTY;
				}
				else {
					formatType = format.substring(0, paramsStart).trim();
					params = format.substring(paramsStart + 1, format.length() - 1).split(",");
					for (int ii = 0; ii < params.length; ii++) {
						params[ii] = params[ii].trim();
					}
				}
				
				if ("enum".equals(formatType)) {
					strVal = formatEnum(locale, params, strVal);
				}
				else {
					logger.warning("Unknown format: " + getFormat());
				}
			}
		}
		return strVal;
	}


	/** Format an enum value.
	 * 
	 */
	private String formatEnum(final Locale locale, final String[] params, final Object value)
	{
		try {
			if (params.length == 0) {
				throw new IllegalArgumentException("must provide enum key");
			}
			String key = params[0];
			// Without a second parameter, the text after the separator is used.
			String variant = (params.length > 1) ? params[1] : "long";
			BundleChain bundle = BundleChain.getBundle("ComboBoxValues");
			String retVal = null;
			try {
				// With key "country" and value "DE", "country.DE" is looked up first; if it is
				// missing, "country" alone is tried.
				retVal = bundle.getString(key + "." + value, locale);
			} catch (MissingResourceException mrex) {
				retVal = bundle.getString(key, locale);
			}
			int separatorIndex = retVal.indexOf("¦");
			// For "X¦Long text", short gives "X" and long gives "Long text"; no separator, one at
			// index 0, or an unknown variant leaves the text whole.
			if (separatorIndex > 0) {
				if ("long".equals(variant)) {
					retVal = retVal.substring(separatorIndex + 1).trim();
				}
				else if ("short".equals(variant)) {
					retVal = retVal.substring(0, separatorIndex).trim();
				}
				else {
					logger.warning("Unknown enum variant: " + variant);
				}
			}

			return retVal;
		}
		catch (Throwable thr) {
			StringBuilder pl = new StringBuilder();
			for (String s : params) {
				if (pl.length() > 0) {
					pl.append(",");
				}
				pl.append(s);
			}
			logger.log(Level.WARNING, "Enum format failed: params = [" + pl.toString() + "], value = "
					+ value, thr);

			return String.valueOf(value);
		}
	}


    /** Diagnostic method for <code>EnumStringType</code>.
     * 
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(getClass().getName());
        sb.append("[");
        sb.append("]");
        return sb.toString();
    }
    
}
