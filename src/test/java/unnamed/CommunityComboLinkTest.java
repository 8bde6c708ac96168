/*
 * Sets a Neuchâtel 2015 configuration around two tests. On the family adult page, a chosen canton
 * fills the commune list. On a test form, a standalone CommunityComboLink writes the commune
 * number and clears it when the canton changes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The canton and commune lists of a page: choosing a canton offers that canton's communes, choosing
 * a commune writes its federal number, as the family page links them.
 */
class CommunityComboLinkTest {

	@BeforeEach
	void configure() {
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
	}

	@AfterEach
	void reset() {
		AppConfig.instance = null;
	}

	@Test
	void choosingACantonOffersItsCommunes() {
		FamilyAdultPage page = new FamilyAdultPage(new AbstractTaxDataTest.Declaration());
		// The links are set up by initLinks, so it is called before the canton is chosen.
		page.initLinks();

		page.bindField(FaFieldIds.CANTON).setText("NE");

		assertTrue(Arrays.asList(page.bindField(FaFieldIds.COMMUNITY).getLabels()).contains("Le Locle"));
	}

	@Test
	void choosingACommuneWritesItsNumberAndAnotherCantonEmptiesIt() {
		ValueModule page = new AbstractTaxDataTest.Form(new AbstractTaxDataTest.Declaration());
		// The link is not kept in a variable; constructing it on the page is enough for the later
		// setText calls to reach it.
		new CommunityComboLink(page, TaxDeclarationFields.li000, TaxDeclarationFields.li001, TaxDeclarationFields.tx000,
				CommunityListType.VGemeinden, false, SortOrder.ORT_PLZ);

		page.bindField(TaxDeclarationFields.li000).setText("NE");
		page.bindField(TaxDeclarationFields.li001).setText("Le Locle");
		assertEquals("6436", page.bindField(TaxDeclarationFields.tx000).getDisplayText());

		page.bindField(TaxDeclarationFields.li000).setText("ZH");
		// Switching to ZH leaves Le Locle outside the canton, so the number field goes back to
		// empty.
		assertEquals("", page.bindField(TaxDeclarationFields.tx000).getDisplayText());
	}
}
