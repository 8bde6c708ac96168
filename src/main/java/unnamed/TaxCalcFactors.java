package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The factors of the tax calculation component, each mapped to the field of the declaration that
 * gives its value. While the calculation runs (start to stop) the table follows the fields: a
 * factor whose field changes is marked changed, so the component reads it again, and a factor that
 * is a field of the component takes the value of its field.
 */
public class TaxCalcFactors {

	private final Map<Object, BaseField> factors = new LinkedHashMap<Object, BaseField>();

	private final Map<Object, Boolean> changed = new LinkedHashMap<Object, Boolean>();

	private final PropertyChangeListener fieldListener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			for (Map.Entry<Object, BaseField> entry : factors.entrySet()) {
				if (entry.getValue() == evt.getSource()) {
					changed.put(entry.getKey(), Boolean.TRUE);
					copy(entry.getKey(), entry.getValue());
				}
			}
		}
	};

	private boolean running;

	/**
	 * Maps a factor to the field of its value; a null factor (not known to the component) is
	 * skipped.
	 */
	public void put(Object factor, BaseField value) {
		if (factor == null) {
			return;
		}
		BaseField old = factors.put(factor, value);
		if (running) {
			if (old != null) {
				old.removeListener(fieldListener);
			}
			if (value != null) {
				value.addListener(fieldListener);
			}
			copy(factor, value);
		}
		changed.put(factor, Boolean.TRUE);
	}

	private static void copy(Object factor, BaseField value) {
		if (factor instanceof BaseField) {
			((BaseField) factor).setValue((value != null) ? value.getValue() : null);
		}
	}

	public BaseField get(Object factor) {
		return factors.get(factor);
	}

	/**
	 * True when the factor's field changed since the component last read it (see clearChanged).
	 */
	public boolean isChanged(Object factor) {
		return Boolean.TRUE.equals(changed.get(factor));
	}

	public void clearChanged(Object factor) {
		changed.put(factor, Boolean.FALSE);
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * The calculation starts: the table follows its fields.
	 */
	public void start() {
		if (running) {
			return;
		}
		running = true;
		for (Map.Entry<Object, BaseField> entry : factors.entrySet()) {
			if (entry.getValue() != null) {
				entry.getValue().addListener(fieldListener);
			}
			copy(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * The calculation ends: the table stops following its fields.
	 */
	public void stop() {
		if (!running) {
			return;
		}
		running = false;
		for (BaseField field : factors.values()) {
			if (field != null) {
				field.removeListener(fieldListener);
			}
		}
	}

	public void dispose() {
		stop();
		factors.clear();
		changed.clear();
	}
}
