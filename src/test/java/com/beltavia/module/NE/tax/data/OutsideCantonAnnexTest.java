package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;

import unnamed.AppConfig;
import unnamed.AppType;
import unnamed.CantonCode;
import unnamed.Rule;
import unnamed.ValidationRule;

/**
 * A building in another canton, as the card list of annex 5 adds it to a new declaration: its
 * listeners keep the deductions and the imputed rent, its rules ask for what a filled entry lacks.
 */
class OutsideCantonAnnexTest {

	/** The program's configuration, as the start sets it: Neuchâtel, natural persons, 2015. */
	static class Config extends AppConfig {
		Config() {
			super("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
		}

		static void install(AppConfig config) {
			instance = config;
		}
	}

	private OutsideCantonAnnex entry;

	@BeforeEach
	void addEntry() {
		Config.install(new Config());
		TaxData declaration = new TaxData(new InstanceContext(null));
		declaration.rebuild();
		entry = (OutsideCantonAnnex) declaration.getHomeSection().addEntry();
	}

	@AfterEach
	void reset() {
		Config.install(null);
	}

	@Test
	void flatDeductionIsTheRateOfTheRentUnlessTheCostsAreHigher() {
		entry.bindField(AnnexKeys.grossRent).setValue(30000.0);
		assertEquals(3000.0, entry.bindField(AnnexKeys.flatDeduction).getAmount());

		entry.bindField(AnnexKeys.higherFlatRate).setChecked(true);
		assertEquals(6000.0, entry.bindField(AnnexKeys.flatDeduction).getAmount());

		// costs equal to the limit already take the place of the flat deduction
		entry.bindField(AnnexKeys.actualCosts).setValue(6000.0);
		assertTrue(entry.bindField(AnnexKeys.flatDeduction).isEmpty());
		assertEquals(6000.0, entry.bindField(AnnexKeys.actualDeduction).getAmount());
	}

	@Test
	void imputedRentFollowsTheScaledWealthOnlyWhileTheOwnerLivesThere() {
		entry.bindField(AnnexKeys.taxableWealth).setValue(2500000.0);
		assertEquals(67000.0, entry.bindField(AnnexKeys.scaledAmount).getAmount(), 0.001);

		entry.bindField(AnnexKeys.parcelId).setChecked(true);
		assertEquals(67000.0, entry.bindField(AnnexKeys.imputedRent).getAmount(), 0.001);

		entry.bindField(AnnexKeys.farm).setChecked(true);
		assertFalse(entry.bindField(AnnexKeys.imputedRent).isLinked());
		assertTrue(entry.bindField(AnnexKeys.imputedRent).isEmpty());
	}

	@Test
	void anEmptyEntryPassesAndAStartedOneAsksForItsLocation() {
		assertTrue(failures().isEmpty());

		entry.bindField(AnnexKeys.street).setText("Rue du Lac 1");
		List<String> messages = new ArrayList<String>();
		for (ValidationRule failure : failures()) {
			messages.add(failure.getText());
		}
		assertTrue(messages.toString().contains("Lieu de situation non rempli"), messages.toString());
	}

	private List<ValidationRule> failures() {
		List<ValidationRule> failures = new ArrayList<ValidationRule>();
		for (Rule rule : entry.getRules()) {
			rule.validate(failures);
		}
		return failures;
	}
}
