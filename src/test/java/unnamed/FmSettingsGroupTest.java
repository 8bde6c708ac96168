/*
 * Checks the group that module kind 106 creates, an FmSettingsGroup with a main page and an aux
 * page. One test builds two declarations through FlSettingsGroupTest's Declaration, fills last
 * year's pages, takes them over with importFromDc and checks that each value lands on the same
 * person's page. The other checks which fields getIntoState hides under each canton.
 * AppConfig.instance is one static shared by all tests, so it is set before each test and cleared
 * after.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The EG_FM pages take over last year's pages person by person; canton SH hides two of their fields. */
class FmSettingsGroupTest {

	@BeforeEach
	void configure() {
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
	}

	@AfterEach
	void reset() {
		// Clearing the static config keeps the canton chosen here from reaching later test
		// classes.
		AppConfig.instance = null;
	}

	/**
	 * Kind 106 maps to FmSettingsGroup in the Declaration's createModule. Both person pages,
	 * children 0 and 1, get the same eight empty tables, so cells can be written and read on
	 * either page.
	 */
	private static FmSettingsGroup newGroup(FlSettingsGroupTest.Declaration declaration) {
		FmSettingsGroup group = (FmSettingsGroup) declaration.addGroup((byte) 106);
		for (int i = 0; i < 2; i++)
			FlSettingsGroupTest.addTables(group.getChildAt(i), FmIds.P1_A008_TABLE, FmIds.P1_A009_TABLE, FmIds.P1_A010_TABLE,
				FmIds.P1_N021_TABLE, FmIds.P1_N022_TABLE, FmIds.P2_A000_TABLE, FmIds.P2_A006_TABLE, FmIds.P2_A007_TABLE);
		return group;
	}

	@Test
	void lastYearsPagesAreTakenOverPersonByPerson() {
		FlSettingsGroupTest.Declaration lastYearsDeclaration = FlSettingsGroupTest.newDeclaration();
		FmSettingsGroup lastYear = newGroup(lastYearsDeclaration);
		lastYear.getMainPage().bindField(FmIds.P1_A015).setText("Muster AG");
		lastYear.getMainPage().bindField(FmIds.P2_N009).setText("120");
		// A table cell is filled too, so the takeover must carry table contents as well as plain
		// fields.
		lastYear.getMainPage().bindField(FmIds.P1_N021_TABLE).getCell(0, FmIds.P1_N021_COLUMN).setText("300");
		lastYear.getAuxPage().bindField(FmIds.P2_A001).setText("Beispiel SA");

		FlSettingsGroupTest.Declaration declaration = FlSettingsGroupTest.newDeclaration();
		FmSettingsGroup group = newGroup(declaration);
		// Only module kind 106 is listed, so only this group is taken over from last year's
		// declaration.
		declaration.importFromDc(new byte[] { 106 }, lastYearsDeclaration, new ImportSettings(), true);

		assertEquals("Muster AG", group.getMainPage().bindField(FmIds.P1_A015).getDisplayText());
		assertEquals(120.0, group.getMainPage().bindField(FmIds.P2_N009).getAmount());
		assertEquals(300.0, group.getMainPage().bindField(FmIds.P1_N021_TABLE).getCell(0, FmIds.P1_N021_COLUMN).getAmount());
		assertEquals("Beispiel SA", group.getAuxPage().bindField(FmIds.P2_A001).getDisplayText());
		// P2_A001 was filled only on last year's aux page, and the new main page stays empty.
		// Values therefore go person to person and are not merged onto one page.
		assertEquals("", group.getMainPage().bindField(FmIds.P2_A001).getDisplayText());
	}

	@Test
	void onlyCantonShHidesTwoFields() {
		FmSettingsPage page = newGroup(FlSettingsGroupTest.newDeclaration()).getMainPage();
		// Under canton NE, getIntoState leaves CONFIG_2 visible.
		page.getIntoState(true);
		assertFalse(page.bindField(FmIds.CONFIG_2).isHidden());

		// The canton is swapped on the same page and getIntoState runs again. Hiding is decided
		// when getIntoState is called with the current AppConfig, not when the page is built.
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.SH, AppType.TYPE_NP, 2015, true);
		page.getIntoState(true);
		assertTrue(page.bindField(FmIds.CONFIG_2).isHidden());
		assertTrue(page.bindField(FmIds.CONFIG_3).isHidden());
	}
}
