/*
 * Defines a minimal declaration with two modules, master data as code 1 and a form as code 2. It
 * runs that declaration through a save and reopen, and through an import of last year's values.
 * The declaration's factory lists codes 1 and 2 for every tax type, and createModule maps each
 * code to its class. Tests set the tax type, then rebuild, before touching any module. Saving goes
 * through serialize into a byte array, and reopening goes through deserialize on a fresh
 * declaration.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.dm.model.IPropertyBag;

/**
 * The declaration file: a declaration is filled, saved the way the .taxx file holds it, reopened,
 * and a new declaration takes over last year's values. The declaration below has the master data
 * page and one form, as the canton module's declaration has many.
 */
class AbstractTaxDataTest {

	/**
	 * Master data under code 1 and the PD namespace. Its directory getters bind li000 and li001,
	 * with the second and third both using li001.
	 */
	static class MasterData extends AbstractStammdata {
		MasterData(AbstractTaxData owner) {
			super(owner, (byte) 1);
		}

		@Override
		public String getNamespace() {
			return "PD";
		}

		@Override
		public ComboField getFirstDirectory() {
			return bindField(TaxDeclarationFields.li000);
		}

		@Override
		public ComboField getSecondDirectory() {
			return bindField(TaxDeclarationFields.li001);
		}

		@Override
		public ComboField getThirdDirectory() {
			return bindField(TaxDeclarationFields.li001);
		}
	}

	/** A form that takes over one amount of last year, as the canton's forms do. */
	static class Form extends ValueModule implements Configurable {
		/**
		 * Module code 2, under the EG_TD namespace.
		 */
		Form(AbstractTaxData owner) {
			super(owner, (byte) 2);
		}

		@Override
		public void setup(boolean initial) {
		}

		@Override
		public String getNamespace() {
			return "EG_TD";
		}

		@Override
		public void importLastYear(ValueModule source, ImportSettings settings) {
			// The importer reads column nr000 from last year's module, and applyImport writes what
			// it holds into this form.
			ValueImporter importer = createImporter(source);
			importer.importColumn(TaxDeclarationFields.nr000);
			applyImport(importer, 1);
		}
	}

	static class Declaration extends AbstractTaxData {
		Declaration() {
			super(CantonCode.NE, new InstanceContext(null));
		}

		@Override
		protected AbstractModule createFactory() {
			return new AbstractModule(false) {
				@Override
				public AppType getType() {
					return AppType.TYPE_NP;
				}

				@Override
				public byte[] getModuleCodes(SteType type) {
					// Both getModuleCodes and getModules return 1 and 2, whatever the type.
					return getModules(type);
				}

				@Override
				public byte[] getModules(SteType type) {
					return new byte[] { 1, 2 };
				}

				@Override
				public String getModuleTitle(byte moduleCode) {
					return "form " + moduleCode;
				}
			};
		}

		@Override
		protected ValueModule createModule(byte kind) {
			// Any code other than 1 or 2 yields null.
			return kind == 1 ? new MasterData(this) : kind == 2 ? new Form(this) : null;
		}

		@Override
		protected void writeExtraProperties(IPropertyBag target) {
		}

		@Override
		protected void setupModules() {
		}

		@Override
		public void bindProperty(FunctionArg arg, PropertyChangeListener listener) {
		}
	}

	@BeforeEach
	void configure() {
		// The shared configuration is set fresh for each test and cleared after it, so no test
		// sees another's.
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
	}

	@AfterEach
	void reset() {
		AppConfig.instance = null;
	}

	private static Declaration newDeclaration() {
		Declaration declaration = new Declaration();
		// The tax type is set first; rebuild then creates the modules the factory lists, 1 and 2.
		declaration.setTaxType(SteType.type_NP);
		declaration.rebuild();
		return declaration;
	}

	private static Declaration reopen(Declaration declaration) throws Exception {
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		// Round trip through memory: serialize writes the declaration, and a new Declaration reads
		// it back through deserialize, with no rebuild.
		declaration.serialize(new DataOutputStream(file));
		Declaration reopened = new Declaration();
		reopened.deserialize(new DataInputStream(new ByteArrayInputStream(file.toByteArray())));
		return reopened;
	}

	@Test
	void typedValuesComeBackWhenTheFileIsReopened() throws Exception {
		Declaration declaration = newDeclaration();
		declaration.getModule((byte) 1).bindField(TaxDeclarationFields.li000).setText("Muster");
		// The text 1'200, written with an apostrophe as thousands separator, is read back as the
		// amount 1200.0.
		declaration.getModule((byte) 2).bindField(TaxDeclarationFields.nr000).setText("1'200");

		Declaration reopened = reopen(declaration);

		// The tax type is restored from the saved data as well.
		assertEquals(SteType.type_NP, reopened.getTaxType());
		assertEquals("Muster", reopened.getModule((byte) 1).bindField(TaxDeclarationFields.li000).getDisplayText());
		assertEquals(1200.0, reopened.getModule((byte) 2).bindField(TaxDeclarationFields.nr000).getAmount());
	}

	@Test
	void lastYearsValuesLandInTheSameFieldsOfANewDeclaration() throws Exception {
		Declaration lastYear = newDeclaration();
		lastYear.getModule((byte) 2).bindField(TaxDeclarationFields.nr000).setText("1200");

		Declaration declaration = newDeclaration();
		// Only module code 2 is imported, from a reopened copy of last year, through Form's
		// importLastYear.
		declaration.importFromDc(new byte[] { 2 }, reopen(lastYear), new ImportSettings(), true);

		assertEquals(1200.0, declaration.getModule((byte) 2).bindField(TaxDeclarationFields.nr000).getAmount());
	}
}
