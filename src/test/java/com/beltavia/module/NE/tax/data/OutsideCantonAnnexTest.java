/*
 * Drives one building entry of annex 5 through a declaration rebuilt under the NE 2015
 * configuration; each test starts with one entry the list added itself. Values set on an entry's
 * fields fire its listeners, which fill the flat, actual and maintenance deductions, the scaled
 * amount and the imputed rent. The list sums its entries' taxable wealth into its wealth total and
 * keeps RowCount in step with its entries. Other tests show that rows of the list's directory
 * table add and remove entries, that a serialized or imported declaration keeps its entries and
 * their listeners, and that the entry's rules report what a started entry lacks.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;

import unnamed.AppConfig;
import unnamed.AppType;
import unnamed.CantonCode;
import unnamed.ExportDialog;
import unnamed.Rule;
import unnamed.ValidationRule;

/**
 * A building in another canton, as the card list of annex 5 adds it to a new declaration: its
 * listeners keep the deductions and the imputed rent, its rules ask for what a filled entry lacks.
 */
class OutsideCantonAnnexTest {

	/** The program's configuration, as the start sets it: Neuchâtel, natural persons, 2015. */
	static class Config extends AppConfig {
		/**
		 * FormFormulasTest and PageTotalsTest install this same Config, so all three see one
		 * configuration.
		 */
		Config() {
			super("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
			setSupportedLocales(new Locale("fr"));
			setUsingCommonModules(true);
		}

		/**
		 * Writes AppConfig's shared instance field; reset passes null so no configuration stays in
		 * place between tests.
		 */
		static void install(AppConfig config) {
			instance = config;
		}
	}

	private TaxData declaration;
	private OutsideCantonAnnexes list;
	private OutsideCantonAnnex entry;

	@BeforeEach
	void addEntry() {
		Config.install(new Config());
		declaration = new TaxData(new InstanceContext(null));
		declaration.rebuild();
		list = declaration.getOutsideCantonAnnexes();
		// Each test starts with exactly this one entry, which the RowCount test relies on when it
		// expects 1.
		entry = (OutsideCantonAnnex) list.addEntry();
	}

	@AfterEach
	void reset() {
		Config.install(null);
	}

	@Test
	void flatDeductionIsTheRateOfTheRentUnlessTheCostsAreHigher() {
		entry.bindField(AnnexKeys.grossRent).setValue(30000.0);
		// The flat deduction is 10% of the gross rent, 30000 giving 3000; with the higher rate
		// checked it is 20%, giving 6000.
		assertEquals(3000.0, entry.bindField(AnnexKeys.flatDeduction).getAmount());

		entry.bindField(AnnexKeys.higherFlatRate).setChecked(true);
		assertEquals(6000.0, entry.bindField(AnnexKeys.flatDeduction).getAmount());

		// costs equal to the limit already take the place of the flat deduction
		entry.bindField(AnnexKeys.actualCosts).setValue(6000.0);
		// With costs of 6000, equal to the 6000 limit, the flat deduction is emptied and the costs
		// become the actual deduction.
		assertTrue(entry.bindField(AnnexKeys.flatDeduction).isEmpty());
		assertEquals(6000.0, entry.bindField(AnnexKeys.actualDeduction).getAmount());
	}

	@Test
	void theMaintenanceDeductionFollowsTheFlatDeductionAlsoWhenItIsCleared() {
		entry.bindField(AnnexKeys.grossRent).setValue(30000.0);
		entry.bindField(AnnexKeys.actualCosts).setValue(2000.0);
		// Costs of 2000 stay under the 3000 flat deduction, so maintenance takes the flat 3000;
		// costs of 5000 exceed it, and maintenance is cleared rather than kept at its old amount.
		assertEquals(3000.0, entry.bindField(AnnexKeys.maintenanceDeduction).getAmount());

		entry.bindField(AnnexKeys.actualCosts).setValue(5000.0);
		assertTrue(entry.bindField(AnnexKeys.maintenanceDeduction).isEmpty());
	}

	@Test
	void imputedRentFollowsTheScaledWealthOnlyWhileTheOwnerLivesThere() {
		entry.bindField(AnnexKeys.taxableWealth).setValue(2500000.0);
		// Taxable wealth of 2,500,000 gives a scaled amount of 67000.
		assertEquals(67000.0, entry.bindField(AnnexKeys.scaledAmount).getAmount(), 0.001);

		entry.bindField(AnnexKeys.parcelId).setChecked(true);
		// Checking parcelId links the imputed rent to the scaled amount; checking farm afterwards
		// unlinks it and empties it.
		assertEquals(67000.0, entry.bindField(AnnexKeys.imputedRent).getAmount(), 0.001);

		entry.bindField(AnnexKeys.farm).setChecked(true);
		assertFalse(entry.bindField(AnnexKeys.imputedRent).isLinked());
		assertTrue(entry.bindField(AnnexKeys.imputedRent).isEmpty());
	}

	@Test
	void theListTotalsTheTaxableWealthOfItsBuildings() {
		entry.bindField(AnnexKeys.taxableWealth).setValue(100000.0);
		list.addEntry().bindField(AnnexKeys.taxableWealth).setValue(50000.0);
		// The second entry is added after the first was valued, and the total counts both: 100000
		// + 50000 = 150000.
		assertEquals(150000.0, list.bindField(AnnexListKeys.wealthTotal).getAmount());
	}

