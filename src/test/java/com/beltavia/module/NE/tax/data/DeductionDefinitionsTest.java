package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.Locale;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.ToolContext;
import com.beltavia.app.tool.UtcInstanceContext;

import unnamed.AppConfig;
import unnamed.DataSession;
import unnamed.DayCount;
import unnamed.ExportDialog;
import unnamed.TableModel;

/**
 * The deductions the declaration's data model computes from what is entered on the pages, with the
 * functions and deduction services the NE module registers.
 */
class DeductionDefinitionsTest {

	private TaxData declaration;
	private ToolContext tool;

	@BeforeEach
	void open() {
		SpouseAndDependantsPageTest.Config.install(new SpouseAndDependantsPageTest.Config());
		AppConfig.getInstance().setSupportedLocales(new Locale("fr"));
		UtcInstanceContext context = new UtcInstanceContext(null);
		tool = new ToolContext(context);
		context.setMainModule(tool);
		declaration = new TaxData(context);
		declaration.rebuild();
		tool.showTaxData(declaration);
	}

	@AfterEach
	void close() {
		SpouseAndDependantsPageTest.Config.install(null);
	}

	@Test
	void twoChildrenTypedOnTheChildrensPageGiveTheNeuchatelChildDeductions() {
		TableModel children = declaration.getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN);
		children.addRow();
		children.getCell(0, ChildrenFieldKeys.BIRTH_DATE).setValue(DayCount.firstDayOf(2012));
		children.addRow();
		children.getCell(1, ChildrenFieldKeys.BIRTH_DATE).setValue(DayCount.firstDayOf(2000));
		children.getCell(1, ChildrenFieldKeys.SCHOOL).setValue("Lycée Denis-de-Rougemont");

		DataSession model = declaration.getDocumentModel();
		// 6000 for the child born after 2011, 6500 for the one born before 2002
		assertEquals(0, new BigDecimal(12500).compareTo(value(model, "/deductions/cantonal/taxExemptChildren")));
	}

	/** GH shows the counts the data model computes: a supported person in the household, two children. */
	@Test
	void ghShowsTheCountsOfTheSupportedPersonsAndChildren() {
		TableModel persons = declaration.getIncomeSection().bindField(TaxFormFields.table001);
		persons.appendRow();
		persons.getCell(0, TaxFormFields.cb037).setChecked(true);
		twoChildrenTypedOnTheChildrensPageGiveTheNeuchatelChildDeductions();

		assertEquals("1", declaration.getIncomeSection().bindField(TaxFormFields.nrSupportedPersonsCount).getText());
		assertEquals("2", declaration.getIncomeSection().bindField(TaxFormFields.childDeductionFactor).getText());
	}

	/** An exported file with three children imported into the declaration once it has four: GH counts four. */
	@Test
	void anImportLeavesGhsChildCountToTheChildrenTheDeclarationHolds() throws Exception {
		TableModel children = declaration.getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN);
		for (int row = 0; row < 3; row++) {
			children.addRow();
			children.getCell(row, ChildrenFieldKeys.BIRTH_DATE).setValue(DayCount.firstDayOf(2010 + row));
		}
		File file = File.createTempFile("export", ".xml");
		try {
			ExportDialog.write(declaration, file);
			children.addRow();
			children.getCell(3, ChildrenFieldKeys.BIRTH_DATE).setValue(DayCount.firstDayOf(2013));
			declaration.onMessage(file.getPath());
			SwingUtilities.invokeAndWait(() -> {
			});

			assertEquals("4", declaration.getIncomeSection().bindField(TaxFormFields.childDeductionFactor).getText());
		} finally {
			file.delete();
		}
	}

	/** Page BA: insurance premiums over the cap give the cap, a single person's and a couple's. */
	@Test
	void insurancePremiumsOverTheCapAreCutToTheCap() {
		// no premiums, no deduction
		assertEquals(0.0, declaration.getPensionSection().bindField(TaxKeys.insuranceDeductionTotal).getAmount(), 0.001);
		declaration.getPensionSection().bindField(TaxKeys.insuranceExpensesTotal).setValue(9000.0);
		assertEquals(2550.0, declaration.getPensionSection().bindField(TaxKeys.insuranceDeductionTotal).getAmount(), 0.001);

		declaration.getIncomeSection().setup(true);
		declaration.getIncomeSection().bindField(TaxFormFields.cbMarie).setChecked(true);
		assertEquals(5250.0, declaration.getPensionSection().bindField(TaxKeys.insuranceDeductionTotal).getAmount(), 0.001);
	}

	/**
	 * A declaration saved and reopened keeps its children and what was typed on page BA (amounts,
	 * and the text of a text column), and the data model computes its deductions from them again.
	 */
	@Test
	void aReopenedDeclarationKeepsItsChildrenAndTheAmountsOfPageBA() throws Exception {
		declaration.getPensionSection().bindField(TaxKeys.DEBTS_TABLE).getCell(0, TaxKeys.CREDITOR).setText("Banque X");
		declaration.getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN).addRow();
		declaration.getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN).getCell(0, ChildrenFieldKeys.BIRTH_DATE)
				.setValue(DayCount.firstDayOf(2012));
		declaration.getPensionSection().bindField(TaxKeys.p1ContributionsPillar3A).setValue(6000.0);
		declaration.getPensionSection().bindField(TaxKeys.insuranceExpensesTotal).setValue(9000.0);
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		declaration.serialize(new DataOutputStream(file));

		TaxData reopened = new TaxData(tool.getContext());
		reopened.deserialize(new DataInputStream(new ByteArrayInputStream(file.toByteArray())));
		tool.showTaxData(reopened);

		assertEquals("Banque X", reopened.getPensionSection().bindField(TaxKeys.DEBTS_TABLE).getCell(0, TaxKeys.CREDITOR).getText());
		assertEquals(1, reopened.getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN).getRowCount());
		assertEquals(0, new BigDecimal(6000).compareTo(value(reopened.getDocumentModel(), "/deductions/cantonal/taxExemptChildren")));
		assertEquals(6000.0, reopened.getPensionSection().bindField(TaxKeys.p1ContributionsPillar3A).getAmount(), 0.001);
		assertEquals(9000.0, reopened.getPensionSection().bindField(TaxKeys.insuranceExpensesTotal).getAmount(), 0.001);
		// the cap of a person paying into pillar 3a, and the amount for the child
		assertEquals(2400.0, reopened.getPensionSection().bindField(TaxKeys.insuranceDeductionTotal).getAmount(), 0.001);
	}

	private static BigDecimal value(DataSession model, String path) {
		return (BigDecimal) model.resolveValueHandle(model.resolveReference(path)).getValue();
	}
}
