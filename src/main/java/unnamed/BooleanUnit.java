/*
 * Wraps a UnitBase of type BOOLEAN and keeps the value as a raw Boolean.
 */
package unnamed;

/**
 * A unit holding a boolean.
 */
public final class BooleanUnit extends UnitBase {

    public BooleanUnit() {
        super(UnitType.BOOLEAN);
    }

    public Boolean getBoolean() {
        return (Boolean) super.getRawValue();
    }

    /**
     * The value, false when empty.
     */
    public boolean isTrue() {
        return !isEmpty() && getBoolean().booleanValue();
    }

    public void setBoolean(final Boolean value) {
        super.setRawValue(value);
    }

    /**
     * Stores the value when db is true; otherwise clears the unit instead of storing false.
     */
    public void setBooleanOrClear(final boolean value, final boolean db) {
        if (db) {
            setBoolean(Boolean.valueOf(value));
        } else {
            clear();
        }
    }
}
