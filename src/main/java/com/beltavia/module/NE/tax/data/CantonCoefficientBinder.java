/*
 * Keeps a numeric field in step with a combo field by looking up the combo's display text in a
 * fixed table of coefficients per canton code. A match is written to the target; a miss clears it.
 * The constructor fills the table, registers as a property-change listener on the combo and
 * applies the current text at once, so the target is set even before any change. Every later
 * change event on the combo reapplies the lookup until dispose unregisters the listener and drops
 * both field references.
 */
package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import com.beltavia.app.tool.Disposable;

import unnamed.ComboField;
import unnamed.DoubleValue;

class CantonCoefficientBinder implements Disposable, PropertyChangeListener {

	private ComboField source;
	private DoubleValue target;
	/**
	 * Lookup is by exact, case-sensitive display text, for example "GE" gives 115.0 and "ge" finds
	 * nothing and clears the target.
	 */
	private Map<String, Double> cantonRates;

	final GenevaTaxSection owner;

	@SuppressWarnings("unused")
	public CantonCoefficientBinder(GenevaTaxSection section, ComboField source, DoubleValue target) {
		owner = section;
		this.source = source;
		this.target = target;
		populateCantonRates();
		// The table must be filled before the listener is added and the first apply runs, since
		// applyCantonRate reads it.
		this.source.addPropertyChangeListener(this);
		applyCantonRate();
	}

	/*
	 * Coefficient per canton code.
	 */
	private void populateCantonRates() {
		cantonRates = new HashMap<String, Double>();
		cantonRates.put("", Double.valueOf(100.0));
		cantonRates.put("AG", Double.valueOf(85.0));
		cantonRates.put("AI", Double.valueOf(110.0));
		cantonRates.put("AR", Double.valueOf(70.0));
		cantonRates.put("BE", Double.valueOf(100.0));
		cantonRates.put("BL", Double.valueOf(260.0));
		cantonRates.put("BS", Double.valueOf(105.0));
		cantonRates.put("FR", Double.valueOf(110.0));
		cantonRates.put("GE", Double.valueOf(115.0));
		cantonRates.put("GL", Double.valueOf(75.0));
		cantonRates.put("GR", Double.valueOf(115.0));
		cantonRates.put("JU", Double.valueOf(90.0));
		cantonRates.put("LU", Double.valueOf(95.0));
		cantonRates.put("NW", Double.valueOf(95.0));
		cantonRates.put("OW", Double.valueOf(100.0));
		cantonRates.put("SG", Double.valueOf(80.0));
		cantonRates.put("SH", Double.valueOf(100.0));
		cantonRates.put("SO", Double.valueOf(225.0));
		cantonRates.put("SZ", Double.valueOf(80.0));
		cantonRates.put("TG", Double.valueOf(70.0));
		cantonRates.put("TI", Double.valueOf(115.0));
		cantonRates.put("UR", Double.valueOf(90.0));
		cantonRates.put("VD", Double.valueOf(80.0));
		cantonRates.put("VS", Double.valueOf(145.0));
		cantonRates.put("ZG", Double.valueOf(110.0));
		cantonRates.put("ZH", Double.valueOf(90.0));
		cantonRates.put("AU", Double.valueOf(100.0));
	}

	@Override
	public void dispose() {
		// After dispose both fields are null, so unregistering first keeps later change events
		// from reaching applyCantonRate with null fields; the null check makes a second dispose
		// call harmless.
		if (source != null) {
			source.removePropertyChangeListener(this);
		}
		this.source = null;
		this.target = null;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		applyCantonRate();
	}

	private void applyCantonRate() {
		double rate = 0;
		String canton = source.getDisplayText();
		// containsKey decides between writing a value and clearing, so any text missing from the
		// table, including null, leaves the target empty rather than at zero.
		if (cantonRates.containsKey(canton)) {
			rate = cantonRates.get(canton).doubleValue();
			target.setValue(rate);
		} else {
			target.clear();
		}
	}
}
