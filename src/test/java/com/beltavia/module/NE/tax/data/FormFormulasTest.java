/*
 * Exercises formulas bound at run time to a value of page BA, and the formula totals page KK
 * already holds, on a declaration rebuilt under the shared NE configuration. The bind helper wraps
 * a formula text in a FormulaSpec aimed at "BA.result", marks it as a default or initial value as
 * asked, and hands it with a new DoubleValue to FormulaBinder, which ties the value to the fields
 * the formula names. An unknown function or field name makes binding throw ParseException. The
 * last test serializes and deserializes the declaration to show KK's totals still track their
 * table rows.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.text.ParseException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;

import unnamed.BaseField;
import unnamed.DoubleValue;
import unnamed.FormulaBinder;
import unnamed.FormulaSpec;
import unnamed.TableModel;
import unnamed.ValueModule;

/**
 * The formulas of the form definitions of a new declaration, as its pages bind them: what they
 * compute, how they follow the values they read, and in a reopened declaration.
 */
class FormFormulasTest {

	private TaxData declaration;
	private ValueModule page;

	@BeforeEach
	void newDeclaration() {
		OutsideCantonAnnexTest.Config.install(new OutsideCantonAnnexTest.Config());
		declaration = new TaxData(new InstanceContext(null));
		declaration.rebuild();
		page = declaration.findModuleByNamespace("BA");
	}

	@AfterEach
	void reset() {
		OutsideCantonAnnexTest.Config.install(null);
	}

	/**
	 * With both flags false the value stays tied to the formula; asDefault lets a typed value
	 * replace it; asInitial computes it once at binding and then stops following the fields it
	 * reads.
	 */
	private BaseField bind(String formula, boolean asDefault, boolean asInitial) throws ParseException {
		FormulaSpec spec = new FormulaSpec("BA.result", "", -1, -1, formula);
		spec.setUseFormulaAsDefValue(asDefault);
		spec.setUseFormulaAsInitValue(asInitial);
		BaseField value = new DoubleValue("BA.result");
		FormulaBinder.bindFormula(declaration, page, value, spec);
		return value;
	}

	@Test
	void theValueFunctionsComputeAndFollowTheirArguments() throws ParseException {
		BaseField rent = page.findValue("BA.ST_MONTHLY_RENT");
		rent.setValue(500.0);
		// With rent 500, Percent gives 50, PercentOf(30, 200) gives 15 and Num('5') * 2 gives 10,
		// so 50 + 15 - 10 = 55; at rent 1000 only the first term changes, giving 105.
		BaseField value = bind("Percent(BA.ST_MONTHLY_RENT, 10) + PercentOf(30, 200) - Num('5') * 2", false, false);
		assertEquals(55.0, value.getAmount(), 0.001);

		rent.setValue(1000.0);
		assertEquals(105.0, value.getAmount(), 0.001);
		// A misspelt function and a field absent from BA both fail while binding, before any value
		// is read.
		assertThrows(ParseException.class, () -> bind("Percents(BA.ST_MONTHLY_RENT, 10)", false, false));
		assertThrows(ParseException.class, () -> bind("BA.NO_SUCH_VALUE + 1", false, false));
	}

	@Test
	void aDefaultFormulaGivesWayToATypedValueAndAnInitialOneFillsOnce() throws ParseException {
		BaseField rent = page.findValue("BA.ST_MONTHLY_RENT");
		rent.setValue(500.0);
		BaseField byDefault = bind("BA.ST_MONTHLY_RENT * 12", true, false);
		BaseField initial = bind("BA.ST_MONTHLY_RENT * 12", false, true);
		// The default formula follows the new rent (600 * 12 = 7200); the initial one kept the
		// rent it saw at binding (500 * 12 = 6000).
		rent.setValue(600.0);
		assertEquals(7200.0, byDefault.getAmount(), 0.001);
		assertEquals(6000.0, initial.getAmount(), 0.001);

		// Once a value is typed over the default formula it no longer applies, so the later rent
		// of 700 leaves 100.
		byDefault.setValue(100.0);
		rent.setValue(700.0);
		assertEquals(100.0, byDefault.getAmount(), 0.001);
	}

	@Test
	void theMedicalTotalsFollowTheirLinesAlsoInAReopenedDeclaration() throws Exception {
		ValueModule annex = declaration.findModuleByNamespace("KK");
		TableModel medical = (TableModel) annex.findValue("KK.medicalExpenses");
		// Two medical rows give 120 + 30 = 150; the handicap total sums only its own table.
		medical.getCell(0, "medicalAmount").setValue(120.0);
		medical.getCell(1, "medicalAmount").setValue(30.0);
		((TableModel) annex.findValue("KK.handicapExpenses")).getCell(0, "handicapAmount").setValue(70.0);
		assertEquals(150.0, annex.findValue("KK.medicalTotal").getAmount(), 0.001);
		assertEquals(70.0, annex.findValue("KK.handicapTotal").getAmount(), 0.001);

		ByteArrayOutputStream file = new ByteArrayOutputStream();
		declaration.serialize(new DataOutputStream(file));
		// The field is reassigned, so the KK annex must be looked up again in the reopened
		// declaration.
		declaration = new TaxData(new InstanceContext(null));
		declaration.deserialize(new DataInputStream(new ByteArrayInputStream(file.toByteArray())));
		annex = declaration.findModuleByNamespace("KK");
		assertEquals(150.0, annex.findValue("KK.medicalTotal").getAmount(), 0.001);

		((TableModel) annex.findValue("KK.medicalExpenses")).removeRow(0);
		assertEquals(30.0, annex.findValue("KK.medicalTotal").getAmount(), 0.001);
	}
}
