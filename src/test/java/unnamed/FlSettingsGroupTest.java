package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The EG_FL pages, one per person: last year's forms FLM and FLF fill them, what is typed on them
 * is saved with the declaration, and the A000 flag of page 4 follows A001.
 */
class FlSettingsGroupTest {

	/** The declaration of AbstractTaxDataTest with the EG groups of the canton's declaration. */
	static class Declaration extends AbstractTaxDataTest.Declaration {
		@Override
		protected ValueModule createModule(byte kind) {
			switch (kind) {
			case 106: return new FmSettingsGroup(this);
			case 107: return new FamilyOffspring(this);
			case 111: return new FlSettingsGroup(this);
			default: return super.createModule(kind);
			}
		}

		ValueModule addGroup(byte kind) {
			registerModule(createModule(kind));
			return getModule(kind);
		}
	}

	@BeforeEach
	void configure() {
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
	}

	@AfterEach
	void reset() {
		AppConfig.instance = null;
	}

	static Declaration newDeclaration() {
		Declaration declaration = new Declaration();
		declaration.setTaxType(SteType.type_NP);
		declaration.rebuild();
		return declaration;
	}

	/** The tables of a page come from its form definition; here they are made empty. */
	static void addTables(ValueModule page, TableField... tables) {
		for (TableField table : tables)
			page.addValue(new TableModel(table.getKey()));
	}

	@Test
	void lastYearsFormsFillThePageOfEachPerson() {
		Declaration declaration = newDeclaration();
		FlSettingsGroup group = (FlSettingsGroup) declaration.addGroup((byte) 111);
		for (int i = 0; i < 2; i++)
			addTables(group.getChildAt(i), FlIds.P1_A010_TABLE, FlIds.P1_A011_TABLE, FlIds.P1_A012_TABLE);
		TaxDocument lastYear = new TaxDocument("2014");
		// Page 1 of FLM: A000..A017 and R1000..R1005; A008 the name, A009 a year of two digits, A010 a table cell.
		lastYear.addPage("FLM", "17\u00a6-1\u00a65\u00a6-1\u00a6\u00a6||||||||Muster AG|15|800|||||||||||||4000");
		lastYear.addPage("FLF", "17\u00a6-1\u00a6-1\u00a6-1\u00a6\u00a6||||||||Beispiel SA|||||||||");

		declaration.importFromVb(new byte[] { 111 }, lastYear, new ImportSettings(), true);

		FlSettingsPage main = group.getMainPage();
		assertEquals("Muster AG", main.bindField(FlIds.P1_A008).getDisplayText());
		assertEquals(2015.0, main.bindField(FlIds.P1_A009).getAmount());
		assertEquals(800.0, main.bindField(FlIds.P1_A010_TABLE).getCell(0, FlIds.P1_A010_COLUMN).getAmount());
		assertEquals(4000.0, main.bindField(FlIds.P1_R1005).getAmount());
		assertEquals("Beispiel SA", group.getAuxPage().bindField(FlIds.P1_A008).getDisplayText());
		assertTrue(group.getAuxPage().isSecondPerson());
		assertFalse(main.isSecondPerson());
	}

	@Test
	void theFlagOfPage4FollowsWhetherA001IsFilled() {
		FlSettingsPage page = ((FlSettingsGroup) newDeclaration().addGroup((byte) 111)).getMainPage();
		page.initLinks();

		page.bindField(FlIds.P4_A001).setText("Genf");
		assertTrue(page.bindField(FlIds.P4_A000).isChecked());
		page.bindField(FlIds.P4_A001).setText("");
		assertFalse(page.bindField(FlIds.P4_A000).isChecked());
	}
}
