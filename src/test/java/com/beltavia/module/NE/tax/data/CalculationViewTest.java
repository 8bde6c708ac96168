package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.ToolContext;
import com.beltavia.app.tool.UtcInstanceContext;

import unnamed.DayCount;
import unnamed.FieldTableModel;
import unnamed.TableModel;
import unnamed.TaxCalcComponent;
import unnamed.TaxDeclaration;

/**
 * "Calcul de l'impôt" shows the calculation inputs of the open declaration (createDipView): once
 * the program has opened it, they carry its canton, tax year and period and follow the master data.
 */
class CalculationViewTest {

	private ToolContext tool;
	private TaxData declaration;

	/** The program opens a new declaration. */
	@BeforeEach
	void configure() {
		OutsideCantonAnnexTest.Config.install(new OutsideCantonAnnexTest.Config());
		UtcInstanceContext context = new UtcInstanceContext(null);
		tool = new ToolContext(context);
		context.setMainModule(tool);
		declaration = new TaxData(context);
		declaration.rebuild();
		tool.showTaxData(declaration);
	}

	@AfterEach
	void reset() {
		OutsideCantonAnnexTest.Config.install(null);
	}

	@Test
	void anOpenedDeclarationsCalculationInputsCarryItsCantonYearAndPeriod() {
		TaxDeclaration inputs = (TaxDeclaration) declaration.createDipView();
		assertEquals(24, inputs.kantonCode.getIntValue());
		assertEquals("NE", inputs.kantonKuerzel.getRawValue());
		assertEquals(2015, inputs.taxYear.getIntValue());
		assertEquals("2015-01-01", String.valueOf(inputs.periodBegin.getDate()));
		assertEquals("2015-12-31", String.valueOf(inputs.periodEnd.getDate()));

		declaration.linkCommonFields().getHasPartnerField().setChecked(true);
		assertTrue(inputs.hasPartner.isTrue());
	}

	/**
	 * The calculation run of "Calcul de l'impôt": the salary and assets typed on GH and the tax
	 * commune reach the tax calculation component, which gives the taxes of the tariffs; checking
	 * "marié" on GH gives the couple's tariff; a commune without tax data gives a warning.
	 */
	@Test
	void salaryAndAssetsGiveTheTaxesOfTheCommuneAndTariff() {
		SpouseAndDependantsPage main = enterSalaryAndAssets();

		TaxCalcComponent.Result single = tool.calculateTaxes();
		assertEquals(80000.0, single.taxableIncomeCantonal.getValue(), 0.001);
		// base tax 6000 at 80000 times the cantonal 123 % and the communal 69 %
		assertEquals(7380.0, single.cantonalIncomeTax.getValue(), 0.001);
		assertEquals(4140.0, single.municipalIncomeTax.getValue(), 0.001);
		assertEquals(553.5, single.cantonalAssetTax.getValue(), 0.001);
		assertNull(single.warnings.getRawValue());
		double singleTotal = single.totalTax.getValue();

		main.bindField(TaxFormFields.cbMarie).setChecked(true);
		// the rate of 55 % of the income
		assertEquals(5054.2, tool.calculateTaxes().cantonalIncomeTax.getValue(), 0.001);
		assertTrue(tool.calculateTaxes().totalTax.getValue() < singleTotal);

		// two children: the rebate of 200 each on the cantonal tax
		TableModel children = declaration.getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN);
		children.getCell(1, ChildrenFieldKeys.BIRTH_DATE).setValue(DayCount.firstDayOf(2012));
		children.getCell(0, ChildrenFieldKeys.BIRTH_DATE).setValue(DayCount.firstDayOf(2010));
		assertEquals(5054.2 - 400, tool.calculateTaxes().cantonalIncomeTax.getValue(), 0.001);

		declaration.getLocalCodes().getSteuerort().getGemeinde().setValue("");
		assertTrue(String.valueOf(tool.calculateTaxes().warnings.getRawValue()).contains("commune"));
	}

	/**
	 * An empty row of KI_H is no child; a child typed there and emptied ("Supprimer" on the only
	 * row) or deleted again no longer counts: the single person's tariff again.
	 */
	@Test
	void aDeletedChildNoLongerCountsForTheTaxes() {
		enterSalaryAndAssets();
		TableModel children = declaration.getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN);
		children.appendRow();
		assertEquals(7380.0, tool.calculateTaxes().cantonalIncomeTax.getValue(), 0.001);
		children.getCell(0, ChildrenFieldKeys.NAME).setValue("L\u00e9a");
		children.getCell(0, ChildrenFieldKeys.BIRTH_DATE).setValue(DayCount.firstDayOf(2012));
		assertTrue(tool.calculateTaxes().cantonalIncomeTax.getValue() < 7380.0);
		new FieldTableModel(children).clearRow(0);
		assertEquals(7380.0, tool.calculateTaxes().cantonalIncomeTax.getValue(), 0.001);

		children.getCell(0, ChildrenFieldKeys.BIRTH_DATE).setValue(DayCount.firstDayOf(2012));
		children.removeRow(0);
		assertEquals(7380.0, tool.calculateTaxes().cantonalIncomeTax.getValue(), 0.001);
	}

	/** A single person's salary of 90000 with 10000 deductions, assets of 300000, in Neuchâtel. */
	private SpouseAndDependantsPage enterSalaryAndAssets() {
		SpouseAndDependantsPage main = declaration.getIncomeSection();
		main.setup(true);
		main.bindField(TaxFormFields.MAIN_EMPLOYMENT_P1).setValue("90000");
		main.bindField(TaxFormFields.CANTONAL_DEDUCTION_1).setValue("10000");
		main.bindField(TaxFormFields.TAXABLE_ASSETS).setValue("300000");
		declaration.getLocalCodes().getSteuerort().getGemeinde().setValue("Neuch\u00e2tel");
		return main;
	}
}
