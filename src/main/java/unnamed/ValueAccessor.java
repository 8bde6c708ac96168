package unnamed;

/**
 * Zugriff auf die Berechnungsergebnisse für einen Steuerbetrag.
 */
public interface ValueAccessor {

    Object getValue(CalcKey key);

    /**
     * The primitive getters cannot signal a missing value. Use getValue when null matters.
     */
    double getDouble(CalcKey key);

    void setValue(CalcKey key, Object value);

    void setDouble(CalcKey key, double value);

    double getTaxableLocal();

    Double getTaxableLocalWithNotTaxable();
}
