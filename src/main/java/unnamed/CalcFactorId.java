/*
 * Gives each work expense input an IUtcId whose key is a fixed string that getKey returns. The
 * constants run in groups: working days; public transport, bicycle and motor vehicle transport;
 * catering on normal, shift and weekday-stay days; stay accommodation and transport; then further
 * education, qualification, side-line, re-entry and association-fee amounts.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

/**
 * The ids of the work expense inputs ({@link CalcInput}); the key is the input's name.
 */
public enum CalcFactorId implements IUtcId {
    /**
     * Each key is the constant's name with its first letter lower-cased, e.g. TransportBikeDays
     * has the key transportBikeDays; changing a key changes the string getKey hands to every user
     * of the id.
     */
    WorkDaysInYear("workDaysInYear"),
    TransportPublicExpenses("transportPublicExpenses"),
    TransportPublicEffective("transportPublicEffective"),
    TransportBikeUsed("transportBikeUsed"),
    TransportBikeDays("transportBikeDays"),
    TransportBike("transportBike"),
    TransportDistanceCar("transportDistanceCar"),
    TransportDistanceMotorbike("transportDistanceMotorbike"),
    TransportPriceCar("transportPriceCar"),
    TransportPriceMotorbike("transportPriceMotorbike"),
    TransportCar("transportCar"),
    TransportMotorbike("transportMotorbike"),
    TransportMotorVehicle("transportMotorVehicle"),
    CateringDaysSubsidized("cateringDaysSubsidized"),
    CateringDaysUnsubsidized("cateringDaysUnsubsidized"),
    CateringSubsidized("cateringSubsidized"),
    CateringUnsubsidized("cateringUnsubsidized"),
    CateringShiftDaysSubsidized("cateringShiftDaysSubsidized"),
    CateringShiftDaysUnsubsidized("cateringShiftDaysUnsubsidized"),
    CateringShiftSubsidized("cateringShiftSubsidized"),
    CateringShiftUnsubsidized("cateringShiftUnsubsidized"),
    WeekdayStayCateringDaysSubsidized("weekdayStayCateringDaysSubsidized"),
    WeekdayStayCateringDaysUnsubsidized("weekdayStayCateringDaysUnsubsidized"),
    WeekdayStayCateringDaysDinner("weekdayStayCateringDaysDinner"),
    WeekdayStayCateringSubsidized("weekdayStayCateringSubsidized"),
    WeekdayStayCateringUnsubsidized("weekdayStayCateringUnsubsidized"),
    WeekdayStayCateringDinner("weekdayStayCateringDinner"),
    WeekdayStayCatering("weekdayStayCatering"),
    WeekdayStayAccommodationEffective("weekdayStayAccommodationEffective"),
    WeekdayStayAccommodationExpenses("weekdayStayAccommodationExpenses"),
    WeekdayStayTransportEffective("weekdayStayTransportEffective"),
    WeekdayStayTransportExpenses("weekdayStayTransportExpenses"),
    FurtherReductionFactor("furtherReductionFactor"),
    FurtherFlat("furtherFlat"),
    FurtherEffective("furtherEffective"),
    FurtherExpenses("furtherExpenses"),
    Further("further"),
    QualificationFlat("qualificationFlat"),
    QualificationEffective("qualificationEffective"),
    QualificationExpenses("qualificationExpenses"),
    SidelineFlat("sidelineFlat"),
    SidelineEffective("sidelineEffective"),
    SidelineExpenses("sidelineExpenses"),
    /**
     * The re-entry group lists its effective and expenses ids before the flat one, unlike the
     * groups around it; code that depends on ordinal() or values() order sees this order.
     */
    ReentryEffective("reentryEffective"),
    ReentryExpenses("reentryExpenses"),
    ReentryFlat("reentryFlat"),
    AssociationFeeFlat("associationFeeFlat"),
    AssociationFeeEffective("associationFeeEffective"),
    AssociationFeeExpenses("associationFeeExpenses");

    /**
     * Set once per constant at construction; since the keys follow the distinct constant names, no
     * two constants share a key.
     */
    private final String key;

    CalcFactorId(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }
}
