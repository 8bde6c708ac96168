package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.ToolContext;
import com.beltavia.app.tool.UtcInstanceContext;

import unnamed.AppConfig;
import unnamed.ArrayHandle;
import unnamed.DataSession;
import unnamed.DayCount;
import unnamed.Function2;
import unnamed.FunctionArg;
import unnamed.NumberOfChildrenFunction;
import unnamed.NumberOfInCarePersonsFunction;
import unnamed.NumberOfSupportedPersonsFunction;
import unnamed.TableModel;

/**
 * The person counts of the formulas (Number_Of_Children, Number_Of_Supported_Persons,
 * Number_Of_InCare_Persons) over the children and supported persons entered in a declaration.
 */
class PersonCountFunctionsTest {

	private TaxData declaration;

	@BeforeEach
	void open() {
		SpouseAndDependantsPageTest.Config.install(new SpouseAndDependantsPageTest.Config());
		AppConfig.getInstance().setSupportedLocales(new Locale("fr"));
		UtcInstanceContext context = new UtcInstanceContext(null);
		ToolContext tool = new ToolContext(context);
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
	void theCountsFollowTheChildrenAndSupportedPersonsEntered() {
		TableModel children = declaration.getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN);
		children.appendRow();
		children.appendRow();
		children.getCell(0, ChildrenFieldKeys.BIRTH_DATE).setDate(DayCount.firstDayOf(2005));
		children.getCell(1, ChildrenFieldKeys.BIRTH_DATE).setDate(DayCount.firstDayOf(1990));
		TableModel supported = declaration.getIncomeSection().bindField(TaxFormFields.table001);
		supported.appendRow();
		supported.appendRow();
		DataSession model = declaration.getDocumentModel();
		ArrayHandle persons = model.resolveArrayHandle(model.resolveReference("/supportedPersons/supportedPersons"));
		persons.valueAt(0, "isLivingInTaxablePersonHousehold").setValue(Boolean.TRUE);
		ArrayHandle entered = model.resolveArrayHandle(model.resolveReference("/children/children"));
		entered.valueAt(1, "hasExternalCare").setValue(Boolean.TRUE);

		assertEquals(2.0, evaluate(new NumberOfChildrenFunction()));
		// from the second child on; for the federal tax the adult child out of education drops
		assertEquals(1.0, evaluate(new NumberOfChildrenFunction(), 1));
		assertEquals(1.0, evaluate(new NumberOfChildrenFunction(), 0, true));
		assertEquals(2.0, evaluate(new NumberOfSupportedPersonsFunction()));
		assertEquals(1.0, evaluate(new NumberOfSupportedPersonsFunction(), 2));
		assertEquals(1.0, evaluate(new NumberOfInCarePersonsFunction()));
	}

	private Object evaluate(Function2 function, Object... values) {
		FunctionArg[] args = new FunctionArg[values.length];
		for (int i = 0; i < values.length; i++) {
			Object value = values[i];
			args[i] = (FunctionArg) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { FunctionArg.class },
					(proxy, method, margs) -> method.getName().startsWith("evaluate") ? value
							: method.getReturnType() == boolean.class ? Boolean.FALSE : null);
		}
		Function2 call = function.create(args);
		call.setTaxData(declaration);
		return call.evaluate();
	}
}
