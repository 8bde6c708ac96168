package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The closing sequence of EG pages (PageFinal), bound to the tax calculation's model: it shows the
 * calculated total. (Its pages per canton bind tables that come from the form definitions.)
 */
class PageFinalTest {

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
	void theCalculatedTaxTotalShowsOnThePage() throws Exception {
		DataSession session = GroupDetailTest.openSession();
		FamilyAdultsPanelTest.Declaration declaration = GroupDetailTest.newDeclaration(123);
		PersonalDataBinder binder = new PersonalDataBinder(session, declaration);
		DataContext root = session.createRootContext();

		PageFinal sequence = (PageFinal) declaration.getModule((byte) 123);
		sequence.buildBindings(session, binder, root);
		ValueEntity total = (ValueEntity) session.getDomainModel().findEntity("/taxcalc2/taxTotal");
		DataContext scope = root.forScope(total.adjustScopeId(root.getScopeId()));
		total.updateValue(scope, "1234", ChangeOrigin.MODEL);
		binder.applyUpdates(scope.getChangeTracker(), null);

		assertEquals(1234.0, ((DoubleValue) sequence.getModel()).getAmount());
	}
}
