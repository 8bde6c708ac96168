/*
 * Stores calculation figures per CalcKey and derives taxable amounts from them. Reads prefer a
 * BaseField registered for the key over the plain map. Writes go to that field if one exists, and
 * always to the map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class  ParameterValueStore
implements ValueAccessor {

    private static final Logger logger = Logger.getLogger(ParameterValueStore.class.getName());

    private final Map<CalcKey, BaseField> calculatedValues = new HashMap<CalcKey, BaseField>();

    private final Map<CalcKey, Object> plainValues = new HashMap<CalcKey, Object>();

    @Override
    public Object getValue(CalcKey key) {
        // A key with a BaseField answers from that field, even if the plain map holds a different
        // value.
        if (calculatedValues.containsKey(key)) {
            return this.calculatedValues.get(key).getValue();
        }
        return this.plainValues.get(key);
    }

    @Override
    public double getDouble(CalcKey key) {
        Object val = getValue(key);
        // Null and non-numeric values read as 0.0.
        if (val instanceof Number) {
            return ((Number) val).doubleValue();
        }
        return 0.0;
    }

    @Override
    public void setValue(CalcKey key, Object value) {

        if (this.calculatedValues.containsKey(key)) {
            this.calculatedValues.get(key).setValue(value);
        }
        this.plainValues.put(key, value);
    }

    @Override
    public void setDouble(CalcKey key, double value) {
        setValue(key, new Double(value));
    }

    @Override
    public double getTaxableLocal() {
        // Example: TaxableLocal 5000 with DeductedLocal null gives 5000; when both are null,
        // subtract returns null and this returns 0.0.
        Double temp = NullableMath.subtract(getValue(CalcKey.TaxableLocal),
                getValue(CalcKey.DeductedLocal));
        return temp != null ? temp.doubleValue() : 0.0;
    }

    @Override
    public Double getTaxableLocalWithNotTaxable() {
        // Returns null when all three values are null; TaxableLocal 10000, NotTaxableLocal 2000
        // and DeductedLocal 500 give 10000 - (2000 + 500) = 7500.
        return NullableMath.subtract(getValue(CalcKey.TaxableLocal),
                NullableMath.add(getValue(CalcKey.NotTaxableLocal),
                getValue(CalcKey.DeductedLocal)));
    }
}
