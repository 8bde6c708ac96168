package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.ToolContext;
import com.beltavia.app.tool.UtcInstanceContext;

import unnamed.TaxDeclaration;

/**
 * "Calcul de l'impôt" shows the calculation inputs of the open declaration (createDipView): once
 * the program has opened it, they carry its canton, tax year and period and follow the master data.
 */
class CalculationViewTest {

	@BeforeEach
	void configure() {
		OutsideCantonAnnexTest.Config.install(new OutsideCantonAnnexTest.Config());
	}

	@AfterEach
	void reset() {
		OutsideCantonAnnexTest.Config.install(null);
	}

	@Test
	void anOpenedDeclarationsCalculationInputsCarryItsCantonYearAndPeriod() {
		UtcInstanceContext context = new UtcInstanceContext(null);
		ToolContext tool = new ToolContext(context);
		context.setMainModule(tool);
		TaxData declaration = new TaxData(context);
		declaration.rebuild();

		tool.showTaxData(declaration);

		TaxDeclaration inputs = (TaxDeclaration) declaration.createDipView();
		assertEquals(24, inputs.kantonCode.getIntValue());
		assertEquals("NE", inputs.kantonKuerzel.getRawValue());
		assertEquals(2015, inputs.taxYear.getIntValue());
		assertEquals("2015-01-01", String.valueOf(inputs.periodBegin.getDate()));
		assertEquals("2015-12-31", String.valueOf(inputs.periodEnd.getDate()));

		declaration.linkCommonFields().getHasPartnerField().setChecked(true);
		assertTrue(inputs.hasPartner.isTrue());
	}
}
