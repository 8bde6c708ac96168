/*
 * Checks the computed fields of Annexe020Page in a freshly rebuilt declaration: travel costs per
 * vehicle and their total, the meal deduction and its cap, the maximum raised by two meals and
 * lowered by shift work, the locked subtotal and total with rent, and the warning on a
 * contribution over its limit. Each test installs the configuration and opens the page of a new
 * TaxData first, and removes the configuration after.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;

import unnamed.AppConfig;
import unnamed.AppType;
import unnamed.CantonCode;
import unnamed.FieldTableModel;
import unnamed.Rule;
import unnamed.SteType;
import unnamed.TableModel;
import unnamed.ValidationRule;

/**
 * Annex 2 of a new Neuchâtel declaration of 2015, set up as the declaration sets up its pages, with
 * the rates of the shipped tax data.
 */
class Annexe020PageTest {

	/** The configuration of the canton's program, as its start stores it. */
	private static final class NeConfig extends AppConfig {
		NeConfig() {
			super("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
			setSupportedLocales(new Locale("fr"));
			setUsingCommonModules(false);
		}

		static void install(AppConfig config) {
			// Sets AppConfig's static instance, so getInstance returns this configuration until
			// null is installed.
			instance = config;
		}
	}

	private Annexe020Page page;

	@BeforeEach
	void openPage() {
		// TaxData reads the configuration as it is built, so it is installed before the
		// declaration is made.
		NeConfig.install(new NeConfig());
		TaxData data = new TaxData(new InstanceContext(null));
		data.setTaxType(SteType.type_NP);
		data.rebuild();
		page = (Annexe020Page) data.getModule((byte) 4);
	}

	/** Other tests run without the module's configuration. */
	@AfterEach
	void forgetConfiguration() {
		NeConfig.install(null);
	}

	/** A car, 20 km a day on 220 days, and a motorbike, 10 km on 100 days. */
	private TableModel typeTwoTravelRows() {
		// Car: 20 km on 220 days is 4400 km; motorbike: 10 km on 100 days is 1000 km.
		TableModel travel = page.bindField(TaxKeys.ST_TRAVEL_TABLE);
		travel.getCell(0, TaxKeys.ST_VEHICLE).setValue(TravelCostCalculator.CAR);
		travel.getCell(0, TaxKeys.ST_KM_PER_DAY).setValue(20.0);
		travel.getCell(0, TaxKeys.ST_TRAVEL_DAYS).setValue(220.0);
		travel.getCell(1, TaxKeys.ST_VEHICLE).setValue(TravelCostCalculator.MOTORBIKE);
		travel.getCell(1, TaxKeys.ST_KM_PER_DAY).setValue(10.0);
		travel.getCell(1, TaxKeys.ST_TRAVEL_DAYS).setValue(100.0);
		return travel;
	}

	@Test
	void travelCostsAndTheirTotalFollowTheirInputs() {
		TableModel travel = typeTwoTravelRows();

		// 4400 km giving 3080 is 0.70 a km, and 1000 km giving 400 is 0.40 a km; the total adds
		// them to 3480.
		assertEquals(3080.0, travel.getCell(0, TaxKeys.ST_TRAVEL_COST).getAmount(), 0.001);
		assertEquals(400.0, travel.getCell(1, TaxKeys.ST_TRAVEL_COST).getAmount(), 0.001);
		assertEquals(3480.0, page.bindField(TaxKeys.ST_TRAVEL_TOTAL).getAmount(), 0.001);

		travel.getCell(0, TaxKeys.ST_KM_PER_DAY).setValue(10.0);
		// 10 km on 220 days is 2200 km at 0.70, 1540, plus the motorbike's 400 gives 1940.
		assertEquals(1940.0, page.bindField(TaxKeys.ST_TRAVEL_TOTAL).getAmount(), 0.001);
		assertTrue(page.bindField(TaxKeys.EG_TRAVEL_TOTAL).isEmpty());

		// 5500 km at 0.70 is 3849.9999999999995 as a double
		travel.getCell(0, TaxKeys.ST_KM_PER_DAY).setValue(25.0);
		// With only the car row left, 25 km on 220 days is 5500 km, and the deduction's text shows
		// 3850, rounded up rather than cut to 3849.
		travel.removeRow(1);
		assertEquals("3850", page.bindField(TaxKeys.ST_TRAVEL_DEDUCTION).getText());
	}

	/** Clearing a row's vehicle empties its cost, and the total no longer counts it. */
	@Test
	void aRowWhoseVehicleIsClearedNoLongerCounts() {
		TableModel travel = typeTwoTravelRows();
		// The cast to Object picks the setValue overload that takes an object, so null clears the
		// vehicle.
		travel.getCell(1, TaxKeys.ST_VEHICLE).setValue((Object) null);
		assertTrue(travel.getCell(1, TaxKeys.ST_TRAVEL_COST).isEmpty());
		assertEquals(3080.0, page.bindField(TaxKeys.ST_TRAVEL_TOTAL).getAmount(), 0.001);
	}

