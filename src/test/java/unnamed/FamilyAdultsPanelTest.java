/*
 * Builds small declarations whose module factory offers only modules 1, 108 and 109, then checks
 * the two-section adult and income pages through saving and reopening, master data display, import
 * from an earlier declaration, import from a page-based document of another program, and
 * canton-specific read-only fields. Every test sets the shared AppConfig before building a
 * declaration and clears it afterwards, because the declaration reads the canton from it. Round
 * trips go through serialize and deserialize on an in-memory byte stream, so no file is written.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.module.NE.tax.data.TaxReferenceForm;

/**
 * The EG pages of the two adults (EG_FA) and of their income (EG_FI), as TaxFormBase makes them:
 * one section per person, filled by hand, saved, taken over from last year's declaration or from
 * a form of another program.
 */
class FamilyAdultsPanelTest {

	/**
	 * Minimal TaxFormBase: module 1 is the reference form, the other codes come from the base
	 * class, and property binding does nothing.
	 */
	static class Declaration extends TaxFormBase {
		Declaration() {
			super(CantonCode.NE, new InstanceContext(null));
		}

		@Override
		protected AbstractTaxCalcModule createNewInstance() {
			return new Declaration();
		}

		@Override
		protected ValueModule createReferenceModule() {
			return new TaxReferenceForm(this);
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
					return getModules(type);
				}

				@Override
				public byte[] getModules(SteType type) {
					// The only modules the declaration builds: the reference form and the two
					// panels fetched by adults() and income().
					return new byte[] { 1, 108, 109 };
				}

