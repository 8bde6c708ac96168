/*
 * Checks that the two person pages of household module 110 are filled from an earlier year, either
 * from a document of named pages or from a whole earlier declaration. The helper fetches the
 * module and adds the same three tables to each of its two pages before use. The shared AppConfig
 * is set before and cleared after each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The two EG_FZ pages of a household: last year's forms FZM and FZF, or last year's pages, fill them person by person. */
class FamilyZeroHouseholdTest {

	@BeforeEach
	void configure() {
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
	}

	@AfterEach
	void reset() {
		AppConfig.instance = null;
	}

	private static FamilyZeroHousehold household(FamilyAdultsPanelTest.Declaration declaration) {
		FamilyZeroHousehold household = (FamilyZeroHousehold) declaration.getModule((byte) 110);
		// Both child pages get the three tables, so imports that include them find a table to
		// write into.
		for (int i = 0; i < 2; i++)
			FlSettingsGroupTest.addTables(household.getChildAt(i), FamilyZeroKeys.P1_TABLE_A022,
				FamilyZeroKeys.P1_TABLE_A025, FamilyZeroKeys.P2_TABLE_A004);
		return household;
	}

	@Test
	void lastYearsFormsFillThePageOfEachPerson() {
		FamilyAdultsPanelTest.Declaration declaration = GroupDetailTest.newDeclaration(110);
		FamilyZeroHousehold household = household(declaration);
		TaxDocument lastYear = new TaxDocument("2014");
		// Two FZM pages and one FZF page; the test expects the first FZM page on the male page,
		// the person link from the second, and the FZF page on the female page.
		lastYear.addPage("FZM", "29\u00a6-1\u00a6-1\u00a6-1\u00a6\u00a6" + "|".repeat(7) + "Muster AG" + "|".repeat(22) + "Bern");
		lastYear.addPage("FZM", "7\u00a6-1\u00a6-1\u00a6-1\u00a6\u00a6" + "|".repeat(7) + "756.1234.5678.97");
		lastYear.addPage("FZF", "7\u00a6-1\u00a6-1\u00a6-1\u00a6\u00a6" + "|".repeat(7) + "Beispiel SA");

		declaration.importFromVb(new byte[] { 110 }, lastYear, new ImportSettings(), true);

		assertEquals("Muster AG", household.getMale().bindField(FamilyZeroKeys.P1_A007).getDisplayText());
		assertEquals("Bern", household.getMale().bindField(FamilyZeroKeys.P1_A029).getDisplayText());
		assertEquals("756.1234.5678.97", household.getMale().bindField(FamilyZeroKeys.PERSON_LINK).getDisplayText());
		assertEquals("Beispiel SA", household.getFemale().bindField(FamilyZeroKeys.P1_A007).getDisplayText());
		// Nothing in the document fills the female page's link, so it stays empty.
		assertEquals("", household.getFemale().bindField(FamilyZeroKeys.PERSON_LINK).getDisplayText());
	}

	@Test
	void lastYearsPagesAreTakenOverPersonByPerson() {
		FamilyAdultsPanelTest.Declaration lastYearsDeclaration = GroupDetailTest.newDeclaration(110);
		FamilyZeroHousehold lastYear = household(lastYearsDeclaration);
		lastYear.getFemale().bindField(FamilyZeroKeys.P1_A007).setText("Beispiel SA");
		lastYear.getFemale().bindField(FamilyZeroKeys.P2_N023).setText("900");

		FamilyAdultsPanelTest.Declaration declaration = GroupDetailTest.newDeclaration(110);
		FamilyZeroHousehold household = household(declaration);
		declaration.importFromDc(new byte[] { 110 }, lastYearsDeclaration, new ImportSettings(), true);

		assertEquals("Beispiel SA", household.getFemale().bindField(FamilyZeroKeys.P1_A007).getDisplayText());
		assertEquals(900.0, household.getFemale().bindField(FamilyZeroKeys.P2_N023).getAmount());
		// Only the female page was filled last year; the male page stays empty.
		assertEquals("", household.getMale().bindField(FamilyZeroKeys.P1_A007).getDisplayText());
	}

	/** Last year's A025 rows come over with the rest of the page. */
	@Test
	void lastYearsA025RowsAreTakenOver() {
		FamilyAdultsPanelTest.Declaration lastYearsDeclaration = GroupDetailTest.newDeclaration(110);
		TableModel rows = household(lastYearsDeclaration).getMale().bindField(FamilyZeroKeys.P1_TABLE_A025);
		// One appended row, whose cell in the newly added column is set in row 0.
		rows.appendRow();
		rows.setCell(0, rows.addColumn(FamilyZeroKeys.P1_A025_COLUMN.getName(), FamilyZeroKeys.P1_A025_COLUMN.getType()), "Muster AG");
		FamilyAdultsPanelTest.Declaration declaration = GroupDetailTest.newDeclaration(110);
		FamilyZeroHousehold household = household(declaration);
		declaration.importFromDc(new byte[] { 110 }, lastYearsDeclaration, new ImportSettings(), true);
		TableModel copied = household.getMale().bindField(FamilyZeroKeys.P1_TABLE_A025);
		// The copied table must hold exactly that one row with the same cell text.
		assertEquals(1, copied.getRowCount());
		assertEquals("Muster AG", FieldText.textOf(copied.getCell(0, FamilyZeroKeys.P1_A025_COLUMN.getName())));
	}
}
