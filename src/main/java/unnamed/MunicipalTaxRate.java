/*
 * Holds one municipality's Steuerfuss index and Steuerfuss, as built by
 * IncomeTaxCalculator.buildMunicipalTaxRate, with getters for both and a reference to that
 * calculator.
 */
package unnamed;

public class MunicipalTaxRate {

    private double index;
    private double steuerfuss;

    final IncomeTaxCalculator owner;

    public MunicipalTaxRate(final IncomeTaxCalculator iTaxRateType, double dIndex,
            double dSteuerfuss) {
        this.owner = iTaxRateType;
        this.index = dIndex;
        this.steuerfuss = dSteuerfuss;
    }

    public double getIndex() {
        return index;
    }

    public double getSteuerfuss() {
        return steuerfuss;
    }
}
