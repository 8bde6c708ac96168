/*
 * Declares the work expense inputs that the expense services read: BigDecimal amounts, day counts,
 * distances and prices, plus one boolean for bicycle use. The getters follow the order of the
 * CalcFactorId keys. The two defaults return null for the base amount and surcharge, so an
 * implementation need not provide them.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * The work expense inputs of a declaration, as the expense services read them.
 */
public interface CalcInput {
    BigDecimal getWorkDaysInYear();

    BigDecimal getTransportPublicExpenses();

    BigDecimal getTransportPublicEffective();

    /**
     * This is the only primitive getter, so bicycle use cannot be left unset, while the BigDecimal
     * inputs are references that can be.
     */
    boolean isTransportBikeUsed();

    BigDecimal getTransportBikeDays();

    BigDecimal getTransportBike();

    BigDecimal getTransportDistanceCar();

    BigDecimal getTransportDistanceMotorbike();

    BigDecimal getTransportPriceCar();

    BigDecimal getTransportPriceMotorbike();

    BigDecimal getTransportCar();

    BigDecimal getTransportMotorbike();

    BigDecimal getTransportMotorVehicle();

    BigDecimal getCateringDaysSubsidized();

    BigDecimal getCateringDaysUnsubsidized();

    BigDecimal getCateringSubsidized();

    BigDecimal getCateringUnsubsidized();

    BigDecimal getCateringShiftDaysSubsidized();

    BigDecimal getCateringShiftDaysUnsubsidized();

    BigDecimal getCateringShiftSubsidized();

    BigDecimal getCateringShiftUnsubsidized();

    BigDecimal getWeekdayStayCateringDaysSubsidized();

    BigDecimal getWeekdayStayCateringDaysUnsubsidized();

    BigDecimal getWeekdayStayCateringDaysDinner();

    BigDecimal getWeekdayStayCateringSubsidized();

    BigDecimal getWeekdayStayCateringUnsubsidized();

    BigDecimal getWeekdayStayCateringDinner();

    BigDecimal getWeekdayStayCatering();

    BigDecimal getWeekdayStayAccommodationEffective();

    BigDecimal getWeekdayStayAccommodationExpenses();

    BigDecimal getWeekdayStayTransportEffective();

    BigDecimal getWeekdayStayTransportExpenses();

    /**
     * This is a factor rather than an amount. Apart from it, the further-education group follows
     * the flat, effective and expenses pattern of the groups below.
     */
    BigDecimal getFurtherReductionFactor();

    BigDecimal getFurtherFlat();

    BigDecimal getFurtherEffective();

    BigDecimal getFurtherExpenses();

    BigDecimal getFurther();

    BigDecimal getQualificationFlat();

    BigDecimal getQualificationEffective();

    BigDecimal getQualificationExpenses();

    BigDecimal getSidelineFlat();

    BigDecimal getSidelineEffective();

    BigDecimal getSidelineExpenses();

    BigDecimal getReentryEffective();

    BigDecimal getReentryExpenses();

    BigDecimal getAssociationFeeEffective();

    BigDecimal getAssociationFeeExpenses();

    /*
     * The personal base tax inputs are not recorded by the declaration of this program; they read
     * as not given.
     */

    default BigDecimal getBaseAmount() {
        // Returning null rather than zero keeps an input that was not given apart from an entered
        // 0.
        return null;
    }

    default BigDecimal getBaseSurcharge() {
        return null;
    }
}
