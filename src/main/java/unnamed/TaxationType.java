/*
 * Four taxation types, each carrying the fixed string that getValue returns, such as t-family for
 * Family.
 */
package unnamed;

public enum TaxationType {

    Single("t-single"),
    Family("t-family"),
    Splitting("t-splitting"),
    SingleWithChildren("t-single-children");

    private final String m_value;

    TaxationType(String value) {
        m_value = value;
    }

    public String getValue() {
        return m_value;
    }

}
