/*
 * Attaches a map of named values to one Location. accumulate adds decimal increments under a key,
 * and isEmpty reports whether neither the values nor the location hold anything.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Regroupe des valeurs de répartition pour un domicile (location).
 */
class RepartitionDomicil {

	/**
	 * Shared instance whose location has all three parts null, so isEmpty is true as long as no
	 * non-null value is stored in it.
	 */
	public static final RepartitionDomicil EMPTY = new RepartitionDomicil(new Location(null, null, null));
	private final Location location;
	private final Map<String, Object> values = new HashMap<>();


	public RepartitionDomicil(final Location location) {
		this.location = location;
	}


	public Location getLocation() {
		return location;
	}


	public Object getValue(final String key) {
		return values.get(key);
	}


	public void setValue(final String key, final Object value) {
		values.put(key, value);
	}


	public void accumulate(final String key, final BigDecimal increment) {
		// The stored value is cast to BigDecimal, so a key already holding a non-decimal value
		// throws ClassCastException. The increment and the previous value, which is null on first
		// use, go to DecimalMath.add.
		setValue(key, DecimalMath.add(increment, (BigDecimal) getValue(key)));
	}


	public boolean isEmpty() {
		// A key mapped to null counts as absent, so setting values only to null leaves the object
		// empty.
		for (final Object o : values.values()) {
			if (o != null) {
				return false;
			}
		}
		if (location != null && !location.isEmpty()) {
			return false;
		}
		return true;
	}


	@Override
	public String toString() {
		return "RepartitionDomicil [location=" + location + "]";
	}


}
