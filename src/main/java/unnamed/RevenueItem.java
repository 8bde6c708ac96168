package unnamed;

import java.util.Date;

/**
 * One revenue of a security in the tax period: when it was paid, its taxable part and its part
 * exempt from tax (each null when there is none).
 */
public interface RevenueItem {

    Date getPayDate();

    Double getTaxableAmount();

    Double getExemptAmount();
}
