/*
 * Computes weekday-stay catering amounts and caps for each CateringItem, using meal rates and
 * limits from getServiceConfig() together with the inherited helpers computeRatedTax,
 * computeBaseTax, getAmount and reduceByTaxDays. calculate is the single entry point. Per-meal
 * items read day counts and declared amounts from CalcInput. Combined items (CATERING, STANDARD)
 * also read the input and cap the result through the other methods here. requires tells the
 * registry which weekday-stay factors this service reads.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class CateringCalc
        extends AmountRateTaxService
        implements CateringCalculator
{

    public CateringCalc(ITaxRegistry aRegistry, CalcConfig aConfig)
    {
        super(aRegistry, aConfig);
    }

    @Override
    public BigDecimal calculate(CateringItem aItem,
            IUtcTaxGlobalsCH aRates, IUtcPersonalRevenue aPerson, CalcInput aInput)
    {
        // Each meal kind is tied to one config rate: subsidized to the half-day meal rate,
        // unsubsidized to the full-day meal rate, and dinner to the weekend-net-of-meals rate. The
        // rated, MAX_ and RATE_ cases and cateringTotal all repeat this mapping, so any change
        // must be made in every place.
        switch (aItem)
        {
            case CATERING_SUBSIDIZED:
                return computeRatedTax(getServiceConfig().getMealHalfDay(), aRates, aInput,
                    aInput.getCateringDaysSubsidized(), aInput.getCateringSubsidized());
            case CATERING_UNSUBSIDIZED:
                return computeRatedTax(getServiceConfig().getMealFullDay(), aRates, aInput,
                    aInput.getCateringDaysUnsubsidized(), aInput.getCateringUnsubsidized());
            case CATERING_DINNER:
                return computeRatedTax(getServiceConfig().getWeekendNetOfMeals(), aRates, aInput,
                    aInput.getWeekdayStayCateringDaysDinner(), aInput.getWeekdayStayCateringDinner());
            case CATERING:
                return cateringTotal(aRates,aInput);
            case MAX_CATERING_SUBSIDIZED:
                return computeBaseTax(getServiceConfig().getMealHalfDay(), aRates, aInput);
            case MAX_CATERING_UNSUBSIDIZED:
                return computeBaseTax(getServiceConfig().getMealFullDay(), aRates, aInput);
            case MAX_CATERING_DINNER:
                return computeBaseTax(getServiceConfig().getWeekendNetOfMeals(), aRates, aInput);
            case RATE_CATERING_SUBSIDIZED:
                return getAmount(getServiceConfig().getMealHalfDay(), aRates);
            case RATE_CATERING_UNSUBSIDIZED:
                return getAmount(getServiceConfig().getMealFullDay(), aRates);
            case RATE_CATERING_DINNER:
                return getAmount(getServiceConfig().getWeekendNetOfMeals(), aRates);
            // These two cases pass the declared expenses through the hook methods, which return
            // them unchanged here.
            case ACCOMMODATION_EFFECTIVE:
                return cateringRate(aRates,aInput.getWeekdayStayAccommodationExpenses());
            case TRANSPORT_EFFECTIVE:
                return transportRate(aRates,aInput.getWeekdayStayTransportExpenses());
            case MAXIMUM:
                return maximumCatering(aRates);
            case STANDARD:
                return standardCatering(aRates,aInput);
            // Unlisted items yield null, so callers must handle a null result.
            default:
                return null;
        }
    }

    /**
     * Caps the config upper limit by the tax days known to the rate globals.
     */
    protected BigDecimal maximumCatering(IUtcTaxGlobalsCH aRates)
    {
        return reduceByTaxDays(aRates,getServiceConfig().getUpperLimit());
    }

    /**
     * Sums subsidized and unsubsidized meals and caps that sum by one meal base. It then adds
     * dinner, capped by its own base. For example, with subsidized 800, unsubsidized 1200, a
     * full-day base of 1500, dinner 300 and a dinner base of 400, the result is min(2000, 1500) +
     * min(300, 400) = 1800.
     */
    protected BigDecimal cateringTotal(IUtcTaxGlobalsCH aRates, CalcInput aInput)
    {
        BigDecimal aSubsidized = aInput.getCateringSubsidized();
        BigDecimal aUnsubsidized = aInput.getCateringUnsubsidized();
        BigDecimal aDinner = aInput.getWeekdayStayCateringDinner();

        BigDecimal aTotal = DecimalMath.add(aSubsidized,aUnsubsidized);

        // Any unsubsidized amount selects the full-day cap, even when a subsidized amount is also
        // present. Only when it is null does the half-day cap apply.
        if(aUnsubsidized != null)
            aTotal = DecimalMath.min(aTotal,computeBaseTax(getServiceConfig().getMealFullDay(), aRates, aInput));
        else
            aTotal = DecimalMath.min(aTotal,computeBaseTax(getServiceConfig().getMealHalfDay(), aRates, aInput));
        aTotal = DecimalMath.add(aTotal,DecimalMath.min(aDinner,computeBaseTax(getServiceConfig().getWeekendNetOfMeals(), aRates, aInput)));

        return aTotal;
    }

    /**
     * Hook that returns the given accommodation expenses unchanged, so subclasses can apply a
     * rate.
     */
    protected BigDecimal cateringRate(IUtcTaxGlobalsCH aRates, BigDecimal aRate)
    {
        return aRate;
    }

    /**
     * Hook that returns the given transport expenses unchanged, so subclasses can apply a rate.
     */
    protected BigDecimal transportRate(IUtcTaxGlobalsCH aRates, BigDecimal aRate)
    {
        return aRate;
    }


    /**
     * Adds the effective accommodation, effective transport and catering factors from the input,
     * then caps the sum at maximumCatering.
     */
    protected BigDecimal standardCatering(IUtcTaxGlobalsCH aRates, CalcInput aInput)
    {
        BigDecimal aAmount = DecimalMath.add(aInput.getWeekdayStayAccommodationEffective(),aInput.getWeekdayStayTransportEffective());
        aAmount = DecimalMath.add(aAmount, aInput.getWeekdayStayCatering());
        return DecimalMath.min(aAmount, maximumCatering(aRates));
    }

    /**
     * Returns true for the weekday-stay factor ids below and false for any other CalcFactorId.
     * Only ids that are not a CalcFactorId fall through to the superclass.
     */
    @Override
    public boolean requires(IUtcId aId)
    {
        if (aId instanceof CalcFactorId)
        {
            switch ((CalcFactorId) aId)
            {
                case WeekdayStayAccommodationEffective:
                case WeekdayStayAccommodationExpenses:
                case WeekdayStayTransportEffective:
                case WeekdayStayTransportExpenses:
                case WeekdayStayCateringDaysSubsidized:
                case WeekdayStayCateringDaysUnsubsidized:
                case WeekdayStayCateringDaysDinner:
                case WeekdayStayCateringSubsidized:
                case WeekdayStayCateringUnsubsidized:
                case WeekdayStayCateringDinner:
                case WeekdayStayCatering:
                    return true;
                default:
                    return false;
            }
        }
        return super.requires(aId);
    }
}
