package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Null-tolerant arithmetic on Objects expected to be Numbers. A non-Number argument is logged as a
 * warning and yields null.
 */
public class NullableMath {

    private static final Logger logger = Logger.getLogger(NullableMath.class.getName());

    /**
     * Methode zum Addieren eines Summanden auf einen Betrag. Ist nur einer der
     * Werte gesetzt, wird dieser zurückgegeben; im Fehlerfall null.
     *
     * @param sum Der ursprüngliche Wert
     * @param summand Der Summand
     * @return Die Summe oder null, wenn beide Werte null sind oder ein Wert
     * keine Zahl ist
     */
    public static Double add(Object sum, Object summand) {
        try {
            if (sum != null && summand != null) {
                // The == -0.0 test is also true for 0.0, so every zero result comes back as a new
                // 0.0.
                return normalizeNegativeZero(new Double(((Number) sum).doubleValue() + ((Number) summand).doubleValue()));
            } else if (sum != null) {
                return normalizeNegativeZero(new Double(((Number) sum).doubleValue()));
            } else if (summand != null) {
                return normalizeNegativeZero(new Double(((Number) summand).doubleValue()));
            } else {
                return null;
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Unexpected ", ex);
            return null;
        }
    }

    /**
     * Null items are skipped, and the result is null only if every item is null. Example:
     * sumAll(null, 5, null) gives 5.0.
     */
    public static Double sumAll(Object first, Object... extra) {
        Double sum = NullableMath.add(null, first);
        for (Object o : extra) {
            sum = NullableMath.add(sum, o);
        }
        return sum;
    }

    public static Double divide(Object sum, Object summand) {
        try {
            if (sum == null || summand == null) {
                return null;
            }
            // A zero divisor gives null instead of Infinity or NaN. Here "summand" is the divisor.
            if (((Number) summand).doubleValue() == 0.0) {
                return null;
            }
            return NullableMath.normalizeNegativeZero(new Double(((Number) sum).doubleValue() / ((Number) summand).doubleValue()));
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Unexpected ", ex);
            return null;
        }
    }

    public static Double subtract(Object minuend, Object subtrahend) {
        try {
            if (minuend != null) {
                if (subtrahend != null) {
                    return NullableMath.normalizeNegativeZero(new Double(((Number) minuend).doubleValue() - ((Number) subtrahend).doubleValue()));
                } else {
                    // A missing subtrahend returns the minuend as it is. This branch and the next
                    // skip normalizeNegativeZero.
                    return new Double(((Number) minuend).doubleValue());
                }
            } else if (subtrahend != null) {
                // A missing minuend counts as 0. Example: subtract(null, 30) gives -30.0.
                return new Double(-((Number) subtrahend).doubleValue());
            }
            return null;
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Unexpected ", ex);
            return null;
        }
    }

    /**
     * Normalisiert einen negativen Null-Wert.
     */
    private static Double normalizeNegativeZero(Double value) {
        if (value != null && value.doubleValue() == -0.0) {
            return new Double(0.0);
        }
        return value;
    }

    /**
     * Liefert den Wert zurück, wenn er grösser als Null ist, andernfalls Null.
     *
     * Wenn der Wert null ist, wird null zurückgegeben.
     *
     * @param value Ein Wert
     * @return Den Wert, wenn er grösser als Null ist, oder andernfalls Null
     */
    public static Double nonNegative(Double value) {
        if (value != null) {
            // Zero and negative values become 0.0. Example: -5 gives 0.0. A positive value is
            // returned as the same instance.
            return value.doubleValue() > 0.0 ? value : 0.0;
        }
        return null;
    }

    /**
     * Rundet eine Zahl auf die im Parameter angegebene Anzahl von Dezimalen.
     *
     * Wenn der Wert null ist, wird null zurückgegeben.
     *
     * @param value Die zu rundende Zahl
     * @param decimals Anzahl Dezimalen
     * @return Der gerundete Wert oder null.
     */
    public static Double roundToDecimals(Double value, int decimals) {
        // The number of decimals is converted to a NumberRoundingMode by NumberRoundingMode.forDecimals.
        return NullableMath.roundToPrecision(value, NumberRoundingMode.forDecimals(decimals));
    }

    /**
     * Rundet eine Zahl gemäss dem angegebenen Rundungsmodus.
     *
     * Wenn der Wert null ist, wird null zurückgegeben.
     * @param value Die zu rundende Zahl
     * @param roundingMode Der Rundungsmodus
     * @return Der gerundete Wert oder null.
     */
    public static Double roundToPrecision(Double value, NumberRoundingMode roundingMode) {
        if (value != null) {
            return new Double(DoubleValue.round(value.doubleValue(), roundingMode));
        }
        return null;
    }
}
