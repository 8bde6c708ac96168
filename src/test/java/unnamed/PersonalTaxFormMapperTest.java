/*
 * Checks that the first child page of the gross-up form, module kind 119, shows a model amount
 * once updates are applied, and writes a field edit straight back to the model. The setup follows
 * one order. The form prepares its values, the binder registers the declaration, the page builds
 * its bindings, and finishUpdates ends the setup.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A personal page of the gross-up form: its fields and the gross-up data of the declaration's
 * model kept in step.
 */
class PersonalTaxFormMapperTest {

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
	void theGrossUpFieldsFollowTheModelAndWriteToIt() throws Exception {
		DataSession session = GroupDetailTest.openSession();
		FamilyAdultsPanelTest.Declaration declaration = GroupDetailTest.newDeclaration(119);
		PersonalDataBinder binder = new PersonalDataBinder(session, declaration);
		GrossUpPersonalForm form = (GrossUpPersonalForm) declaration.getModule((byte) 119);
		// prepareValues runs before the first child page is taken from the form.
		form.prepareValues();
		PersonalDataSectionForm page = (PersonalDataSectionForm) form.getChildAt(0);
		DataContext root = session.createRootContext();
		binder.registerBinding(declaration);
		page.buildBindings(session, binder, root);
		binder.finishUpdates();

		ValueEntity amount = (ValueEntity) session.getDomainModel().findEntity("/grossup/personal/earnedIncome/amount");
		DataContext scope = root.forScope(amount.adjustScopeId(root.getScopeId()));
		amount.updateValue(scope, "85000", ChangeOrigin.USER);
		// The model's 85000 reaches the earned income field only through applyUpdates with the
		// scope's change tracker.
		binder.applyUpdates(scope.getChangeTracker(), null);
		assertEquals(85000.0, page.bindField(FormFieldIds.EARNED_INCOME_AMOUNT).getAmount());

		page.bindField(FormFieldIds.HOME_LEAVE_AMOUNT).setText("1200");
		// A field edit needs no apply step, since the model value at the home leave path reads
		// 1200 right away. It is compared as a double because its number type is not fixed here.
		assertEquals(1200.0, ((Number) session.resolveValueHandle(
				session.resolveReference("/grossup/personal/expatCostsNotRecompensed/homeLeave/amount")).getValue()).doubleValue());
	}
}
