/*
 * Immutable value pairing a commune identifier with its cantonal and communal debt interest
 * amounts; the input processor builds one per commune and reads back only the two amounts.
 */
package unnamed;

import java.math.BigDecimal;

class InterestShares {

    private final String uuid;
    private final BigDecimal cantonalInterest;
    private final BigDecimal communalInterest;

    public InterestShares(String a_uuid, BigDecimal a_cantonalInterest, BigDecimal a_communalInterest) {
        super();
        uuid = a_uuid;
        cantonalInterest = a_cantonalInterest;
        communalInterest = a_communalInterest;
    }

    public BigDecimal getCantonalInterest() {
        return cantonalInterest;
    }

    public BigDecimal getCommunalInterest() {
        return communalInterest;
    }
}
