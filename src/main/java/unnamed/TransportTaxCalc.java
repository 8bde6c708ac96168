/*
 * Computes commuting transport deductions for each TransportExpenseType using tier tables and
 * limits from getServiceConfig() and the inherited bracket helpers. calculate dispatches each type
 * to one protected method. Caps come either from reduceByTaxDays on a config limit or from the top
 * value of a tier table. standard adds the public, bike and motor-vehicle factors from the input
 * and caps the total at the lower limit. requires lists the transport factors this service reads.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class TransportTaxCalc
        extends BracketTaxService
        implements TransportCalculator
{
    public TransportTaxCalc(ITaxRegistry aRegistry, CalcConfig aConfig)
    {
        super(aRegistry,aConfig);
    }

    @Override
    public BigDecimal calculate(TransportExpenseType aType, IUtcTaxGlobalsCH aRates,
            IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        // Any type not listed returns null.
        switch(aType)
        {
            case BIKE_LIMIT:
                return bikeLimit(aRates,aPerson,aInput);
            case BIKE:
                return bike(aRates,aPerson,aInput);
            case CAR:
                return car(aRates,aPerson,aInput);
            case CAR_RATE:
                return carRate(aRates,aPerson,aInput);
            case MOTORBIKE:
                return motorbike(aRates,aPerson,aInput);
            case MOTORBIKE_RATE:
                return motorbikeRate(aRates,aPerson,aInput);
            case PUBLIC_EFFECTIVE:
                return publicEffective(aRates,aPerson,aInput);
            case MOTOR_VEHICLE:
                return motorVehicle(aRates,aPerson,aInput);
            case MOTOR_VEHICLE_LIMIT:
                return motorVehicleLimit(aRates,aPerson,aInput);
            case STANDARD:
                return standard(aRates,aPerson,aInput);
            default:
                return null;
        }
    }

    /**
     * Yearly bike cap: the top bicycle tier value, reduced by tax days.
     */
    protected BigDecimal bikeLimit(IUtcTaxGlobalsCH aRates,
            IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        BigDecimal aLimit = getTopBracketValue(aRates,getServiceConfig().getBicycleTiers());

        return reduceByTaxDays(aRates,aLimit);
    }

    /**
     * Daily bike amount: the top bicycle tier value divided by the input's yearly work days, or by
     * the config's maximum working days when the input gives none. For example, 700 / 220 is about
     * 3.18 per day.
     */
    protected BigDecimal bikeAmount(IUtcTaxGlobalsCH aRates,
            IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        BigDecimal aBase = getTopBracketValue(aRates,getServiceConfig().getBicycleTiers());

        if(aInput.getWorkDaysInYear() != null)
            return DecimalMath.divide(aBase,aInput.getWorkDaysInYear());
        else
            return DecimalMath.divide(aBase,getServiceConfig().getMaxWorkingDays());
    }

    /**
     * Motor-vehicle cap: the config upper limit, reduced by tax days.
     */
    protected BigDecimal motorVehicleLimit(IUtcTaxGlobalsCH aRates,
            IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        return reduceByTaxDays(aRates,getServiceConfig().getUpperLimit());
    }

    /**
     * Overall transport cap: the config lower limit, reduced by tax days.
     */
    protected BigDecimal standardLimit(IUtcTaxGlobalsCH aRates,
            IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        return reduceByTaxDays(aRates,getServiceConfig().getLowerLimit());
    }

    /**
     * Returns null when no bike is used. With a day count, the result is the daily amount times
     * the days, capped by bikeLimit; for example, 3.18 × 100 = 318 against a 700 cap gives 318.
     * Without a day count, it is the full bikeLimit.
     */
    protected BigDecimal bike(IUtcTaxGlobalsCH aRates,
            IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        if (aInput.isTransportBikeUsed())
        {
            if(aInput.getTransportBikeDays() != null)
            {
                BigDecimal aAmount = bikeAmount(aRates,aPerson,aInput);
                BigDecimal aLimit = bikeLimit(aRates,aPerson,aInput);

                return DecimalMath.min(DecimalMath.multiply(aAmount,aInput.getTransportBikeDays()),aLimit);
            }
            return bikeLimit(aRates,aPerson,aInput);
        }
        return null;
    }

    /**
     * Distance times price, scaled through multiplyAmount by the car tier rate that
     * findBracketRate picks for that distance.
     */
    protected BigDecimal car(IUtcTaxGlobalsCH aRates,
            IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        return DecimalMath.multiplyAmount( DecimalMath.multiply(aInput.getTransportDistanceCar(),aInput.getTransportPriceCar())
                 ,findBracketRate(aRates, getServiceConfig().getCarTiers(), aInput.getTransportDistanceCar()));
    }

    /**
     * Car tier value looked up for the car distance; TransportTieredCalc overrides this to blend
     * the tiers.
     */
    protected BigDecimal carRate(IUtcTaxGlobalsCH aRates,
            IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        return findBracketValue(aRates, getServiceConfig().getCarTiers(), aInput.getTransportDistanceCar());
    }

    /**
     * Plain distance times price, with no tier scaling, unlike car.
     */
    protected BigDecimal motorbike(IUtcTaxGlobalsCH aRates,
            IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        return DecimalMath.multiply(aInput.getTransportDistanceMotorbike(),aInput.getTransportPriceMotorbike());
    }

    protected BigDecimal motorbikeRate(IUtcTaxGlobalsCH aRates,
            IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        return findBracketValue(aRates, getServiceConfig().getMotorcycleTiers(), aInput.getTransportDistanceMotorbike());
    }

    /**
     * Declared car plus motorbike amounts, capped by motorVehicleLimit.
     */
    protected BigDecimal motorVehicle(IUtcTaxGlobalsCH aRates,
            IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        BigDecimal aAmount = DecimalMath.add(aInput.getTransportCar(),aInput.getTransportMotorbike());

        return DecimalMath.min(aAmount,motorVehicleLimit(aRates,aPerson,aInput));
    }

    /**
     * Public transport expenses capped by the top base tier value. Absent expenses are returned as
     * null without any cap lookup.
     */
    protected BigDecimal publicEffective(IUtcTaxGlobalsCH aRates,
            IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        BigDecimal aExpenses = aInput.getTransportPublicExpenses();
        if (aExpenses != null)
        {
            return DecimalMath.min(aExpenses,getTopBracketValue(aRates,getServiceConfig().getBaseTiers()));
        }
        return aExpenses;
    }

    /**
     * Adds effective public transport, bike and motor-vehicle factors, then caps the sum by
     * standardLimit.
     */
    protected BigDecimal standard(IUtcTaxGlobalsCH aRates,
            IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        BigDecimal aAmount = DecimalMath.add(aInput.getTransportPublicEffective(),aInput.getTransportBike());
        aAmount = DecimalMath.add(aAmount,aInput.getTransportMotorVehicle());

        return DecimalMath.min(aAmount,standardLimit(aRates,aPerson,aInput));
    }

    /**
     * Returns true for the transport ids below and false for other CalcFactorIds. Only ids that
     * are not a CalcFactorId reach the superclass.
     */
    @Override
    public boolean requires(IUtcId aId)
    {
        if (aId instanceof CalcFactorId)
        {
            switch ((CalcFactorId) aId)
            {
                case TransportPublicEffective:
                case TransportPublicExpenses:
                case TransportBikeUsed:
                case TransportBike:
                case TransportCar:
                case TransportDistanceCar:
                case TransportDistanceMotorbike:
                case TransportMotorbike:
                case TransportMotorVehicle:
                case TransportPriceCar:
                case TransportPriceMotorbike:
                    return true;
                default:
                    return false;
            }
        }
        return super.requires(aId);
    }
}
