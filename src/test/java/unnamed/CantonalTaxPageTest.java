/*
 * Fills one canton row and one nested tax row into the session's /taxcalc2/cantonal array and
 * binds the declaration's module 123 as a PageFinal sequence. The sequence must then hold one
 * CantonalTaxPage whose canton, total and table rows show those values. The static configuration
 * is set to Neuchâtel 2015 in French before each test and cleared after it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The cantonal tax pages of the closing sequence: one page for each canton the calculation
 * reports, showing that canton's values and rows.
 */
class CantonalTaxPageTest {

	@BeforeEach
	void configure() {
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
		AppConfig.instance.setSupportedLocales(new Locale("fr"));
	}

	@AfterEach
	void reset() {
		AppConfig.instance = null;
	}

	@Test
	void eachCantonOfTheCalculationGetsItsPageWithItsValues() throws Exception {
		DataSession session = GroupDetailTest.openSession();
		ArrayHandle cantons = session.resolveArrayHandle(session.resolveReference("/taxcalc2/cantonal"));
		// Each element is inserted before valueAt writes into it; the nested cantonalTax array
		// belongs to element 0.
		cantons.insertElement(0);
		cantons.valueAt(0, "canton").setValue("NE");
		cantons.valueAt(0, "taxTotal").setValue(new BigDecimal("12345.60"));
		ArrayHandle rows = cantons.arrayAt(0, "cantonalTax");
		rows.insertElement(0);
		rows.valueAt(0, "type").setValue("taxCantonal");
		rows.valueAt(0, "tax").setValue(new BigDecimal("8000"));

		FamilyAdultsPanelTest.Declaration declaration = GroupDetailTest.newDeclaration(123);
		PersonalDataBinder binder = new PersonalDataBinder(session, declaration);
		PageFinal sequence = (PageFinal) declaration.getModule((byte) 123);
		// The binding steps run in this order: the declaration is registered, the sequence builds
		// its bindings from the root context, and finishUpdates ends the update before any page is
		// read.
		binder.registerBinding(declaration);
		sequence.buildBindings(session, binder, session.createRootContext());
		binder.finishUpdates();

		assertEquals(1, sequence.size());
		CantonalTaxPage page = sequence.getPage(0);
		assertEquals("NE", page.bindField(FieldId.CANTON).getDisplayText());
		// 12345.60 stored as a BigDecimal comes back as the double 12345.6.
		assertEquals(12345.6, page.bindField(FieldId.TAX_TOTAL).getAmount());
		TableModel cantonalTax = page.bindField(FieldId.CANTONAL_TAX);
		assertEquals(1, cantonalTax.getRowCount());
		assertEquals("taxCantonal", cantonalTax.getCell(0, FieldId.CANTONAL_TAX_TYPE).getDisplayText());
		assertEquals(8000.0, cantonalTax.getCell(0, FieldId.CANTONAL_TAX_TAX).getAmount());
	}
}