				@Override
				public String getModuleTitle(byte moduleCode) {
					return "form " + moduleCode;
				}
			};
		}

		@Override
		protected ValueModule createModule(byte code) {
			// Every code other than 1 falls back to the base class, which is expected to produce
			// the panels cast in adults() and income().
			return code == 1 ? new TaxReferenceForm(this) : super.createModule(code);
		}

		@Override
		public void bindProperty(FunctionArg arg, PropertyChangeListener listener) {
		}

		FamilyAdultsPanel adults() {
			return (FamilyAdultsPanel) getModule((byte) 108);
		}

		FamilyIncomePanel income() {
			return (FamilyIncomePanel) getModule((byte) 109);
		}
	}

	@BeforeEach
	void configure() {
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
	}

	@AfterEach
	void reset() {
		AppConfig.instance = null;
	}

	/**
	 * rebuild() is called after the tax type is set, so the modules are created for that type.
	 */
	private static Declaration newDeclaration() {
		Declaration declaration = new Declaration();
		declaration.setTaxType(SteType.type_NP);
		declaration.rebuild();
		return declaration;
	}

	/**
	 * Saves to memory and loads into a fresh Declaration, the same path as closing and reopening a
	 * file.
	 */
	private static Declaration reopen(Declaration declaration) throws Exception {
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		declaration.serialize(new DataOutputStream(file));
		Declaration reopened = new Declaration();
		reopened.deserialize(new DataInputStream(new ByteArrayInputStream(file.toByteArray())));
		return reopened;
	}

	@Test
	void typedValuesOfBothSectionsComeBackWhenTheFileIsReopened() throws Exception {
		Declaration declaration = newDeclaration();
		declaration.adults().getFirstSection().bindField(FaFieldIds.P1_A008).setText("Muster AG");
		// The grouped text "1'200" is expected to come back as the amount 1200.
		declaration.adults().getSecondSection().bindField(FaFieldIds.P2_N023).setText("1'200");
		declaration.income().getSecondSection().bindField(FiFieldIds.P1_A016).setChecked(true);

		Declaration reopened = reopen(declaration);

		assertEquals("Muster AG", reopened.adults().getFirstSection().bindField(FaFieldIds.P1_A008).getDisplayText());
		assertEquals(1200.0, reopened.adults().getSecondSection().bindField(FaFieldIds.P2_N023).getAmount());
		assertTrue(reopened.income().getSecondSection().bindField(FiFieldIds.P1_A016).isChecked());
		// The box was checked on the second section only; the same field on the first section
		// stays unchecked, so the sections keep separate values.
		assertFalse(reopened.income().getFirstSection().bindField(FiFieldIds.P1_A016).isChecked());
	}

	@Test
	void theSecondSectionIsTheEgPersonsAndShowsTheMasterData() {
		Declaration declaration = newDeclaration();
		FormModel master = declaration.getLocalCodes();
		master.getPersonEG().getFullName().setText("Anna Muster");
		master.getPersonEG().getAhvNr().setText("756.1234.5678.97");
		master.getSteuerort().getGemeinde().setText("Neuchâtel");

		FamilyAdultsPanel adults = declaration.adults();
		assertEquals(2, adults.getSectionCount());
		assertFalse(adults.getSection(0).isSecondPerson());
		assertTrue(adults.getSection(1).isSecondPerson());
		assertEquals("Anna Muster", adults.getHeaderFields(1)[0].getText());
		// The person's number shows on the second section only, while the tax community shows on
		// the first.
		assertEquals("756.1234.5678.97", adults.getSecondSection().bindField(FaFieldIds.P2_A008).getText());
		assertEquals("", adults.getFirstSection().bindField(FaFieldIds.P2_A008).getText());
		assertEquals("Neuchâtel", adults.getFirstSection().bindField(FaFieldIds.TAX_COMMUNITY).getText());
	}

	@Test
	void lastYearsDeclarationFillsTheSectionsAndItsFlagsTheirLinkFields() throws Exception {
		Declaration lastYear = newDeclaration();
		lastYear.adults().getSecondSection().bindField(FaFieldIds.P1_A008).setText("Muster AG");
		lastYear.adults().getSecondSection().bindField(FaFieldIds.P1_A023).setChecked(true);
		lastYear.income().getFirstSection().bindField(EgFiFields.nr045).setText("800");

		Declaration declaration = newDeclaration();
		// Last year's declaration goes through a save and reload first, so the import reads what a
		// saved file holds.
		declaration.importFromDc(new byte[] { 108, 109 }, reopen(lastYear), new ImportSettings(), true);

		FamilyAdultPage second = declaration.adults().getSecondSection();
		assertEquals("Muster AG", second.bindField(FaFieldIds.P1_A008).getDisplayText());
		// A box checked last year is reported through its link field, while the box itself stays
		// free for this year's answer.
		assertTrue(second.bindField(FaFieldIds.P1_A023_LINK).isChecked());
		assertFalse(second.bindField(FaFieldIds.P1_A023).isChecked());
		// Only the second section was filled last year; the first stays empty.
		assertEquals("", declaration.adults().getFirstSection().bindField(FaFieldIds.P1_A008).getDisplayText());
		// last year's amount moves to this year's column N023
		assertEquals(800.0, declaration.income().getFirstSection().bindField(FiFieldIds.P2_N023).getAmount());
	}

	@Test
	void aFormOfAnotherProgramFillsItsSectionAndTheOtherStaysUntouched() throws Exception {
		TaxDocument document = new TaxDocument("last year");
		// Fields are given as two numbers and a text; the test expects the FAF page to fill the
		// second adult section and the FIM page the first income section.
		FormSheetPage page = document.addPage("FAF", null);
		page.addField(new FormField(0, 8, "Muster AG"));
		page.addField(new FormField(0, 23, "1"));
		page.addField(new FormField(1, 0, "3500"));
		document.addPage("FIM", null).addField(new FormField(0, 25, "Employer SA"));

		Declaration declaration = newDeclaration();
		FamilyAdultPage first = declaration.adults().getFirstSection();
		first.bindField(FaFieldIds.P1_A008).setText("typed");
		FamilyAdultPage second = declaration.adults().getSecondSection();
		second.bindField(FaFieldIds.P1_A023_YES).setChecked(true);
		declaration.adults().importLastYear(document, new ImportSettings());
		declaration.income().importLastYear(document, new ImportSettings());

		// The value typed on the first section survives the import.
		assertEquals("typed", first.bindField(FaFieldIds.P1_A008).getDisplayText());
		assertEquals("Muster AG", second.bindField(FaFieldIds.P1_A008).getDisplayText());
		assertEquals(3500.0, second.bindField(FaFieldIds.P1_N000).getAmount());
		// A023 and A023_YES answer one question: the imported answer clears the other box
		assertTrue(second.bindField(FaFieldIds.P1_A023).isChecked());
		assertFalse(second.bindField(FaFieldIds.P1_A023_YES).isChecked());
		assertEquals("Employer SA", declaration.income().getFirstSection().bindField(FiFieldIds.P1_A025).getDisplayText());
	}

	@Test
	void inCantonShOnlyTheTwoLockedFieldsAreReadOnly() {
		// Replaces the configuration from configure() before the declaration is built, so the
		// pages are created for canton SH.
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.SH, AppType.TYPE_NP, 2015, true);
		FamilyIncomePage section = newDeclaration().income().getSecondSection();

		assertTrue(section.bindField(FiFieldIds.SH_READONLY_FIRST).isReadOnly());
		assertTrue(section.bindField(FiFieldIds.SH_READONLY_SECOND).isReadOnly());
		assertFalse(section.bindField(FiFieldIds.P1_A008).isReadOnly());
	}
}
