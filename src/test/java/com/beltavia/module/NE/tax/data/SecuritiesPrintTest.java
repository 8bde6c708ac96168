/*
 * Builds declarations with the form configuration installed, then follows their securities values
 * out through three outputs. The first is a PDF printed through the receipt dialog and read back
 * with PdfReader. The second is the XML export, unmarshalled with JAXB. The third is the barcode
 * text. The PDF test treats every page but the last as the form and the last page as the listing
 * sheet. The export test collects each row of the WH.SECURITIES table as id=value pairs.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.core.domain.export.forms.jaxb.ExportType;
import com.beltavia.core.domain.export.forms.jaxb.ObjectFactory;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.ExportDialog;
import unnamed.FormItem;
import unnamed.FormNode;
import unnamed.PrintSet;
import unnamed.PrintUnit;
import unnamed.ReceiptDialog;
import unnamed.StringField;
import unnamed.TableModel;
import unnamed.TableNode;
import unnamed.TableSourceNode;
import unnamed.ValueModule;

/**
 * The securities page printed to PDF: the rows of its securities table that its band on the form
 * holds, each value in its column, and the rest on a listing sheet after the form (ListingPrinter);
 * the table's rows in the XML export and in the barcode's text; and the barcode's numbering of the
 * buildings of annex 5.1.
 */
class SecuritiesPrintTest {

	@BeforeEach
	void configure() {
		// Each test runs with this configuration, and the hook after each test clears it again.
		FormDefinitionTest.Config.install(new FormDefinitionTest.Config());
	}

	@AfterEach
	void reset() {
		FormDefinitionTest.Config.install(null);
	}

	@Test
	void theSecuritiesTablePrintsItsRows() throws Exception {
		TaxData declaration = new TaxData(new InstanceContext(null));
		declaration.rebuild();
		ValueModule page = null;
		// Keeps the last module that is a SecuritiesAnnex. If there is none, page stays null and
		// the bindField call below throws.
		for (ValueModule module : declaration.getAllModules()) {
			if (module instanceof SecuritiesAnnex) {
				page = module;
			}
		}
		TableModel securities = ((SecuritiesAnnex) page).bindField(FormFields.SECURITIES);
		// Twenty labelled rows, from R0 to R19, mark the first and last row. The assertions expect
		// R19 to be left off the form and to land on the listing.
		for (int row = 0; row < 20; row++) {
			securities.getCell(row, FormFields.SECURITY_LABEL).setValue("R" + row);
		}
		securities.getCell(0, FormFields.SECURITY_WEALTH).setValue(1234.0);
		securities.getCell(19, FormFields.SECURITY_WEALTH).setValue(5678.0);

		Path pdf = Files.createTempFile("securities", ".pdf");
		try {
			PrintSet set = new PrintSet();
			set.add(new PrintUnit(declaration, new FormItem(page, 0)));
			new ReceiptDialog(declaration, false, false).printToFile(pdf.toString(), set);
			PdfReader reader = new PdfReader(pdf.toString());
			StringBuilder form = new StringBuilder();
			// PdfReader numbers pages from 1, so this loop covers every page but the last.
			for (int sheet = 1; sheet < reader.getNumberOfPages(); sheet++) {
				form.append(new PdfTextExtractor(reader).getTextFromPage(sheet));
			}
			String listing = new PdfTextExtractor(reader).getTextFromPage(reader.getNumberOfPages());
			reader.close();
			// Row 0 and its wealth of 1234 print on the form, while row 19 does not. Row 19
			// appears with 5678 on the last page, which carries the word Liste.
			assertTrue(form.toString().contains("R0") && form.toString().contains("1234") && !form.toString().contains("R19"),
					form.toString());
			assertTrue(listing.contains("Liste") && listing.contains("R19") && listing.contains("5678"), listing);
		} finally {
			// The temporary PDF is deleted even when an assertion fails.
			new File(pdf.toString()).delete();
		}
	}

	@Test
	void theSecuritiesRowsReachTheExportAndTheBarcode() throws Exception {
		TaxData declaration = new TaxData(new InstanceContext(null));
		declaration.rebuild();
		TableModel securities = declaration.getDeductionSection().bindField(FormFields.SECURITIES);
		securities.getCell(0, FormFields.SECURITY_LABEL).setValue("Nestlé SA");
		securities.getCell(1, FormFields.SECURITY_LABEL).setValue("Novartis AG");
		securities.getCell(1, FormFields.SECURITY_WEALTH).setValue(908440.0);

		File file = File.createTempFile("export", ".xml");
		try {
			ExportDialog.write(declaration, file);
			// The export's root is a JAXBElement that wraps the ExportType.
			ExportType export = (ExportType) ((JAXBElement<?>) JAXBContext.newInstance(ObjectFactory.class)
					.createUnmarshaller().unmarshal(file)).getValue();
			List<String> rows = new ArrayList<String>();
			for (FormNode form : export.getForms()) {
				// Only the first source of each form is searched for the WH.SECURITIES table.
				for (Object element : form.getSources().get(0).getElements()) {
					if (element instanceof TableNode && "WH.SECURITIES".equals(((TableNode) element).getId())) {
						for (TableSourceNode row : ((TableNode) element).getSources()) {
							StringBuilder cells = new StringBuilder();
							for (Object cell : row.getElements()) {
								// Each cell becomes id=value followed by a space, and the trim
								// below drops the last space.
								cells.append(((StringField) cell).getId()).append('=').append(((StringField) cell).getValue()).append(' ');
							}
							rows.add(cells.toString().trim());
						}
					}
				}
			}
			// Row 0 lists only its label and row 1 its label and wealth, so cells that were never
			// filled do not appear. The amount 908440.0 is written without decimals.
			assertEquals(Arrays.asList("SECURITY_LABEL=Nestlé SA", "SECURITY_LABEL=Novartis AG SECURITY_WEALTH=908440"), rows);
		} finally {
			file.delete();
		}
		// In the barcode the second row is numbered 2, and its cells are separated by |, with
		// empty cells left blank between the separators.
		assertTrue(declaration.buildBarcodeText().contains("WH.SECURITIES.2=|||Novartis AG|||||||908440||;"),
				declaration.buildBarcodeText());
	}

	/**
	 * A business building abroad (annex 5.1) is numbered after the buildings in other cantons
	 * printed before it, in its entry code and in its page codes.
	 */
	@Test
	void aBuildingAbroadIsNumberedAfterTheBuildingsPrintedBeforeIt() {
		TaxData declaration = new TaxData(new InstanceContext(null));
		declaration.rebuild();
		// One entry in the property owner section comes before the annex 5.1 entry, so the
		// expected numbering counts it.
		declaration.getPropertyOwnerSection().addEntry();
		declaration.getRentSection().addEntry().bindField(Annex51Fields.LOCATION).setText("Paris");

		String text = declaration.buildBarcodeText();
		assertTrue(text.contains("102;A51CF.BARCODE_FIRST=1207102;"), text);
	}
}
