package unnamed;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What selects the DA-1 rates of a security: the country of its revenue, the kind of revenue, its
 * instrument types and whom the rates apply to. Written into the data as a key
 * (country;taxRate;instrumentTypes;domicile) and read back with parse; the options it gives are
 * the rates from 0 to the rate the DA-1 table holds, in steps of one percent.
 */
public class EnumerationInstructions {

	private static final String SEPARATOR = ";";

	private final String countryCode;

	private final TaxRate taxRate;

	private final Set<InstrumentType> instrumentTypes;

	private final Domicile domicile;

	public EnumerationInstructions(String countryCode, TaxRate taxRate, Set<InstrumentType> instrumentTypes, Domicile domicile) {
		this.countryCode = countryCode;
		this.taxRate = taxRate;
		this.instrumentTypes = instrumentTypes;
		this.domicile = domicile;
	}

	/**
	 * The instructions of a key, or null for none (null or empty key).
	 */
	public static EnumerationInstructions parse(String key) {
		if (key == null || key.trim().isEmpty()) {
			return null;
		}
		String[] parts = key.split(SEPARATOR, -1);
		String country = parts.length > 0 && !parts[0].isEmpty() ? parts[0] : null;
		TaxRate rate = parts.length > 1 && !parts[1].isEmpty() ? TaxRate.valueOf(parts[1]) : null;
		Set<InstrumentType> types = null;
		if (parts.length > 2 && !parts[2].isEmpty()) {
			types = new LinkedHashSet<InstrumentType>();
			for (String type : parts[2].split(",")) {
				types.add(InstrumentType.valueOf(type));
			}
		}
		Domicile domicile = parts.length > 3 && !parts[3].isEmpty() ? Domicile.valueOf(parts[3]) : null;
		return new EnumerationInstructions(country, rate, types, domicile);
	}

	/**
	 * True when the instructions select nothing: no country or no kind of revenue.
	 */
	public boolean isEmpty() {
		return countryCode == null || countryCode.trim().isEmpty() || taxRate == null;
	}

	public String getKey() {
		StringBuilder key = new StringBuilder();
		key.append(countryCode == null ? "" : countryCode).append(SEPARATOR);
		key.append(taxRate == null ? "" : taxRate.name()).append(SEPARATOR);
		if (instrumentTypes != null) {
			String sep = "";
			for (InstrumentType type : instrumentTypes) {
				key.append(sep).append(type.name());
				sep = ",";
			}
		}
		key.append(SEPARATOR).append(domicile == null ? "" : domicile.name());
		return key.toString();
	}

	public String getCountryCode() {
		return countryCode;
	}

	public TaxRate getTaxRate() {
		return taxRate;
	}

	public Set<InstrumentType> getInstrumentTypes() {
		return instrumentTypes == null ? null : Collections.unmodifiableSet(instrumentTypes);
	}

	public Domicile getDomicile() {
		return domicile;
	}

	public BigDecimal getStart() {
		return BigDecimal.ZERO;
	}

	/**
	 * The rate of the DA-1 table (0 when it holds none).
	 */
	public BigDecimal getEnd() {
		InstrumentType type = instrumentTypes != null && instrumentTypes.size() == 1 ? instrumentTypes.iterator().next() : null;
		RateResult result = EnumerationUtil.lookup(countryCode, taxRate, type, domicile);
		return result == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(result.getRate()));
	}

	public BigDecimal getStep() {
		return BigDecimal.ONE;
	}

	/**
	 * The pattern of the option texts.
	 */
	public String getFormat() {
		return "0.##";
	}
}
