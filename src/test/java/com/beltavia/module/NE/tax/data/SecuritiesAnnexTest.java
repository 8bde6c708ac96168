/*
 * Each test starts from a freshly rebuilt declaration with one empty row in its securities table,
 * and drives that table cell by cell. The page's handlers react to each edit, so the order of the
 * writes matters: the quantity goes in before the valor, whose entry values the row. One test
 * writes a row back through the data binder and waits on the Swing event queue before checking.
 * Another turns automatic recalculation off and recalculates explicitly. The last two tests check
 * the table's validation of a participation percentage and of a zero yield.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;

import unnamed.AppConfig;
import unnamed.ConfigService;
import unnamed.Holding;
import unnamed.Rule;
import unnamed.TableModel;
import unnamed.ValidationRule;

/**
 * The securities list of annex 1 (page WH) of a new declaration, as the page registers it with the
 * declaration's Kursliste handlers: a valor typed into a row values the row from the shipped
 * course list, a row of a valor not in the list keeps what was typed, and "recalculate all"
 * values every row anew; a participation percentage over 100 is refused.
 */
class SecuritiesAnnexTest {

	/**
	 * Rebuilt before each test, after the shared configuration has been installed.
	 */
	private TaxData declaration;
	/**
	 * The securities table of the deduction section, holding one row once setup has run.
	 */
	private TableModel securities;

	@BeforeEach
	void newDeclaration() {
		OutsideCantonAnnexTest.Config.install(new OutsideCantonAnnexTest.Config());
		declaration = new TaxData(new InstanceContext(null));
		declaration.rebuild();
		securities = declaration.getDeductionSection().bindField(FormFields.SECURITIES);
		securities.addRow();
	}

	@AfterEach
	void reset() {
		OutsideCantonAnnexTest.Config.install(null);
	}

	@Test
	void aValorTypedIntoARowFillsNameCurrencyTaxValueAndYield() {
		// The quantity is set first, so the valuation started by the valor sees 100 units. The
		// expected 7455 and 220 then mean 74.55 and 2.20 per unit.
		securities.getCell(0, FormFields.SECURITY_COLUMN_3).setValue(Double.valueOf(100));
		securities.getCell(0, FormFields.SECURITY_COLUMN_1).setText("3886335");

		assertEquals("Nestlé SA", securities.getCell(0, FormFields.SECURITY_LABEL).getText());
		assertEquals("CHF", securities.getCell(0, FormFields.SECURITY_COLUMN_5).getText());
		assertEquals(7455.0, securities.getCell(0, FormFields.SECURITY_WEALTH).getAmount(), 0.001);
		assertEquals(220.0, securities.getCell(0, FormFields.SECURITY_WITHHOLDING_YIELD).getAmount(), 0.001);
	}

	@Test
	void aRowOfAValorNotInTheListKeepsWhatWasTyped() {
		securities.getCell(0, FormFields.SECURITY_LABEL).setText("Obligation privée");
		securities.getCell(0, FormFields.SECURITY_WEALTH).setValue(Double.valueOf(5000));
		// This valor is not in the list, so the label and wealth typed above must stay as they
		// are.
		securities.getCell(0, FormFields.SECURITY_COLUMN_1).setText("9999999");

		assertEquals("Obligation privée", securities.getCell(0, FormFields.SECURITY_LABEL).getText());
		assertEquals(5000.0, securities.getCell(0, FormFields.SECURITY_WEALTH).getAmount(), 0.001);
	}

	@Test
	void aRowWrittenBackKeepsTheSequenceNumberOfItsValor() throws Exception {
		// The valor carries a sequence number in parentheses, and the row written back must keep
		// it.
		securities.getCell(0, FormFields.SECURITY_COLUMN_1).setText("9999999(2)");
		Holding holding = declaration.getDataBinder().getRowBestandAt(securities, 0);

		// An empty invokeAndWait returns only after events queued before it have run, so any
		// write-back posted to the event queue is done before the assertion.
		declaration.getDataBinder().scheduleRowBestand(holding, ConfigService.WH_MIXED, Integer.valueOf(0));
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals("9999999(2)", securities.getCell(0, FormFields.SECURITY_COLUMN_1).getText());
	}

	@Test
	void recalculateAllValuesEveryRowAnew() {
		// With automatic recalculation off, the values asserted below come from the explicit
		// recalculate call.
		securities.setAutoRecalc(false);
		securities.getCell(0, FormFields.SECURITY_COLUMN_1).setText("3886335");
		securities.getCell(0, FormFields.SECURITY_COLUMN_3).setValue(Double.valueOf(10));
		securities.addRow();
		securities.getCell(1, FormFields.SECURITY_COLUMN_1).setText("1200526");
		securities.getCell(1, FormFields.SECURITY_COLUMN_3).setValue(Double.valueOf(2));

		declaration.getDataBinder().recalculate();

		// Row 0 holds 10 units at 74.55, which gives 745.5. Row 1 holds 2 units, and 173.6 means
		// 86.80 each.
		assertEquals(745.5, securities.getCell(0, FormFields.SECURITY_WEALTH).getAmount(), 0.001);
		assertEquals("Novartis AG", securities.getCell(1, FormFields.SECURITY_LABEL).getText());
		assertEquals(173.6, securities.getCell(1, FormFields.SECURITY_WEALTH).getAmount(), 0.001);
	}

	@Test
	void aParticipationPercentageOver100IsRefusedAndCleared() {
		TableModel participations = declaration.getDeductionSection().bindField(FormFields.QUALIFIED_PARTICIPATIONS);
		participations.addRow();
		// A value of 150 is refused and leaves the cell empty, while 100 is kept.
		participations.getCell(0, FormFields.PARTICIPATION_PERCENT).setValue(Double.valueOf(150));
		assertTrue(participations.getCell(0, FormFields.PARTICIPATION_PERCENT).isEmpty());

		participations.getCell(0, FormFields.PARTICIPATION_PERCENT).setValue(Double.valueOf(100));
		assertEquals(100.0, participations.getCell(0, FormFields.PARTICIPATION_PERCENT).getAmount(), 0.001);
	}

	/** A withholding yield of 0 is not refused as a negative amount. */
	@Test
	void aWithholdingYieldOfZeroIsNoNegativeAmount() {
		securities.getCell(0, FormFields.SECURITY_WITHHOLDING_YIELD).setValue(Double.valueOf(0));
		List<ValidationRule> failures = new ArrayList<>();
		// Runs each rule of the deduction section into one list, then fails on any message that
		// names Colonne 8.
		for (Rule rule : declaration.getDeductionSection().getRules())
			rule.validate(failures);
		for (ValidationRule failure : failures)
			assertFalse(failure.getText().contains("Colonne 8"), failure.getText());
	}
}
