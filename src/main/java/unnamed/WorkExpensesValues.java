/*
 * Supplies the work-expense factors of the calculation as a CalcInput, with each getter reading
 * one CalcFactorId key through the inherited decimal helper. Day counts, unit prices, effective
 * amounts, expenses and flat amounts are separate keys, so the class never multiplies days by
 * rates, caps effective amounts or sums categories; any such derivation happens in the caller.
 * Only the bike flag is turned into a primitive boolean, and every decimal value comes back as
 * read, null included.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

public class WorkExpensesValues extends AbstractValueAccessor implements CalcInput {
  private static final Logger logger = Logger.getLogger(WorkExpensesValues.class.getName());
  /**
   * Built once from all CalcFactorId constants; findId returns null for a name it does not hold.
   */
  private static final Map<String,IUtcId> idMap = indexById(CalcFactorId.values());
  public static final IUtcId findId(String name) {
    return idMap.get(name);
  }

  public WorkExpensesValues(final GlobalsStore globals, final DataContext dataContext) {
    super(globals, dataContext);
  }

  @Override
  public BigDecimal getWorkDaysInYear() {
    // The working-day count is returned as a BigDecimal and is not rounded or turned into an
    // integer.
    return readDecimal(CalcFactorId.WorkDaysInYear);
  }

  @Override
  public BigDecimal getTransportPublicExpenses() {
    // Public-transport expenses and the effective amount below come from separate keys, and
    // neither is bounded by the other here.
    return readDecimal(CalcFactorId.TransportPublicExpenses);
  }

  @Override
  public BigDecimal getTransportPublicEffective() {
    return readDecimal(CalcFactorId.TransportPublicEffective);
  }

  @Override
  public boolean isTransportBikeUsed() {
    // True only when the read yields Boolean.TRUE, so a missing flag means the bike is not used.
    return Boolean.TRUE.equals(readBoolean(CalcFactorId.TransportBikeUsed));
  }

  @Override
  public BigDecimal getTransportBikeDays() {
    // The bike day count is read separately from the bike amount returned by getTransportBike;
    // this class does not multiply them.
    return readDecimal(CalcFactorId.TransportBikeDays);
  }

  @Override
  public BigDecimal getTransportBike() {
    return readDecimal(CalcFactorId.TransportBike);
  }

  @Override
  public BigDecimal getTransportDistanceCar() {
    // Car and motorbike distances are read on their own; the prices below are separate keys and
    // are not applied to them here.
    return readDecimal(CalcFactorId.TransportDistanceCar);
  }

  @Override
  public BigDecimal getTransportDistanceMotorbike() {
    return readDecimal(CalcFactorId.TransportDistanceMotorbike);
  }

  @Override
  public BigDecimal getTransportPriceCar() {
    return readDecimal(CalcFactorId.TransportPriceCar);
  }

  @Override
  public BigDecimal getTransportPriceMotorbike() {
    return readDecimal(CalcFactorId.TransportPriceMotorbike);
  }

  @Override
  public BigDecimal getTransportCar() {
    // The car, motorbike and motor-vehicle amounts, here and below, are stored values and not
    // totals computed from one another.
    return readDecimal(CalcFactorId.TransportCar);
  }

  @Override
  public BigDecimal getTransportMotorbike() {
    return readDecimal(CalcFactorId.TransportMotorbike);
  }

  @Override
  public BigDecimal getTransportMotorVehicle() {
    return readDecimal(CalcFactorId.TransportMotorVehicle);
  }

  @Override
  public BigDecimal getCateringDaysSubsidized() {
    // Catering day counts and the catering amounts further down come from distinct keys, so
    // subsidized and unsubsidized figures never mix here.
    return readDecimal(CalcFactorId.CateringDaysSubsidized);
  }

  @Override
  public BigDecimal getCateringDaysUnsubsidized() {
    return readDecimal(CalcFactorId.CateringDaysUnsubsidized);
  }

  @Override
  public BigDecimal getCateringSubsidized() {
    return readDecimal(CalcFactorId.CateringSubsidized);
  }

  @Override
  public BigDecimal getCateringUnsubsidized() {
    return readDecimal(CalcFactorId.CateringUnsubsidized);
  }

  @Override
  public BigDecimal getCateringShiftDaysSubsidized() {
    // Shift catering follows the same split into day counts and amounts, with no link to the plain
    // catering keys above.
    return readDecimal(CalcFactorId.CateringShiftDaysSubsidized);
  }

  @Override
  public BigDecimal getCateringShiftDaysUnsubsidized() {
    return readDecimal(CalcFactorId.CateringShiftDaysUnsubsidized);
  }

  @Override
  public BigDecimal getCateringShiftSubsidized() {
    return readDecimal(CalcFactorId.CateringShiftSubsidized);
  }

  @Override
  public BigDecimal getCateringShiftUnsubsidized() {
    return readDecimal(CalcFactorId.CateringShiftUnsubsidized);
  }

  @Override
  public BigDecimal getWeekdayStayCateringDaysSubsidized() {
    // The weekday-stay catering day counts, including dinner days, are read separately from the
    // amounts that follow.
    return readDecimal(CalcFactorId.WeekdayStayCateringDaysSubsidized);
  }

  @Override
  public BigDecimal getWeekdayStayCateringDaysUnsubsidized() {
    return readDecimal(CalcFactorId.WeekdayStayCateringDaysUnsubsidized);
  }

  @Override
  public BigDecimal getWeekdayStayCateringDaysDinner() {
    return readDecimal(CalcFactorId.WeekdayStayCateringDaysDinner);
  }

  @Override
  public BigDecimal getWeekdayStayCateringSubsidized() {
    return readDecimal(CalcFactorId.WeekdayStayCateringSubsidized);
  }

  @Override
  public BigDecimal getWeekdayStayCateringUnsubsidized() {
    return readDecimal(CalcFactorId.WeekdayStayCateringUnsubsidized);
  }

  @Override
  public BigDecimal getWeekdayStayCateringDinner() {
    return readDecimal(CalcFactorId.WeekdayStayCateringDinner);
  }

  /**
   * The overall weekday-stay catering value has its own key and is not the sum of the three
   * component getters above.
   */
  @Override
  public BigDecimal getWeekdayStayCatering() {
    return readDecimal(CalcFactorId.WeekdayStayCatering);
  }

  @Override
  public BigDecimal getWeekdayStayAccommodationEffective() {
    // The accommodation effective amount and expenses below are separate keys, with no comparison
    // between them.
    return readDecimal(CalcFactorId.WeekdayStayAccommodationEffective);
  }

  @Override
  public BigDecimal getWeekdayStayAccommodationExpenses() {
    return readDecimal(CalcFactorId.WeekdayStayAccommodationExpenses);
  }

  @Override
  public BigDecimal getWeekdayStayTransportEffective() {
    // The transport figures for weekday stays are independent of the commuting transport keys
    // above.
    return readDecimal(CalcFactorId.WeekdayStayTransportEffective);
  }

  @Override
  public BigDecimal getWeekdayStayTransportExpenses() {
    return readDecimal(CalcFactorId.WeekdayStayTransportExpenses);
  }

  @Override
  public BigDecimal getFurtherReductionFactor() {
    // The reduction factor is returned as read; nothing in this class applies it to any amount.
    return readDecimal(CalcFactorId.FurtherReductionFactor);
  }

  @Override
  public BigDecimal getFurtherFlat() {
    return readDecimal(CalcFactorId.FurtherFlat);
  }

  @Override
  public BigDecimal getFurtherEffective() {
    return readDecimal(CalcFactorId.FurtherEffective);
  }

  @Override
  public BigDecimal getFurtherExpenses() {
    return readDecimal(CalcFactorId.FurtherExpenses);
  }

  @Override
  public BigDecimal getFurther() {
    // The further value comes from its own key, not from the flat, effective or expenses getters
    // above.
    return readDecimal(CalcFactorId.Further);
  }

  @Override
  public BigDecimal getQualificationFlat() {
    // The qualification flat, effective and expense amounts are each read separately, and no
    // choice between flat and effective is made here.
    return readDecimal(CalcFactorId.QualificationFlat);
  }

  @Override
  public BigDecimal getQualificationEffective() {
    return readDecimal(CalcFactorId.QualificationEffective);
  }

  @Override
  public BigDecimal getQualificationExpenses() {
    return readDecimal(CalcFactorId.QualificationExpenses);
  }

  @Override
  public BigDecimal getSidelineFlat() {
    // The sideline flat, effective and expense amounts, like the qualification ones, are passed
    // through without selection.
    return readDecimal(CalcFactorId.SidelineFlat);
  }

  @Override
  public BigDecimal getSidelineEffective() {
    return readDecimal(CalcFactorId.SidelineEffective);
  }

  @Override
  public BigDecimal getSidelineExpenses() {
    return readDecimal(CalcFactorId.SidelineExpenses);
  }

  @Override
  public BigDecimal getReentryEffective() {
    // The re-entry and association fee getters below each pair an effective amount with an expense
    // amount read from distinct keys.
    return readDecimal(CalcFactorId.ReentryEffective);
  }

  @Override
  public BigDecimal getReentryExpenses() {
    return readDecimal(CalcFactorId.ReentryExpenses);
  }

  @Override
  public BigDecimal getAssociationFeeEffective() {
    return readDecimal(CalcFactorId.AssociationFeeEffective);
  }

  @Override
  public BigDecimal getAssociationFeeExpenses() {
    return readDecimal(CalcFactorId.AssociationFeeExpenses);
  }
}
