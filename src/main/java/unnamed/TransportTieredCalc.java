/*
 * Transport calculation whose car rate is a distance-weighted average across all car tiers instead
 * of a single bracket lookup. Everything else is inherited.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class TransportTieredCalc
    extends TransportTaxCalc
{
    public TransportTieredCalc(ITaxRegistry aRegistry, CalcConfig aConfig)
    {
        super(aRegistry, aConfig);
    }

    @Override
    protected BigDecimal carRate(IUtcTaxGlobalsCH aRates,
            IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        BigDecimal aDistance = aInput.getTransportDistanceCar();
        MileageTier[] aBrackets = getServiceConfig().getCarTiers();
        // Distances whose whole part is zero or less, or a null distance, use the first tier's
        // rate; this assumes at least one tier.
        if ((aDistance != null) && (aDistance.longValue() > 0))
        {
            // Sum each tier's share of the distance times its rate, then average over the distance
            BigDecimal aRate = null;
            BigDecimal aRemainder = aDistance;

            // Example with tiers of 10000 km at 0.70 and 20000 km at 0.50, and a distance of
            // 15000: the first tier adds 7000 and leaves 5000, the second adds 2500 and stops,
            // giving 9500 / 15000 ≈ 0.633.
            for(MileageTier aBracket : aBrackets)
            {
                aRate = DecimalMath.add(aRate, DecimalMath.multiply(DecimalMath.min(aRemainder,aBracket.getDistance()),aBracket.getRatePerKm()));

                // A tier with no distance ends the loop after its share has been added.
                if(aBracket.getDistance() == null)
                    break;

                if(DecimalMath.compare(aRemainder, aBracket.getDistance()) > 0)
                    aRemainder = DecimalMath.subtract(aRemainder, aBracket.getDistance());
                else
                    break;
            }
            aRate = DecimalMath.divide(aRate,aDistance);
            return aRate;
        }
        else
            return aBrackets[0].getRatePerKm();
    }

}
