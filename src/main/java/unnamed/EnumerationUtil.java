package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The DA-1 rates (the foreign withholding tax credited at a flat rate) by country and kind of
 * revenue, read from the resource da1rates.properties (key country.kind[.instrument][.domicile],
 * the most specific key that exists wins), and the options of a range of rates.
 */
public final class EnumerationUtil {

	private static final Logger LOG = Logger.getLogger(EnumerationUtil.class.getName());

	private static Properties rates;

	private EnumerationUtil() {
	}

	/**
	 * The rate of a country and kind of revenue, or null when the table holds none.
	 */
	public static RateResult lookup(String countryCode, TaxRate taxRate, InstrumentType instrumentType, Domicile domicile) {
		if (countryCode == null || taxRate == null) {
			return null;
		}
		String base = countryCode.trim().toUpperCase(Locale.ROOT) + "." + taxRate.getCode();
		List<String> keys = new ArrayList<String>();
		if (instrumentType != null && domicile != null)
			keys.add(base + "." + instrumentType.name() + "." + domicile.name());
		if (instrumentType != null)
			keys.add(base + "." + instrumentType.name());
		if (domicile != null)
			keys.add(base + "." + domicile.name());
		keys.add(base);
		for (String key : keys) {
			String value = getRates().getProperty(key);
			if (value != null) {
				return new RateResult(Double.parseDouble(value.trim()));
			}
		}
		return null;
	}

	/**
	 * Fills the options with the values from start to end (inclusive when the flag is set) in the
	 * given steps, codes and labels written with the pattern.
	 */
	public static void fill(EnumerationData data, BigDecimal start, BigDecimal end, boolean inclusive, BigDecimal step, String format) {
		List<String> values = new ArrayList<String>();
		if (start != null && end != null && step != null && step.signum() > 0) {
			DecimalFormat pattern = new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.ROOT));
			for (BigDecimal v = start; inclusive ? v.compareTo(end) <= 0 : v.compareTo(end) < 0; v = v.add(step)) {
				values.add(pattern.format(v));
			}
		}
		String[] entries = values.toArray(new String[0]);
		data.setEntries(entries, entries.clone());
	}

	private static synchronized Properties getRates() {
		if (rates == null) {
			rates = new Properties();
			try (InputStream in = EnumerationUtil.class.getResourceAsStream("da1rates.properties")) {
				if (in != null) {
					rates.load(in);
				}
			} catch (IOException e) {
				LOG.log(Level.WARNING, "DA-1 rates not readable", e);
			}
		}
		return rates;
	}
}
