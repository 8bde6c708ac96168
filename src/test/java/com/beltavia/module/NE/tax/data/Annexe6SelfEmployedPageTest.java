/*
 * Checks that typing an IDE number on the taxpayer's main annex 6 page reformats the number field
 * and fills the display field with its digits, and that a number differing only in its last digit
 * empties the display.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;

/** The taxpayer's main activity page of annex 6, as a new declaration makes it. */
class Annexe6SelfEmployedPageTest {

	@AfterEach
	void reset() {
		// Installs null so the configuration set up by the test does not carry over to the next
		// test.
		OutsideCantonAnnexTest.Config.install(null);
	}

	@Test
	void aValidIdeNumberIsFormattedAndShownAndAnInvalidOneClearsTheDisplay() {
		OutsideCantonAnnexTest.Config.install(new OutsideCantonAnnexTest.Config());
		TaxData declaration = new TaxData(new InstanceContext(null));
		declaration.rebuild();
		Annexe6SelfEmployedPage page = declaration.getAnnexe6MultiPage().getTaxpayerMainPage();

		page.bindField(Annexe6Keys.IDE_NUMBER).setText("CHE116281710");
		assertEquals("CHE-116.281.710", page.bindField(Annexe6Keys.IDE_NUMBER).getText());
		assertEquals("116281710", page.bindField(Annexe6Keys.IDE_DISPLAY).getText());

		// Only the final digit changed, and the page must now empty the display.
		page.bindField(Annexe6Keys.IDE_NUMBER).setText("CHE116281711");
		assertTrue(page.bindField(Annexe6Keys.IDE_DISPLAY).getText().isEmpty());
	}
}