	@Test
	void theBuildingAndItsCostsComeBackWhenTheFileIsReopened() throws Exception {
		entry.bindField(AnnexKeys.street).setText("Rue du Lac 1");
		entry.bindField(AnnexKeys.costGrid).appendRow();
		entry.bindField(AnnexKeys.costGrid).getCell(0, AnnexKeys.company).setText("Dupont SA");
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		declaration.serialize(new DataOutputStream(file));

		TaxData reopened = new TaxData(new InstanceContext(null));
		reopened.deserialize(new DataInputStream(new ByteArrayInputStream(file.toByteArray())));
		OutsideCantonAnnex building = (OutsideCantonAnnex) reopened.getOutsideCantonAnnexes().getEntryAt(0);
		assertEquals("Rue du Lac 1", building.bindField(AnnexKeys.street).getText());
		assertEquals("Dupont SA", building.bindField(AnnexKeys.costGrid).getCell(0, AnnexKeys.company).getText());
		// its listeners are back too
		building.bindField(AnnexKeys.grossRent).setValue(30000.0);
		assertEquals(3000.0, building.bindField(AnnexKeys.flatDeduction).getAmount());
	}

	@Test
	void theTotalsFollowTheBuildingsOfAReopenedDeclaration() throws Exception {
		entry.bindField(AnnexKeys.taxableWealth).setValue(180000.0);
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		declaration.serialize(new DataOutputStream(file));

		TaxData reopened = new TaxData(new InstanceContext(null));
		reopened.deserialize(new DataInputStream(new ByteArrayInputStream(file.toByteArray())));
		list = reopened.getOutsideCantonAnnexes();
		// 250000 replaces the saved 180000 in the total rather than adding to it.
		list.getEntryAt(0).bindField(AnnexKeys.taxableWealth).setValue(250000.0);
		assertEquals(250000.0, list.bindField(AnnexListKeys.wealthTotal).getAmount());
	}

	@Test
	void aRowAddedToTheListsTableAddsABuildingAndADeletedRowRemovesIt() {
		// The list already holds the setup entry, so one appended row makes two entries.
		list.getDirectoryTable().appendRow();
		assertEquals(2, list.size());
		list.getEntryAt(1).bindField(AnnexKeys.grossRent).setValue(30000.0);
		assertEquals(3000.0, list.getEntryAt(1).bindField(AnnexKeys.flatDeduction).getAmount());

		// Deleting the first row removes the setup entry; the survivor is the entry whose gross
		// rent was set.
		list.getDirectoryTable().removeRow(0);
		assertEquals(1, list.size());
		assertEquals(30000.0, list.getEntryAt(0).bindField(AnnexKeys.grossRent).getAmount());
	}

	/** The list's RowCount follows the buildings the list adds and removes itself. */
	@Test
	void theRowCountFollowsTheBuildingsAtOnce() {
		assertEquals(1.0, list.getRowCountField().getAmount());
		// Removing the only entry brings RowCount from 1 to 0 with no further call.
		list.removeEntry(0);
		assertEquals(0.0, list.getRowCountField().getAmount());
	}

	/**
	 * A building imported from an exported file into the first building of a list with two counts
	 * in the list's totals and RowCount with the second, and the totals follow a later edit.
	 */
	@Test
	void anImportedBuildingCountsWithTheListsOwnOnes() throws Exception {
		entry.bindField(AnnexKeys.taxableWealth).setValue(280000.0);
		File file = File.createTempFile("export", ".xml");
		try {
			// The exported file carries one building with 280000 of taxable wealth.
			ExportDialog.write(declaration, file);
			TaxData filled = new TaxData(new InstanceContext(null));
			filled.rebuild();
			list = filled.getOutsideCantonAnnexes();
			list.addEntry();
			list.addEntry().bindField(AnnexKeys.taxableWealth).setValue(150000.0);
			// The import lands in the first of the two entries, so the total is 280000 + 150000 =
			// 430000 and RowCount stays 2.
			filled.onMessage(file.getPath());
			// Waiting on an empty task lets everything already queued on the Swing event thread
			// run before the checks.
			SwingUtilities.invokeAndWait(() -> {
			});

			assertEquals(430000.0, list.bindField(AnnexListKeys.wealthTotal).getAmount());
			assertEquals(2.0, list.getRowCountField().getAmount());
			// Raising the second entry to 200000 gives 280000 + 200000 = 480000, so the total
			// still listens after the import.
			list.getEntryAt(1).bindField(AnnexKeys.taxableWealth).setValue(200000.0);
			assertEquals(480000.0, list.bindField(AnnexListKeys.wealthTotal).getAmount());
		} finally {
			file.delete();
		}
	}

	@Test
	void anEmptyEntryPassesAndAStartedOneAsksForItsLocation() {
		// A fresh entry breaks no rule; filling only the street makes a rule report the missing
		// location.
		assertTrue(failures().isEmpty());

		entry.bindField(AnnexKeys.street).setText("Rue du Lac 1");
		List<String> messages = new ArrayList<String>();
		for (ValidationRule failure : failures()) {
			messages.add(failure.getText());
		}
		assertTrue(messages.toString().contains("Lieu de situation non rempli"), messages.toString());
	}

	/**
	 * Runs each of the entry's rules, each adding its failed checks to the one shared list.
	 */
	private List<ValidationRule> failures() {
		List<ValidationRule> failures = new ArrayList<ValidationRule>();
		for (Rule rule : entry.getRules()) {
			rule.validate(failures);
		}
		return failures;
	}
}