	/** The form definition's formulas: travel deduction, subtotal with the meals, rent total, total. */
	@Test
	void theLockedTotalsFollowTheTravelMealAndRentLines() {
		TableModel travel = typeTwoTravelRows();
		TableModel meals = page.bindField(TaxKeys.ST_MEALS_TABLE);
		meals.getCell(0, TaxKeys.ST_MEAL_FLAT_RATE).setText("15");
		meals.getCell(0, TaxKeys.ST_MEAL_DAYS).setValue(100.0);
		page.bindField(TaxKeys.ST_MONTHLY_RENT).setValue(500.0);
		page.bindField(TaxKeys.ST_RENT_MONTHS).setValue(6.0);

		// Travel 3480 plus meals at 15 on 100 days, 1500, gives the subtotal 4980; rent 500 for 6
		// months is 3000, and the total is 7980.
		assertEquals(3480.0, page.bindField(TaxKeys.ST_TRAVEL_DEDUCTION).getAmount(), 0.001);
		assertEquals(4980.0, page.bindField(TaxKeys.ST_EXPENSES_SUBTOTAL).getAmount(), 0.001);
		assertEquals(3000.0, page.bindField(TaxKeys.ST_RENT_TOTAL).getAmount(), 0.001);
		assertEquals(7980.0, page.bindField(TaxKeys.ST_EXPENSES_TOTAL).getAmount(), 0.001);

		travel.removeRow(1);
		// "six" is not a number, so the rent total empties, and with the car alone the total
		// equals the subtotal, 3080 plus 1500, 4580.
		page.bindField(TaxKeys.ST_RENT_MONTHS).setValue("six");
		assertEquals(4580.0, page.bindField(TaxKeys.ST_EXPENSES_SUBTOTAL).getAmount(), 0.001);
		assertTrue(page.bindField(TaxKeys.ST_RENT_TOTAL).isEmpty());
		assertEquals(4580.0, page.bindField(TaxKeys.ST_EXPENSES_TOTAL).getAmount(), 0.001);
		assertTrue(page.bindField(TaxKeys.EG_EXPENSES_TOTAL).isEmpty());
	}

	@Test
	void aMealDeductionOverItsMaximumIsCappedAndMarked() {
		TableModel meals = page.bindField(TaxKeys.ST_MEALS_TABLE);
		meals.getCell(0, TaxKeys.ST_MEAL_FLAT_RATE).setText("15");
		meals.getCell(0, TaxKeys.ST_MEAL_DAYS).setValue(100.0);
		// 15 on 100 days is 1500, under the 3200 maximum, so it counts in full and the maximum is
		// not marked.
		assertEquals(3200.0, meals.getCell(0, TaxKeys.ST_MEAL_MAX_DEDUCTION).getAmount(), 0.001);
		assertEquals(1500.0, page.foodExpSt1Calc.getAmount(), 0.001);
		assertFalse(meals.getCell(0, TaxKeys.ST_MEAL_MAX_DEDUCTION).isMarked());

		// 15 on 220 days is 3300, over 3200, so the deduction is capped at 3200 and the maximum is
		// marked.
		meals.getCell(0, TaxKeys.ST_MEAL_DAYS).setValue(220.0);
		assertEquals(3200.0, page.foodExpSt1Calc.getAmount(), 0.001);
		assertTrue(meals.getCell(0, TaxKeys.ST_MEAL_MAX_DEDUCTION).isMarked());

		// "Supprimer" on the only row empties it, but the maximum is the page's again
		new FieldTableModel(meals).clearRow(0);
		meals.getCell(0, TaxKeys.ST_MEAL_FLAT_RATE).setText("15");
		meals.getCell(0, TaxKeys.ST_MEAL_DAYS).setValue(300.0);
		// 15 on 300 days is 4500, capped at 3200 again after the row was cleared.
		assertEquals(3200.0, page.foodExpSt1Calc.getAmount(), 0.001);
	}

	@Test
	void twoMealsRaiseTheMaximumAndShiftWorkLowersIt() {
		TableModel meals = page.bindField(TaxKeys.ST_MEALS_TABLE);
		// A flat rate of 30 checks hasTwoMealsSt1, which doubles the maximum to 6400; 30 on 220
		// days, 6600, is capped there.
		meals.getCell(0, TaxKeys.ST_MEAL_FLAT_RATE).setText("30");
		meals.getCell(0, TaxKeys.ST_MEAL_DAYS).setValue(220.0);
		assertTrue(page.hasTwoMealsSt1.isChecked());
		assertEquals(6400.0, page.foodExpSt1Calc.getAmount(), 0.001);

		// 100 shift-work days set on module 2 give 1500, and the maximum drops by it: 6400 less
		// 1500 is 4900.
		page.getOrCreateValue("BA.SchichtArbeit_ST", (byte) 2).setValue(100.0);
		assertEquals(1500.0, page.schichtArbeitStPre.getAmount(), 0.001);
		assertEquals(4900.0, meals.getCell(0, TaxKeys.ST_MEAL_MAX_DEDUCTION).getAmount(), 0.001);
		assertEquals(4900.0, page.foodExpSt1Calc.getAmount(), 0.001);
		// The canteen table keeps a maximum of its own.
		assertEquals(1600.0, page.maxVerpflAbzugSt2.getAmount(), 0.001);
	}

	@Test
	void aContributionOverTheLegalMaximumIsWarnedOf() {
		// 7000 is over the limit: the warning's text ends with 6768 and the taxpayer's label.
		page.bindField(TaxKeys.ST_CONTRIBUTION).setValue(7000.0);
		List<ValidationRule> failures = new ArrayList<>();
		for (Rule rule : page.getRules())
			rule.validate(failures);
		ValidationRule warning = null;
		for (ValidationRule failure : failures)
			if (failure.getText().contains("cotisation"))
				warning = failure;
		assertTrue(warning.isWarning());
		assertTrue(warning.getText().endsWith("6768. (Le contribuable)"), warning.getText());

		// 6000 stays under the limit, so no failure mentions the contribution.
		page.bindField(TaxKeys.ST_CONTRIBUTION).setValue(6000.0);
		failures.clear();
		for (Rule rule : page.getRules())
			rule.validate(failures);
		for (ValidationRule failure : failures)
			assertFalse(failure.getText().contains("cotisation"), failure.getText());
	}
}
