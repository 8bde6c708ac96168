/*
 * Rule that sets the tax year's begin and end dates from the tax year unit, or clears both when it
 * is empty.
 */
package unnamed;

import java.util.GregorianCalendar;

class TaxYearSync extends RuleBase {

    final TaxDeclaration declaration;

    public TaxYearSync(TaxDeclaration declaration) {
        this.declaration = declaration;
        addSource(declaration.taxYear);
        init();
    }

    @Override
    protected void apply() {
        if (declaration.taxYear.isEmpty()) {
            declaration.taxYearBegin.clear();
            declaration.taxYearEnd.clear();
        } else {
            int year = declaration.taxYear.getIntValue();
            // For 2023 this gives 2023-01-01 and 2023-12-31; a year outside 1 to 9999 makes
            // LocalDate throw.
            declaration.taxYearBegin.setDateParts(year, GregorianCalendar.JANUARY, 1);
            declaration.taxYearEnd.setDateParts(year, GregorianCalendar.DECEMBER, 31);
        }
    }

}
