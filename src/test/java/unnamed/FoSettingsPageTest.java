/*
 * Checks the group of module kind 107, FamilyOffspring, with a male and a female page. Last year's
 * pages are filled partly through LicenseFormOFields keys (nr021, nr077), then importFromDc takes
 * them over. The test expects those values under the FoIds keys P1_N014 and P2_R1012 on the same
 * person's page.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The EG_FO pages take over last year's pages, the cells the form numbered otherwise included. */
class FoSettingsPageTest {

	@BeforeEach
	void configure() {
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
	}

	@AfterEach
	void reset() {
		AppConfig.instance = null;
	}

	/**
	 * Both pages, children 0 and 1, get the three tables empty so either person's page can be
	 * written.
	 */
	private static FamilyOffspring newGroup(FlSettingsGroupTest.Declaration declaration) {
		FamilyOffspring group = (FamilyOffspring) declaration.addGroup((byte) 107);
		for (int i = 0; i < 2; i++)
			FlSettingsGroupTest.addTables(group.getChildAt(i), FoIds.P1_A010_TABLE, FoIds.P2_A005_TABLE, FoIds.P2_A007_TABLE);
		return group;
	}

	@Test
	void lastYearsPagesAreTakenOverWithTheirRenumberedCells() {
		FlSettingsGroupTest.Declaration lastYearsDeclaration = FlSettingsGroupTest.newDeclaration();
		FamilyOffspring lastYear = newGroup(lastYearsDeclaration);
		lastYear.getMale().bindField(FoIds.P1_A013).setText("Muster AG");
		// Written last year under nr021, this value is expected back as P1_N014 after the
		// takeover.
		lastYear.getMale().bindField(LicenseFormOFields.nr021).setText("500");
		lastYear.getFemale().bindField(LicenseFormOFields.nr077).setText("70");

		FlSettingsGroupTest.Declaration declaration = FlSettingsGroupTest.newDeclaration();
		FamilyOffspring group = newGroup(declaration);
		declaration.importFromDc(new byte[] { 107 }, lastYearsDeclaration, new ImportSettings(), true);

		assertEquals("Muster AG", group.getMale().bindField(FoIds.P1_A013).getDisplayText());
		assertEquals(500.0, group.getMale().bindField(FoIds.P1_N014).getAmount());
		assertEquals(70.0, group.getFemale().bindField(FoIds.P2_R1012).getAmount());
		// The female's 70 stays on the female page: the male page's P2_R1012 reads 0.0, which is
		// how an empty amount reads here.
		assertEquals(0.0, group.getMale().bindField(FoIds.P2_R1012).getAmount());
	}
}
