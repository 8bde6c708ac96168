/*
 * Tests pages D1 and D2, module kinds 101 and 102, of a declaration built by helpers of other test
 * classes, each page with its person table added. One test fills the master data and checks what
 * setup copies into both pages and that the data binder handles their tables. The other tests
 * import last year's declaration or last year's form D1L into kind 101, or check how a row is
 * marked by its key. AppConfig.instance is set before every test and cleared after it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Pages D1 and D2: they show the master data and register their table's printout, D1 takes over
 * last year's table of persons and reads page 2 of last year's form D1L.
 */
class PageD1Test {

	@BeforeEach
	void configure() {
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
		AppConfig.instance.setSupportedLocales(new Locale("fr"));
	}

	@AfterEach
	void reset() {
		AppConfig.instance = null;
	}

	/**
	 * Creates a declaration holding kinds 101 and 102 and adds the person table to each page
	 * before setup runs, so bindField can return it.
	 */
	private static FamilyAdultsPanelTest.Declaration newDeclaration() {
		FamilyAdultsPanelTest.Declaration declaration = GroupDetailTest.newDeclaration(101, 102);
		FlSettingsGroupTest.addTables(declaration.getModule((byte) 101), PageD1Keys.personTable);
		FlSettingsGroupTest.addTables(declaration.getModule((byte) 102), PageD2Keys.personTable);
		return declaration;
	}

	@Test
	void bothPagesShowTheMasterDataAndPrintTheirTable() throws Exception {
		FamilyAdultsPanelTest.Declaration declaration = newDeclaration();
		FormModel master = declaration.getLocalCodes();
		// The master data is filled before setup, which is expected to copy it into the pages.
		master.getPersonST().getFullName().setText("Hans Muster");
		master.getPersonEG().getBirthDate().setValue(new SimpleDateFormat("dd.MM.yyyy").parse("02.03.1960"));
		master.getAddress().getOrt().setText("Neuchâtel");
		master.getBank().getBankName().setText("Banque Cantonale");
		PageD1 d1 = (PageD1) declaration.getModule((byte) 101);
		PageD2 d2 = (PageD2) declaration.getModule((byte) 102);

		// setup(true) on each page fills its master data fields and gives its table a handler in
		// the data binder, as the assertions below require.
		d1.setup(true);
		d2.setup(true);

		assertEquals("Hans Muster", d1.bindField(PageD1Keys.person1Name).getText());
		assertEquals("Hans Muster", d2.bindField(PageD2Keys.person1Name).getText());
		assertEquals("Neuchâtel", d2.bindField(PageD2Keys.city).getText());
		// The birth date is compared with the master field's own text, so the test does not depend
		// on the date format.
		assertEquals(master.getPersonEG().getBirthDate().getText(), d1.bindField(PageD1Keys.person2BirthDate).getText());
		assertEquals("Banque Cantonale", d1.bindField(PageD1Keys.companyName).getText());
		// The bank name is expected both as D1's company name and as its first address line.
		assertEquals("Banque Cantonale", d1.bindField(PageD1Keys.addressLine1).getText());
		assertTrue(declaration.getDataBinder().hasHandlerFor(d1.bindField(PageD1Keys.personTable)));
		assertTrue(declaration.getDataBinder().hasHandlerFor(d2.bindField(PageD2Keys.personTable)));
	}

	@Test
	void lastYearsTableOfPersonsIsTakenOver() {
		FamilyAdultsPanelTest.Declaration lastYearsDeclaration = newDeclaration();
		// Last year's table gets one row with a name and a profession.
		TableModel lastYear = ((PageD1) lastYearsDeclaration.getModule((byte) 101)).bindField(PageD1Keys.personTable);
		lastYear.appendRow();
		lastYear.getCell(0, PageD1Keys.nameColumn1).setText("Muster");
		lastYear.getCell(0, PageD1Keys.professionColumn1).setText("Gärtner");

		FamilyAdultsPanelTest.Declaration declaration = newDeclaration();
		// Only kind 101 is listed, so the import takes over D1's table from last year's
		// declaration.
		declaration.importFromDc(new byte[] { 101 }, lastYearsDeclaration, new ImportSettings(), true);

		TableModel table = ((PageD1) declaration.getModule((byte) 101)).bindField(PageD1Keys.personTable);
		// Display text is read, so the check covers what the cell shows.
		assertEquals("Muster", table.getCell(0, PageD1Keys.nameColumn1).getDisplayText());
		assertEquals("Gärtner", table.getCell(0, PageD1Keys.professionColumn1).getDisplayText());
	}

	@Test
	void page2OfLastYearsFormD1LFillsItsFields() {
		FamilyAdultsPanelTest.Declaration declaration = newDeclaration();
		// Last year's document carries two D1L pages; the first is empty and the second holds the
		// values.
		TaxDocument lastYear = new TaxDocument("2014");
		lastYear.addPage("D1L", "");
		lastYear.addPage("D1L", "29\u00a6-1\u00a6-1\u00a6-1\u00a6\u00a6" + "|".repeat(9) + "Muster AG" + "|".repeat(20) + "12");

		// Importing from the form document is expected to fill the text field formA009 and the
		// amount field formA029.
		declaration.importFromVb(new byte[] { 101 }, lastYear, new ImportSettings(), true);

		PageD1 d1 = (PageD1) declaration.getModule((byte) 101);
		assertEquals("Muster AG", d1.bindField(PageD1Keys.formA009).getDisplayText());
		// The amount arrives as a number, 12.0, not as text.
		assertEquals(12.0, d1.bindField(PageD1Keys.formA029).getAmount());
	}

	@Test
	void aRowWhoseKeyIsAMarkedValueOfTheDeclarationIsMarked() {
		// An anonymous declaration with a single marked value, so the row keyed with it can be
		// told apart from a row that is not.
		FamilyAdultsPanelTest.Declaration declaration = new FamilyAdultsPanelTest.Declaration() {
			@Override
			public String[] getMarkedValues() {
				return new String[] { "2014" };
			}
		};
		declaration.setTaxType(SteType.type_NP);
		declaration.rebuild();
		// The kind 101 module is created and registered by hand here, without the newDeclaration
		// helper.
		declaration.registerModule(declaration.createModule((byte) 101));
		PageD1 d1 = (PageD1) declaration.getModule((byte) 101);
		FlSettingsGroupTest.addTables(d1, PageD1Keys.personTable);
		d1.setup(true);
		TableModel table = d1.bindField(PageD1Keys.personTable);
		table.appendRow();
		table.appendRow();

		// The keys are set after setup, so the mark must follow a cell edit and not only the
		// initial state.
		table.getCell(0, PageD1Keys.keyColumn).setText("2014");
		table.getCell(1, PageD1Keys.keyColumn).setText("2013");

		assertEquals("Q", table.getCell(0, PageD1Keys.markColumn).getText());
		// An unmarked row's mark cell may hold blanks, so it is trimmed before the comparison.
		assertEquals("", table.getCell(1, PageD1Keys.markColumn).getText().trim());
	}
}
