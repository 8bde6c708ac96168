/*
 * Checks that PersonalDataBinder keeps a declaration's master data form and the /personalData part
 * of the NE domain model in step in both directions. Each test gets a fresh session over the
 * domain file, a declaration rebuilt for the NP tax type, and the binder's bindings listed against
 * the root context. Field edits reach the model right away, while model changes reach the fields
 * only when applyUpdates is given the scope's change tracker.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyChangeListener;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;

/**
 * The master data of a declaration and its data model kept in step by the personal data
 * bindings: the person's and the refund account's fields below /personalData.
 */
class PersonalDataBinderTest {

	/**
	 * A minimal master data form of kind 1, with no directory combo fields and no reaction to
	 * settings changes.
	 */
	static class MasterData extends FormModel {
		MasterData(AbstractTaxData owner) {
			super(owner, (byte) 1);
		}

		@Override
		protected void onSettingsChanged(boolean newEntry) {
		}

		@Override
		public ComboField getFirstDirectory() {
			return null;
		}

		@Override
		public ComboField getSecondDirectory() {
			return null;
		}

		@Override
		public ComboField getThirdDirectory() {
			return null;
		}
	}

	/**
	 * A declaration that holds only the master data form; its module factory is borrowed from
	 * AbstractTaxDataTest.Declaration.
	 */
	static class Declaration extends AbstractTaxCalcModule {
		Declaration() {
			super(CantonCode.NE, new InstanceContext(null));
		}

		@Override
		protected AbstractTaxCalcModule createNewInstance() {
			return new Declaration();
		}

		@Override
		protected ValueModule createReferenceModule() {
			return new MasterData(this);
		}

		@Override
		protected AbstractModule createFactory() {
			return new AbstractTaxDataTest.Declaration().createFactory();
		}

		@Override
		protected ValueModule createModule(byte kind) {
			// Kind 1 is the only module this declaration creates; every other kind yields null.
			return kind == 1 ? new MasterData(this) : null;
		}

		@Override
		protected void setupModules() {
		}

		@Override
		public void bindProperty(FunctionArg arg, PropertyChangeListener listener) {
		}
	}

	private DataSession session;
	private FormModel master;
	private PersonalDataBinder binder;
	private DataContext root;

	@BeforeEach
	void bindNewDeclaration() throws Exception {
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
		DomainRegistry registry = new DomainRegistry();
		registry.register("domain", "com/beltavia/app/NE/domainModel/domain.xml");
		registry.put("taxDataProvider", ModuleDataLoader.create());
		session = new DataSessionImpl(registry, "domain", false);
		// The model is reset before the declaration and the binder are built.
		session.resetModel();
		Declaration declaration = new Declaration();
		declaration.setTaxType(SteType.type_NP);
		declaration.rebuild();
		// The declaration's master data form, whose fields the tests edit.
		master = declaration.getLocalCodes();
		binder = new PersonalDataBinder(session, declaration);
		root = session.createRootContext();
		// Listing the bindings against the root context connects the form's fields to model paths.
		binder.listBindings(root);
	}

	@AfterEach
	void reset() {
		AppConfig.instance = null;
	}

	/**
	 * Reads the current model value at a path by resolving the reference and then its value
	 * handle.
	 */
	private Object domainValue(String path) {
		return session.resolveValueHandle(session.resolveReference(path)).getValue();
	}

	@Test
	void masterDataFieldsReachTheDataModel() {
		master.getPersonST().getFirstName().setText("Anne");
		master.getPersonST().getCivilStatus().setText("married");
		master.getBank().getIban().setText("CH93 0076 2011 6238 5295 7");

		// These values are read right after setText, with no applyUpdates call, so field edits
		// reach the model synchronously.
		assertEquals("Anne", domainValue("/personalData/p1/firstName"));
		assertEquals("married", domainValue("/personalData/maritalState"));
		assertEquals("CH93 0076 2011 6238 5295 7", domainValue("/personalData/refundInfo/iban"));
	}

	@Test
	void anOptionPairIsOneYesOrNoValue() {
		ValueEntity selfEmployed = (ValueEntity) session.getDomainModel().findEntity("/personalData/p1/selfemployed");
		DataContext scope = root.forScope(selfEmployed.adjustScopeId(root.getScopeId()));
		// A model change flagged as a user edit, pushed to the form through the scope's change
		// tracker.
		selfEmployed.updateValue(scope, "true", ChangeOrigin.USER);
		binder.applyUpdates(scope.getChangeTracker(), null);

		assertTrue(master.getPersonST().getSelfEmployed().isChecked());
		// The yes and no check boxes form one pair: true checks yes and clears no.
		assertFalse(master.getPersonST().getSelfEmployedNo().isChecked());

		master.getPersonST().getSelfEmployedNo().setChecked(true);
		// Checking no writes Boolean.FALSE, not a string, to the same model value.
		assertEquals(Boolean.FALSE, domainValue("/personalData/p1/selfemployed"));
	}
}
