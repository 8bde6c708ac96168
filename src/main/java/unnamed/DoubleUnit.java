/*
 * Wraps a nullable Double in a UnitBase tagged UnitType.DOUBLE, and getValue hands it to
 * NumericUnit callers as a primitive that reads 0 while the unit is empty.
 */
package unnamed;

/**
 * A unit holding a double.
 */
public final class DoubleUnit extends UnitBase implements NumericUnit {

    public DoubleUnit() {
        super(UnitType.DOUBLE);
    }

    public Double getDouble() {
        return (Double) super.getRawValue();
    }

    /**
     * The value, 0 when empty.
     */
    @Override
    public double getValue() {
        return isEmpty() ? 0 : getDouble().doubleValue();
    }

    public void setDouble(final Double value) {
        super.setRawValue(value);
    }

    /**
     * Stores the value only when db is true and empties the unit otherwise, so
     * setDoubleOrClear(2.5, false) leaves getValue returning 0.
     */
    public void setDoubleOrClear(final double value, final boolean db) {
        if (db) {
            setDouble(Double.valueOf(value));
        } else {
            clear();
        }
    }
}
