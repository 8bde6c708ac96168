/*
 * Withholding types, each with a stored code; matches tells whether a given value equals that
 * code.
 */
package unnamed;

public enum WithholdingType {

    RefundWithholdingPrevYear("vstprevyear"),
    RefundWithholdingCurrentYear("vst"),
    SourceTaxPaid("srctax"),    
    PrePayments("prepaid"),
    OverdueFine("overduefine"),
    CompensationsPreviousYears("compprevyear");

    private final String m_value;


    WithholdingType(String value) {
        m_value = value;
    }


    public boolean matches(Object value) {

        // Compares with String.equals, so null or a value that is not a String never matches.
        return m_value.equals(value);
    }
}
