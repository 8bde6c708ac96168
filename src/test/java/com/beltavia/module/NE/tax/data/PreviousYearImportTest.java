/*
 * Drives the tool's import paths end to end: importPreviousYear with a serialized declaration or a
 * steXML file, Enregistrer as selectDocument then saveDocument, Ouvrir as loadTaxData then
 * finishPreparation, and XML import as onMessage with a file path. configure() builds a new
 * context and tool for each test after installing OutsideCantonAnnexTest's configuration, and
 * reset() installs null again. Files are written into a JUnit temporary folder, so no test sees
 * another's saved documents. The assertions read form fields, table cells, KI pages and values of
 * the document model.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.DefaultListSelectionModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.app.tool.ToolContext;
import com.beltavia.app.tool.UtcInstanceContext;

import unnamed.AbstractTaxData;
import unnamed.ArrayHandle;
import unnamed.DataSession;
import unnamed.DayCount;
import unnamed.ExportDialog;
import unnamed.FieldTableModel;
import unnamed.ImportSettings;
import unnamed.SteType;
import unnamed.TableModel;
import unnamed.TaxDocument;
import unnamed.TaxDocumentReader;
import unnamed.TaxPlaceModel;

/**
 * "Nouvelle déclaration reprenant celle de l'année précédente" of the startup dialog: last year's
 * declaration file becomes a new declaration that holds its master data in the same fields; last
 * year's declaration of the earlier program (steXML) is taken over by the pages' imports; Fichier >
 * "Importer un fichier XML..." reads a declaration's XML export into the open one, whose totals then
 * follow the rows it holds; Fichier > Ouvrir refuses a file that is no declaration and opens the next.
 */
class PreviousYearImportTest {

	/**
	 * JUnit injects a new temporary directory for each test method, so names like 2014.taxx can be
	 * reused from test to test.
	 */
	@TempDir
	File folder;

	private UtcInstanceContext context;
	private ToolContext tool;

	@BeforeEach
	void configure() {
		OutsideCantonAnnexTest.Config.install(new OutsideCantonAnnexTest.Config());
		context = new UtcInstanceContext(null);
		tool = new ToolContext(context);
		context.setMainModule(tool);
	}

	@AfterEach
	void reset() {
		OutsideCantonAnnexTest.Config.install(null);
	}

	@Test
	void lastYearsMasterDataLandInTheNewDeclaration() throws Exception {
		TaxData lastYear = new TaxData(context);
		lastYear.rebuild();
		lastYear.linkCommonFields().getPersonST().getLastName().setText("Dupont");
		lastYear.linkCommonFields().getPersonST().getFirstName().setText("Jean");
		File file = new File(folder, "2014.taxx");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			lastYear.serialize(out);
		}

		// importPreviousYear returns true on success and makes the new declaration the tool's
		// current one.
		assertTrue(tool.importPreviousYear(file));

