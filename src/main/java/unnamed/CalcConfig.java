package unnamed;

import com.beltavia.utc.calc.core.TaxCalcConfig;

import java.math.BigDecimal;

/**
 * The job-expense configuration of one module and tax year: the mileage tiers of the commute, the
 * meal and stay limits and the flat rates of the main and side jobs. WorkExpenseCalculator reads
 * it from the module constants.
 */
public interface CalcConfig extends TaxCalcConfig
{
	MileageTier[] getBaseTiers();

	MileageTier[] getBicycleTiers();

	MileageTier[] getMotorcycleTiers();

	MileageTier[] getCarTiers();

	BigDecimal getUpperLimit();

	BigDecimal getLowerLimit();

	/**
	 * Meals away from home where the employer subsidizes them (canteen).
	 */
	ExpenseLimit getMealHalfDay();

	/**
	 * Meals away from home without a subsidy.
	 */
	ExpenseLimit getMealFullDay();

	ExpenseLimit getShiftHalf();

	ExpenseLimit getShiftFull();

	/**
	 * Weekly stay away from home, subsidized and not.
	 */
	ExpenseLimit getWeekendHalf();

	ExpenseLimit getWeekendFull();

	/**
	 * Weekly stay less the meals, that is the evening meal.
	 */
	ExpenseLimit getWeekendNetOfMeals();

	BigDecimal getUnlimitedAmount();

	FlatRateParameters getMainJobFlatRate();

	FlatRateParameters getMainJobLumpSum();

	FlatRateParameters getFurtherEducation();

	FlatRateParameters getSideJobFlatRate();

	/**
	 * The working days of a year, by which yearly limits are divided into daily amounts.
	 */
	BigDecimal getMaxWorkingDays();

	BigDecimal getFireServiceExemption();
}
