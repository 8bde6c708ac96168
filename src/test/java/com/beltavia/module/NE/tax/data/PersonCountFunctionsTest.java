/*
 * Checks that the person-count formulas, each bound to a fresh field, count the rows of the
 * children and supported-persons tables once the totals are refreshed. open() installs the
 * configuration, builds a declaration inside a tool context and shows it in the tool. close()
 * installs null again, so the next test starts without it. The test enters two children born 2005
 * and 1990 and two supported persons, marks the first person as living in the household and the
 * second child as in external care, then evaluates each formula.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.ParseException;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.ToolContext;
import com.beltavia.app.tool.UtcInstanceContext;

import unnamed.AppConfig;
import unnamed.ArrayHandle;
import unnamed.BaseField;
import unnamed.DataSession;
import unnamed.DayCount;
import unnamed.DoubleValue;
import unnamed.FormulaBinder;
import unnamed.FormulaSpec;
import unnamed.TableModel;

/**
 * The person counts of the formulas (Number_Of_Children, Number_Of_Supported_Persons,
 * Number_Of_InCare_Persons) over the children and supported persons entered in a declaration; a
 * formula counts again when the social deductions are refreshed.
 */
class PersonCountFunctionsTest {

	private TaxData declaration;

	@BeforeEach
	void open() {
		// Installed before anything else is constructed, so the context, tool and declaration
		// below are all made while it is in place.
		SpouseAndDependantsPageTest.Config.install(new SpouseAndDependantsPageTest.Config());
		AppConfig.getInstance().setSupportedLocales(new Locale("fr"));
		UtcInstanceContext context = new UtcInstanceContext(null);
		ToolContext tool = new ToolContext(context);
		context.setMainModule(tool);
		declaration = new TaxData(context);
		// rebuild() runs before the declaration is handed to the tool with showTaxData.
		declaration.rebuild();
		tool.showTaxData(declaration);
	}

	@AfterEach
	void close() {
		SpouseAndDependantsPageTest.Config.install(null);
	}

	@Test
	void theCountsFollowTheChildrenAndSupportedPersonsEntered() throws ParseException {
		// Bound before any row exists, so the 2.0 asserted later shows the binding counts rows
		// added after it.
		BaseField count = bind("Number_Of_Children()");
		TableModel children = declaration.getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN);
		children.appendRow();
		children.appendRow();
		children.getCell(0, ChildrenFieldKeys.BIRTH_DATE).setDate(DayCount.firstDayOf(2005));
		children.getCell(1, ChildrenFieldKeys.BIRTH_DATE).setDate(DayCount.firstDayOf(1990));
		TableModel supported = declaration.getIncomeSection().bindField(TaxFormFields.table001);
		supported.appendRow();
		supported.appendRow();
		DataSession model = declaration.getDocumentModel();
		// Rows appended through the form tables appear in these document-model arrays, so index 0
		// and 1 address the rows just appended.
		ArrayHandle persons = model.resolveArrayHandle(model.resolveReference("/supportedPersons/supportedPersons"));
		persons.valueAt(0, "isLivingInTaxablePersonHousehold").setValue(Boolean.TRUE);
		ArrayHandle entered = model.resolveArrayHandle(model.resolveReference("/children/children"));
		entered.valueAt(1, "hasExternalCare").setValue(Boolean.TRUE);
		// The formulas count again only when the deductions are refreshed, so all values are read
		// after this call.
		declaration.resolveValues().refreshTotals();

		assertEquals(2.0, count.getValue());
		// from the second child on; for the federal tax the adult child out of education drops
		assertEquals(1.0, bind("Number_Of_Children(1)").getValue());
		assertEquals(1.0, bind("Number_Of_Children(0, true)").getValue());
		assertEquals(2.0, bind("Number_Of_Supported_Persons()").getValue());
		assertEquals(1.0, bind("Number_Of_Supported_Persons(2)").getValue());
		assertEquals(1.0, bind("Number_Of_InCare_Persons()").getValue());
	}

	/**
	 * Each call creates a new DoubleValue under the key "KI_H.count" and binds the formula to it
	 * in the children section, so the formulas asserted above share no field.
	 */
	private BaseField bind(String formula) throws ParseException {
		BaseField value = new DoubleValue("KI_H.count");
		FormulaBinder.bindFormula(declaration, declaration.getTaxCalcSection(), value,
				new FormulaSpec("KI_H.count", "", -1, -1, formula));
		return value;
	}
}