		AbstractTaxData declaration = tool.getCurrentTaxData();
		// Checks that the current declaration is a new object built from the file, not the
		// instance that was serialized.
		assertNotSame(lastYear, declaration);
		TaxReferenceForm master = ((TaxData) declaration).linkCommonFields();
		assertEquals("Dupont", master.getPersonST().getLastName().getText());
		assertEquals("Jean", master.getPersonST().getFirstName().getText());
	}

	@Test
	void lastYearsMedicalExpenseRowsLandInTheNewDeclaration() throws Exception {
		TaxData lastYear = new TaxData(context);
		lastYear.rebuild();
		// Row 0 is written without appendRow, as this table already holds a row to fill.
		TableModel medical = lastYear.getMedicalExpensesAnnexModule().bindField(AnnexeThreeFieldIds.medicalExpenses);
		medical.getCell(0, AnnexeThreeFieldIds.medicalLabel).setText("Dentiste");
		medical.getCell(0, AnnexeThreeFieldIds.medicalAmount).setText("800");
		File file = new File(folder, "2014.taxx");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			lastYear.serialize(out);
		}

		assertTrue(tool.importPreviousYear(file));

		TaxData declaration = (TaxData) tool.getCurrentTaxData();
		TableModel rows = declaration.getMedicalExpensesAnnexModule().bindField(AnnexeThreeFieldIds.medicalExpenses);
		assertEquals("Dentiste", rows.getCell(0, AnnexeThreeFieldIds.medicalLabel).getText());
	}

	/** Last year's bank account and civil status reach the data model: kept after Enregistrer and Ouvrir, the couple counted. */
	@Test
	void aTakenOverBankAccountIsKeptAfterSavingAndReopening() throws Exception {
		// loadTaxData is given a fresh TaxData, and finishPreparation completes it before its
		// fields are edited.
		assertTrue(tool.loadTaxData(new TaxData(context)));
		tool.finishPreparation();
		TaxReferenceForm master = ((TaxData) tool.getCurrentTaxData()).linkCommonFields();
		master.getPersonST().getCivilStatus().setText("married");
		master.getBank().getIban().setText("CH93 0076 2011 6238 5295 7");
		File lastYear = new File(folder, "2014.taxx");
		// selectDocument sets the path that the next saveDocument writes to and the next
		// loadTaxData reads from.
		tool.selectDocument(lastYear.getPath());
		assertTrue(tool.saveDocument());

		assertTrue(tool.importPreviousYear(lastYear));
		tool.selectDocument(new File(folder, "2015.taxx").getPath());
		assertTrue(tool.saveDocument());
		// Opens 2015.taxx, the last document selected, so the values below come from the saved
		// file and not from memory.
		assertTrue(tool.loadTaxData(new TaxData(context)));
		tool.finishPreparation();

		TaxData declaration = (TaxData) tool.getCurrentTaxData();
		assertEquals("CH93 0076 2011 6238 5295 7", declaration.linkCommonFields().getBank().getIban().getText());
		DataSession model = declaration.getDocumentModel();
		// Read from the document model rather than from a form field, so it shows the married
		// status taken over reached the model after saving and reopening.
		assertEquals(2600.0, ((Number) model.resolveValueHandle(model.resolveReference("/deductions/cantonal/taxExemptGeneral")).getValue()).doubleValue());
	}

	/** GH's sheet of a steXML declaration comes over whole, and each of its children is a child of KI_H's list and of the deduction. */
	@Test
	void aSteXmlGhSheetWithTwoChildrenComesOverWhole() throws Exception {
		// The steXML declaration is a test resource on the classpath, turned into a File through
		// its URI.
		assertTrue(tool.importPreviousYear(new File(getClass().getResource("/steXML/declaration-2014.xml").toURI())));

		TaxData declaration = (TaxData) tool.getCurrentTaxData();
		SpouseAndDependantsPage gh = declaration.getIncomeSection();
		assertEquals("Divers", gh.bindField(TaxFormFields.txz780).getText());
		assertEquals("Golf", gh.bindField(TaxFormFields.tbz680).getCell(0, TaxFormFields.txz680_Modele).getText());
		assertEquals("Marie Dupont", gh.bindField(TaxFormFields.table001).getCell(0, TaxFormFields.tx049).getText());
		DataSession model = declaration.getDocumentModel();
		ArrayHandle children = model.resolveArrayHandle(model.resolveReference("/children/children"));
		// Both children of the GH sheet arrive in the document model's children array, in the
		// sheet's order.
		assertEquals(2, children.size());
		assertEquals("Léa", children.valueAt(0, "firstName").getValue());
		assertEquals(DayCount.firstDayOf(2012), children.valueAt(0, "birthDate").getValue());
		assertEquals("Tom", children.valueAt(1, "firstName").getValue());
		assertEquals(12250.0, ((Number) model.resolveValueHandle(model.resolveReference("/deductions/cantonal/taxExemptChildren")).getValue()).doubleValue());
	}

	/** A steXML GH sheet without its third page: a child with an amount flag doesn't stop the rest of GH coming over. */
	@Test
	void aSteXmlGhSheetWithoutItsThirdPageStillBringsItsSecondPage() throws Exception {
		File file = new File(folder, "2014.xml");
		// Two GHS pages: the first holds only table A044 with one child row, and the second a data
		// line whose last field is Divers. The assertion checks that this text still arrives from
		// the second page.
		java.nio.file.Files.writeString(file.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><steXML type=\"1\">"
				+ "<names>UID|NameSt|VornameSt</names><values>2014-0001|Dupont|Jean</values>"
				+ "<page form=\"GHS\"><table name=\"A044\">1¦¦1|Léa|01.01.2012|fille||||||7||||</table></page>"
				+ "<page form=\"GHS\"><data>5¦-1¦-1¦-1¦¦|||||Divers</data></page></steXML>");
		assertTrue(tool.importPreviousYear(file));
		assertEquals("Divers", ((TaxData) tool.getCurrentTaxData()).getIncomeSection().bindField(TaxFormFields.txz780).getText());
	}

	/** GES's A031 table, as the NP_AK import takes it over: a person row before a child row goes to the person table, the child to the first KI page. */
	@Test
	void aSteXmlGesPersonRowBeforeAChildRowLeavesTheChildOnTheFirstPage() throws Exception {
		// Read from bytes with TaxDocumentReader instead of a file. Its A031 table holds the row
		// of Paul Dupont followed by the row of Léa.
		TaxDocument lastYear = TaxDocumentReader.read(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><steXML type=\"1\">"
				+ "<names>UID|NameSt|VornameSt</names><values>2014-0001|Dupont|Jean</values>"
				+ "<page form=\"GES\"><table name=\"A031\">2¦¦1|Paul Dupont|01.01.1950||1|||||||||||¦2|Léa|01.01.2012|fille|||||||||||</table></page></steXML>")
				.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		TaxData declaration = new TaxData(context);
		// Set before rebuild(), so the declaration is built as NP_AK, the type whose import takes
		// A031 over.
		declaration.setTaxType(SteType.type_NP_AK);
		declaration.rebuild();
		// GE's person table comes from its form definition, which is not shipped; here it is made with its empty row
		TableModel persons = new TableModel(PersonDetailsFields.table001.getKey());
		persons.appendRow();
		declaration.getSalarySection().addValuesFrom(java.util.Collections.<unnamed.BaseField>singletonList(persons));
		// importFromVb is called directly with the document read above and default ImportSettings,
		// bypassing importPreviousYear.
		declaration.importFromVb(new byte[] { 3 }, lastYear, new ImportSettings(), false);
		assertEquals("Léa", declaration.getTaxCalcSection().getEntryAt(0).bindField(KiFieldKeys.name).getText());
	}

	/** A child typed, deleted or moved on KI_H takes its KI page along: reopened, each row has its own page and no more. */
	@Test
	void aDeletedTakenOverChildLeavesNoPageAndNoRowWhenReopened() throws Exception {
		assertTrue(tool.importPreviousYear(new File(getClass().getResource("/steXML/declaration-2014.xml").toURI())));
		TableModel children = ((TaxData) tool.getCurrentTaxData()).getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN);
		// Edited through FieldTableModel, as the KI_H table is edited in the dialog. The import
		// leaves Léa and Tom. Zoé is appended at index 2, removing row 0 leaves Tom and Zoé, and
		// moveRow(1, 0) gives Zoé then Tom, which are the names asserted after reopening.
		FieldTableModel rows = new FieldTableModel(children);
		rows.appendRow();
		rows.setValueAt("Zoé", 2, children.indexOfKey(ChildrenFieldKeys.NAME));
		DefaultListSelectionModel first = new DefaultListSelectionModel();
		first.setSelectionInterval(0, 0);
		rows.removeRows(first);
		rows.moveRow(1, 0);

		ChildrenTaxForm reopened = saveAndReopen().getTaxCalcSection();
		// Two rows and two KI pages, so no page is left behind for the deleted Léa.
		assertEquals(2, reopened.bindField(ChildrenFieldKeys.CHILDREN).getRowCount());
		assertEquals(2, reopened.size());
		assertEquals("Zoé", reopened.getEntryAt(0).bindField(KiFieldKeys.name).getText());
		assertEquals("Tom", reopened.getEntryAt(1).bindField(KiFieldKeys.name).getText());
	}

	/** A name typed on a KI page shows in its row of KI_H at once, and both keep it when reopened. */
	@Test
	void aNameTypedOnAKiPageShowsInItsRowAndIsKeptWhenReopened() throws Exception {
		assertTrue(tool.importPreviousYear(new File(getClass().getResource("/steXML/declaration-2014.xml").toURI())));
		ChildrenTaxForm children = ((TaxData) tool.getCurrentTaxData()).getTaxCalcSection();
		// Typed on Tom's page at index 1, the name appears in row 1 of KI_H without any refresh
		// call.
		children.getEntryAt(1).bindField(KiFieldKeys.name).setText("Léo");
		assertEquals("Léo", children.bindField(ChildrenFieldKeys.CHILDREN).getCell(1, ChildrenFieldKeys.NAME).getText());

		ChildrenTaxForm reopened = saveAndReopen().getTaxCalcSection();
		assertEquals("Léo", reopened.bindField(ChildrenFieldKeys.CHILDREN).getCell(1, ChildrenFieldKeys.NAME).getText());
		assertEquals("Léo", reopened.getEntryAt(1).bindField(KiFieldKeys.name).getText());
	}

	/** Each of last year's children has its KI page with its name and birth date, also the second one. */
	@Test
	void aTakenOverSecondChildHasItsNameAndBirthDateOnItsPage() throws Exception {
		assertTrue(tool.loadTaxData(new TaxData(context)));
		tool.finishPreparation();
		TableModel children = ((TaxData) tool.getCurrentTaxData()).getTaxCalcSection().bindField(ChildrenFieldKeys.CHILDREN);
		FieldTableModel rows = new FieldTableModel(children);
		rows.appendRow();
		// Names go through FieldTableModel, but the second birth date is set on the cell directly.
		// The page must show both after the import.
		rows.setValueAt("Chloé", 0, children.indexOfKey(ChildrenFieldKeys.NAME));
		rows.appendRow();
		rows.setValueAt("Nathan", 1, children.indexOfKey(ChildrenFieldKeys.NAME));
		children.getCell(1, ChildrenFieldKeys.BIRTH_DATE).setValue(DayCount.firstDayOf(2010));
		File lastYear = new File(folder, "2014.taxx");
		tool.selectDocument(lastYear.getPath());
		assertTrue(tool.saveDocument());

		assertTrue(tool.importPreviousYear(lastYear));

		ChildrenTaxForm taken = ((TaxData) tool.getCurrentTaxData()).getTaxCalcSection();
		assertEquals("Nathan", taken.getEntryAt(1).bindField(KiFieldKeys.name).getText());
		assertEquals(DayCount.firstDayOf(2010), taken.getEntryAt(1).bindField(KiFieldKeys.birthDate).getValue());
	}

	/** The spouse's canteen row of last year counts in the new declaration at once. */
	@Test
	void aTakenOverCanteenRowCountsAtOnce() throws Exception {
		assertTrue(tool.loadTaxData(new TaxData(context)));
		tool.finishPreparation();
		TableModel canteen = ((TaxData) tool.getCurrentTaxData()).getPensionSection().bindField(TaxKeys.EG_CANTEEN_TABLE);
		canteen.getCell(0, TaxKeys.EG_CANTEEN_FLAT_RATE).setText("7.50");
		// 7.50 per day over 90 days gives the 675 asserted right after the import, with no save or
		// reopen in between.
		canteen.getCell(0, TaxKeys.EG_CANTEEN_DAYS).setValue(90.0);
		File lastYear = new File(folder, "2014.taxx");
		tool.selectDocument(lastYear.getPath());
		assertTrue(tool.saveDocument());

		assertTrue(tool.importPreviousYear(lastYear));

		assertEquals(675.0, ((TaxData) tool.getCurrentTaxData()).getPensionSection().foodExpEg2Calc.getAmount(), 0.001);
	}

	/** Last year's supported person living in the household counts at once in the new declaration, and after reopening. */
	@Test
	void aTakenOverSupportedPersonCountsAtOnceAndWhenReopened() throws Exception {
		File lastYear = new File(folder, "2014.taxx");
		saveASupportedPersonInTheHousehold(lastYear);

		assertTrue(tool.importPreviousYear(lastYear));
		// Checked right after the import, then again after saveAndReopen, so both paths must feed
		// the cantonal support value.
		assertEquals(6500.0, supportOfPersons());
		saveAndReopen();
		assertEquals(6500.0, supportOfPersons());
	}

	/** Each of last year's A5N buildings comes over to the entry of its index, its rental value follows at once, and both stay when reopened. */
	@Test
	void twoTakenOverBuildingsKeepTheirOfficialValues() throws Exception {
		assertTrue(tool.loadTaxData(new TaxData(context)));
		tool.finishPreparation();
		PropertySection buildings = (PropertySection) tool.getCurrentTaxData().getModule((byte) 27);
		// addRow adds a second building entry. The empty invokeAndWait returns only after the
		// event-dispatch thread has run everything queued before it, so work queued by addRow is
		// done before entry 1 is used.
		buildings.getTable().addRow();
		SwingUtilities.invokeAndWait(() -> {
		});
		buildings.getEntryAt(0).bindField(NeFields.MUNICIPALITY).setText("2000 Neuchâtel");
		buildings.getEntryAt(0).bindField(NeFields.VALUE_N003).setValue(400000.0);
		buildings.getEntryAt(1).bindField(NeFields.VALUE_N003).setValue(250000.0);
		File lastYear = new File(folder, "2014.taxx");
		tool.selectDocument(lastYear.getPath());
		assertTrue(tool.saveDocument());

		assertTrue(tool.importPreviousYear(lastYear));
		// The module is fetched again, because the import made a new declaration current.
		buildings = (PropertySection) tool.getCurrentTaxData().getModule((byte) 27);
		assertEquals("2000 Neuchâtel", buildings.getEntryAt(0).bindField(NeFields.MUNICIPALITY).getText());
		// The rental value of the second building is asserted at once from its 250000 official
		// value, without saving.
		assertEquals(11250.0, buildings.getEntryAt(1).bindField(NeFields.RENTAL_VALUE).getAmount(), 0.001);

		buildings = (PropertySection) saveAndReopen().getModule((byte) 27);
		// After reopening there are still exactly two buildings, each with its own official value
		// at its own index.
		assertEquals(2, buildings.size());
		assertEquals(400000.0, buildings.getEntryAt(0).bindField(NeFields.VALUE_N003).getAmount());
		assertEquals(250000.0, buildings.getEntryAt(1).bindField(NeFields.VALUE_N003).getAmount());
	}

	/** GH's household boxes go through their converter: "oui" counts before and after reopening, "non" stores false. */
	@Test
	void aSupportedPersonsHouseholdAnswerIsKeptWhenReopened() throws Exception {
		saveASupportedPersonInTheHousehold(new File(folder, "2015.taxx"));
		assertEquals(6500.0, supportOfPersons());

		TableModel shown = saveAndReopen().getIncomeSection().bindField(TaxFormFields.table001);
		assertEquals(6500.0, supportOfPersons());
		// Checking the "non" box clears the "oui" box, and the model's household flag becomes
		// FALSE.
		shown.getCell(0, TaxFormFields.cb038).setChecked(true);
		assertFalse(shown.getCell(0, TaxFormFields.cb037).isChecked());
		DataSession model = tool.getCurrentTaxData().getDocumentModel();
		assertEquals(Boolean.FALSE, model.resolveArrayHandle(model.resolveReference("/supportedPersons/supportedPersons"))
				.valueAt(0, "isLivingInTaxablePersonHousehold").getValue());
	}

	/** A new declaration whose GH lists Marie, living in the household ("oui"), saved under the file's name. */
	private void saveASupportedPersonInTheHousehold(File file) throws Exception {
		assertTrue(tool.loadTaxData(new TaxData(context)));
		tool.finishPreparation();
		TableModel persons = ((TaxData) tool.getCurrentTaxData()).getIncomeSection().bindField(TaxFormFields.table001);
		// After appendRow the new row is index 0, so this table starts with no rows.
		new FieldTableModel(persons).appendRow();
		persons.getCell(0, TaxFormFields.tx049).setText("Marie");
		persons.getCell(0, TaxFormFields.cb037).setChecked(true);
		tool.selectDocument(file.getPath());
		assertTrue(tool.saveDocument());
	}

	/** Enregistrer as 2015.taxx, then Ouvrir it. */
	private TaxData saveAndReopen() throws Exception {
		// Always saves under 2015.taxx, so a later call overwrites the earlier save. loadTaxData
		// then opens that file into a fresh TaxData.
		tool.selectDocument(new File(folder, "2015.taxx").getPath());
		assertTrue(tool.saveDocument());
		assertTrue(tool.loadTaxData(new TaxData(context)));
		tool.finishPreparation();
		return (TaxData) tool.getCurrentTaxData();
	}

	/**
	 * Reads the value from the current declaration's document model through a Number cast, so an
	 * integer or double value both compare as a double.
	 */
	private double supportOfPersons() {
		DataSession model = tool.getCurrentTaxData().getDocumentModel();
		return ((Number) model.resolveValueHandle(model.resolveReference("/deductions/cantonal/supportOfPersons")).getValue()).doubleValue();
	}

	@Test
	void theXmlExportReadsBackIntoTheOpenDeclarationAndATextFileIsRefused() throws Exception {
		assertTrue(tool.loadTaxData(new TaxData(context)));
		TaxData filled = (TaxData) tool.getCurrentTaxData();
		filled.linkCommonFields().getPersonST().getLastName().setText("Dupont");
		filled.linkCommonFields().getPersonST().getGender().setText("Female");
		filled.getDeductionSection().bindField(FormFields.SECURITIES).getCell(0, FormFields.SECURITY_COLUMN_1).setText("3886335");
		File export = new File(folder, "2015.xml");
		ExportDialog.write(filled, export);
		File text = new File(folder, "2015.txt");
		java.nio.file.Files.writeString(text.toPath(), "Dupont");

		assertTrue(tool.loadTaxData(new TaxData(context)));
		// Cleared on the event-dispatch thread, so isModified can tell whether each onMessage call
		// changed the declaration.
		SwingUtilities.invokeAndWait(() -> tool.setModified(false));
		tool.getCurrentTaxData().onMessage(text.getPath());
		// Waits for the work the text file's onMessage queued. The flag still false shows the text
		// file was refused.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertFalse(tool.isModified());
		tool.getCurrentTaxData().onMessage(export.getPath());
		SwingUtilities.invokeAndWait(() -> {
		});

		TaxData declaration = (TaxData) tool.getCurrentTaxData();
		assertTrue(tool.isModified());
		assertEquals("Dupont", declaration.linkCommonFields().getPersonST().getLastName().getText());
		// Written as the text Female and read back as list index 2 of the gender field.
		assertEquals(2, declaration.linkCommonFields().getPersonST().getGender().getListIndex());
		TableModel securities = declaration.getDeductionSection().bindField(FormFields.SECURITIES);
		assertEquals("3886335", securities.getCell(0, FormFields.SECURITY_COLUMN_1).getText());
	}

	@Test
	void theTotalsFollowTheRowsOfAFilledDeclarationAfterAnXmlImport() throws Exception {
		assertTrue(tool.loadTaxData(new TaxData(context)));
		TaxData file = (TaxData) tool.getCurrentTaxData();
		TableModel travel = file.getPensionSection().bindField(TaxKeys.ST_TRAVEL_TABLE);
		travel.getCell(0, TaxKeys.ST_VEHICLE).setValue(TravelCostCalculator.CAR);
		travel.getCell(0, TaxKeys.ST_KM_PER_DAY).setValue(20.0);
		travel.getCell(0, TaxKeys.ST_TRAVEL_DAYS).setValue(220.0);
		File export = new File(folder, "2015.xml");
		ExportDialog.write(file, export);

		assertTrue(tool.loadTaxData(new TaxData(context)));
		TaxData declaration = (TaxData) tool.getCurrentTaxData();
		// The open declaration gets its own handicap row and a second travel row before the
		// import. The totals are read right after onMessage, with no refresh call, so the import
		// itself must bring them up to date.
		declaration.getMedicalExpensesAnnexModule().bindField(AnnexeThreeFieldIds.handicapExpenses)
				.getCell(0, AnnexeThreeFieldIds.handicapAmount).setText("800");
		travel = declaration.getPensionSection().bindField(TaxKeys.ST_TRAVEL_TABLE);
		travel.getCell(1, TaxKeys.ST_VEHICLE).setValue(TravelCostCalculator.MOTORBIKE);
		travel.getCell(1, TaxKeys.ST_KM_PER_DAY).setValue(10.0);
		travel.getCell(1, TaxKeys.ST_TRAVEL_DAYS).setValue(100.0);
		declaration.onMessage(export.getPath());

		assertEquals(800.0, declaration.getMedicalExpensesAnnexModule().findValue("KK.handicapTotal").getAmount(), 0.001);
		assertEquals(3480.0, declaration.getPensionSection().bindField(TaxKeys.ST_TRAVEL_TOTAL).getAmount(), 0.001);
		// The deduction field holds the same total as text, written without decimals.
		assertEquals("3480", declaration.getPensionSection().bindField(TaxKeys.ST_TRAVEL_DEDUCTION).getText());
	}

	@Test
	void aFileThatIsNoDeclarationIsNotOpenedAndTheNextOneIs() throws Exception {
		File random = new File(folder, "random.taxx");
		// A few bytes that form no serialized declaration. loadTaxData must return false rather
		// than open it.
		java.nio.file.Files.write(random.toPath(), new byte[] { 0, 0, 0, 9, 'A', 'T', 'D' });
		tool.selectDocument(random.getPath());
		assertFalse(tool.loadTaxData(new TaxData(context)));

		TaxData saved = new TaxData(context);
		saved.rebuild();
		File file = new File(folder, "2015.taxx");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			saved.serialize(out);
		}
		tool.selectDocument(file.getPath());
		// A valid file selected after the refusal opens, so the refusal leaves the tool able to
		// load the next document.
		assertTrue(tool.loadTaxData(new TaxData(context)));
	}

	@Test
	void aSteXmlDeclarationOfLastYearFillsMasterDataJobExpensesAndSecurities() throws Exception {
		assertTrue(tool.importPreviousYear(new File(getClass().getResource("/steXML/declaration-2014.xml").toURI())));

		TaxData declaration = (TaxData) tool.getCurrentTaxData();
		// A steXML import yields a declaration of type NP.
		assertEquals(SteType.type_NP, declaration.getTaxType());
		assertEquals("Dupont", declaration.linkCommonFields().getPersonST().getLastName().getText());
		TableModel travel = declaration.getPensionSection().bindField(TaxKeys.ST_TRAVEL_TABLE);
		// The steXML travel data becomes a single row of the travel table, with its workplace and
		// days.
		assertEquals(1, travel.getRowCount());
		assertEquals("La Chaux-de-Fonds", travel.getCell(0, TaxKeys.ST_WORKPLACE).getText());
		assertEquals(220.0, travel.getCell(0, TaxKeys.ST_TRAVEL_DAYS).getAmount());
		assertEquals("15", declaration.getPensionSection().bindField(TaxKeys.ST_MEALS_TABLE).getCell(0, TaxKeys.ST_MEAL_FLAT_RATE).getText());
		assertEquals(3000.0, declaration.getPensionSection().foodExpSt1Calc.getAmount(), 0.001);
		assertEquals("Female", declaration.linkCommonFields().getPersonST().getGender().getText());
		TableModel securities = declaration.getDeductionSection().bindField(FormFields.SECURITIES);
		assertEquals("3886335", securities.getCell(0, FormFields.SECURITY_COLUMN_1).getText());
		assertEquals(100.0, securities.getCell(0, FormFields.SECURITY_COLUMN_3).getAmount());
	}

	/** The commune and postcode of last year's address are PD's chosen entries at once, and GH's commune. */
	@Test
	void aSteXmlDeclarationsCommuneIsChosenFromPdsList() throws Exception {
		assertTrue(tool.importPreviousYear(new File(getClass().getResource("/steXML/declaration-2014.xml").toURI())));

		TaxData declaration = (TaxData) tool.getCurrentTaxData();
		// The commune and postcode are chosen from the place model's entries, and GH's commune
		// field gets the same commune.
		TaxPlaceModel place = declaration.linkCommonFields().getSteuerort();
		assertEquals("Neuchâtel", place.getGemeinde().getValue());
		assertEquals("2000", place.getPlz().getValue());
		assertEquals("Neuchâtel", declaration.getIncomeSection().bindField(TaxFormFields.txCommune).getText());
	}

	@Test
	void aSteXmlFileWithoutItsValuesIsRefused() throws Exception {
		File file = new File(folder, "2014.xml");
		// A steXML file with only a page, without names and values, is refused. importPreviousYear
		// returns false and the tool has no current declaration.
		java.nio.file.Files.writeString(file.toPath(), "<?xml version=\"1.0\"?><steXML type=\"1\"><page form=\"BAL\"/></steXML>");

		assertFalse(tool.importPreviousYear(file));
		assertNull(tool.getCurrentTaxData());
	}
}
