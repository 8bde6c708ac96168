package unnamed;

import java.util.Date;

/**
 * A revenue of a security held at a nominal value (a bond): its nominal value and its revenue.
 */
public class NominalValueRecord implements RevenueItem {

    private final Date payDate;
    private final Double nominalValue;
    private final Double taxableAmount;
    private final Double exemptAmount;

    public NominalValueRecord(Date payDate, Double nominalValue, Double taxableAmount, Double exemptAmount) {
        this.payDate = payDate;
        this.nominalValue = nominalValue;
        this.taxableAmount = taxableAmount;
        this.exemptAmount = exemptAmount;
    }

    @Override
    public Date getPayDate() {
        return payDate;
    }

    public Double getNominalValue() {
        return nominalValue;
    }

    @Override
    public Double getTaxableAmount() {
        return taxableAmount;
    }

    @Override
    public Double getExemptAmount() {
        return exemptAmount;
    }
}
