/*
 * Sets up a domain registry for the NE model and fills a last-year session with three child
 * entries, the first of which stays empty. ChildMapper then runs into a new declaration's model.
 * The result must hold two children, Léa then Tom, with Léa's nested care amount, so the empty
 * entry is dropped and the later ones move up.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Last year's children taken over into a new declaration's data model: the filled entries, in
 * order, with their nested data; empty entries are left out.
 */
class ChildMapperTest {

	private DomainRegistry registry;

	@BeforeEach
	void configure() {
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
		registry = new DomainRegistry();
		registry.register("domain", "com/beltavia/app/NE/domainModel/domain.xml");
		// The model, the expandToYear class and the tax data provider are registered before any
		// session is built on this registry.
		registry.getClassRegistry().register("expandToYear", ExpandToYear.class);
		registry.put("taxDataProvider", ModuleDataLoader.create());
	}

	@AfterEach
	void reset() {
		AppConfig.instance = null;
	}

	@Test
	void filledChildrenAreTakenOverWithoutGaps() throws Exception {
		DataSessionImpl lastYear = new DataSessionImpl(registry, "domain", false);
		lastYear.resetModel();
		ArrayHandle children = lastYear.resolveArrayHandle(lastYear.resolveReference("/children/children"));
		children.insertElement(0);
		children.insertElement(1);
		children.insertElement(2);
		children.valueAt(1, "firstName").setValue("Léa");
		children.valueAt(1, "externalCare/receivedAmount").setValue(new BigDecimal("1200"));
		children.valueAt(2, "firstName").setValue("Tom");

		// The anonymous declaration names the same "domain" model, so initDocumentModel builds its
		// target model from the same registry as last year's session.
		AbstractTaxData declaration = new AbstractTaxDataTest.Declaration() {
			@Override
			protected String getDocumentModelName(SteType type) {
				return "domain";
			}
		};
		declaration.initDocumentModel(registry);

		// execute must report true for this input.
		assertTrue(new ChildMapper(declaration, true).execute(lastYear));

		DataSession model = declaration.getDocumentModel();
		ArrayHandle taken = model.resolveArrayHandle(model.resolveReference("/children/children"));
		assertEquals(2, taken.size());
		assertEquals("Léa", taken.valueAt(0, "firstName").getValue());
		// The nested path externalCare/receivedAmount is copied along with the top-level name.
		assertEquals(new BigDecimal("1200"), taken.valueAt(0, "externalCare/receivedAmount").getValue());
		assertEquals("Tom", taken.valueAt(1, "firstName").getValue());
	}
}
