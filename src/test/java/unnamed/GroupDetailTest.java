/*
 * Checks module kind 121, GroupDetail, created by FamilyAdultsPanelTest.Declaration. It covers
 * three routes: an import of four "GDS" pages of a TaxDocument through importFromVb, a takeover
 * from another declaration through importFromDc that includes a table row, and bindings to a data
 * session over the NE domain model. Each test runs with an NE configuration whose supported locale
 * is French.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The four pages of EG_GD (GroupDetail), as TaxFormBase makes them: filled from last year's form
 * GDS of another program page by page, taken over from last year's declaration, and bound to the
 * data model.
 */
class GroupDetailTest {

	/** The declaration of FamilyAdultsPanelTest with the EG pages named by their codes. */
	/** A data session over the shipped NE data model, reset to an empty declaration. */
	static DataSession openSession() throws Exception {
		DomainRegistry registry = new DomainRegistry();
		registry.register("domain", "com/beltavia/app/NE/domainModel/domain.xml");
		// The loader from ModuleDataLoader.create() is placed under "taxDataProvider" before the
		// session is built from this registry over the model registered as "domain".
		registry.put("taxDataProvider", ModuleDataLoader.create());
		DataSession session = new DataSessionImpl(registry, "domain", false);
		session.resetModel();
		return session;
	}

	/**
	 * Each code is cast to a byte and its module is created and registered in the order given.
	 * Only when 121 is among the codes does page 3 get its empty table, for example with
	 * newDeclaration(121).
	 */
	static FamilyAdultsPanelTest.Declaration newDeclaration(int... codes) {
		FamilyAdultsPanelTest.Declaration declaration = new FamilyAdultsPanelTest.Declaration();
		declaration.setTaxType(SteType.type_NP);
		declaration.rebuild();
		for (int code : codes)
			declaration.registerModule(declaration.createModule((byte) code));
		// the table of page 3 comes from the form definition; here it is made empty
		if (declaration.getModule((byte) 121) != null)
			FlSettingsGroupTest.addTables(declaration.getModule((byte) 121), GroupDetailKeys.P3_TABLE);
		return declaration;
	}

	@BeforeEach
	void configure() {
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
		// The French locale is set after the config is created; reset drops the whole config,
		// locale included.
		AppConfig.instance.setSupportedLocales(new Locale("fr"));
	}

	@AfterEach
	void reset() {
		AppConfig.instance = null;
	}

	@Test
	void lastYearsFormFillsEachOfTheFourPages() {
		FamilyAdultsPanelTest.Declaration declaration = newDeclaration(121);
		TaxDocument lastYear = new TaxDocument("2014");
		// The four addPage calls use the same form name, and the assertions expect them to fill
		// pages 1 to 4 in the order added. For example, the second page's "1'500" is expected back
		// as the amount 1500.0.
		lastYear.addPage("GDS", "11\u00a6-1\u00a6-1\u00a6-1\u00a6\u00a6|||||||||||Muster AG");
		lastYear.addPage("GDS", "0\u00a626\u00a6-1\u00a6-1\u00a6\u00a6Genf" + "|".repeat(27) + "1'500");
		lastYear.addPage("GDS", "7\u00a6-1\u00a6-1\u00a6-1\u00a6\u00a6|||||||Villa");
		lastYear.addPage("GDS", "3\u00a6-1\u00a6-1\u00a6-1\u00a6\u00a6|||Bern");

		declaration.importFromVb(new byte[] { 121 }, lastYear, new ImportSettings(), true);

		GroupDetail page = (GroupDetail) declaration.getModule((byte) 121);
		assertEquals("Muster AG", page.bindField(GroupDetailKeys.P1_A011).getDisplayText());
		assertEquals("Genf", page.bindField(GroupDetailKeys.P2_A000).getDisplayText());
		assertEquals(1500.0, page.bindField(GroupDetailKeys.P2_N026).getAmount());
		assertEquals("Villa", page.bindField(GroupDetailKeys.P3_A007).getDisplayText());
		assertEquals("Bern", page.bindField(GroupDetailKeys.P4_A003).getDisplayText());
		// P4_A000 gets nothing from the fourth page string, so it stays empty while A003 of the
		// same page is filled.
		assertEquals("", page.bindField(GroupDetailKeys.P4_A000).getDisplayText());
	}

	@Test
	void lastYearsDeclarationIsTakenOverWithTheTableOfPage3() {
		FamilyAdultsPanelTest.Declaration lastYearsDeclaration = newDeclaration(121);
		GroupDetail lastYear = (GroupDetail) lastYearsDeclaration.getModule((byte) 121);
		lastYear.bindField(GroupDetailKeys.P1_A011).setText("Muster AG");
		lastYear.bindField(GroupDetailKeys.P2_N014).setText("800");
		lastYear.bindField(GroupDetailKeys.P1_A029).setChecked(true);
		TableModel table = lastYear.bindField(GroupDetailKeys.P3_TABLE);
		// A row is appended first so that row 0 exists before its cells are written.
		table.appendRow();
		table.getCell(0, GroupDetailKeys.P3_COL_2).setText("Chalet");
		table.getCell(0, GroupDetailKeys.P3_COL_3).setText("250000");

		FamilyAdultsPanelTest.Declaration declaration = newDeclaration(121);
		// The takeover must copy the appended table row of page 3 along with the text, amount and
		// check box fields.
		declaration.importFromDc(new byte[] { 121 }, lastYearsDeclaration, new ImportSettings(), true);

		GroupDetail page = (GroupDetail) declaration.getModule((byte) 121);
		assertEquals("Muster AG", page.bindField(GroupDetailKeys.P1_A011).getDisplayText());
		assertEquals(800.0, page.bindField(GroupDetailKeys.P2_N014).getAmount());
		assertEquals(true, page.bindField(GroupDetailKeys.P1_A029).isChecked());
		TableModel copied = page.bindField(GroupDetailKeys.P3_TABLE);
		assertEquals("Chalet", copied.getCell(0, GroupDetailKeys.P3_COL_2).getDisplayText());
		assertEquals(250000.0, copied.getCell(0, GroupDetailKeys.P3_COL_3).getAmount());
	}

	@Test
	void anOptionPairOfPage1IsOneYesOrNoValueOfTheModel() throws Exception {
		DataSession session = openSession();
		FamilyAdultsPanelTest.Declaration declaration = newDeclaration(121);
		GroupDetail page = (GroupDetail) declaration.getModule((byte) 121);
		PersonalDataBinder binder = new PersonalDataBinder(session, declaration);
		// buildBindings ties the page's fields to the session's model through the binder, starting
		// from the root context.
		page.buildBindings(session, binder, session.createRootContext());

		// P1_A030 and P1_A029 write the same model value, isOccupiedLocal. Checking A030 stores
		// false and checking A029 stores true, so the pair acts as one yes/no value.
		page.bindField(GroupDetailKeys.P1_A030).setChecked(true);
		assertEquals(Boolean.FALSE, session.resolveValueHandle(session.resolveReference("/expenditureTaxation/personalData/isOccupiedLocal")).getValue());
		page.bindField(GroupDetailKeys.P1_A029).setChecked(true);
		assertEquals(Boolean.TRUE, session.resolveValueHandle(session.resolveReference("/expenditureTaxation/personalData/isOccupiedLocal")).getValue());
	}
}
