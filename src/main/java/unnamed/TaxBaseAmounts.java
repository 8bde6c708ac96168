/*
 * Immutable pair of income and wealth amounts; calculateKirchensteuerBases fills it with the
 * church tax sums per base.
 */
package unnamed;

final class TaxBaseAmounts {

    public final double incomeAmount;
    public final double wealthAmount;

    protected TaxBaseAmounts(double income, double wealth) {
        incomeAmount = income;
        wealthAmount = wealth;
    }

}
