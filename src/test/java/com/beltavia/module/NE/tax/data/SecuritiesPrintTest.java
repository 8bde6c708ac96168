package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.InstanceContext;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.FormItem;
import unnamed.PrintSet;
import unnamed.PrintUnit;
import unnamed.ReceiptDialog;
import unnamed.TableModel;
import unnamed.ValueModule;

/**
 * The securities page printed to PDF: the rows of its securities table, each value in its
 * column (ListingPrinter prints a layout table's rows).
 */
class SecuritiesPrintTest {

	@BeforeEach
	void configure() {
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
		for (ValueModule module : declaration.getAllModules()) {
			if (module instanceof SecuritiesAnnex) {
				page = module;
			}
		}
		TableModel securities = ((SecuritiesAnnex) page).bindField(FormFields.SECURITIES);
		securities.getCell(0, FormFields.SECURITY_LABEL).setValue("Roche");
		securities.getCell(0, FormFields.SECURITY_WEALTH).setValue(1234.0);
		securities.getCell(1, FormFields.SECURITY_LABEL).setValue("Nestlé");

		Path pdf = Files.createTempFile("securities", ".pdf");
		try {
			PrintSet set = new PrintSet();
			set.add(new PrintUnit(declaration, new FormItem(page, 0)));
			new ReceiptDialog(declaration, false, false).printToFile(pdf.toString(), set);
			PdfReader reader = new PdfReader(pdf.toString());
			StringBuilder text = new StringBuilder();
			for (int i = 1; i <= reader.getNumberOfPages(); i++) {
				text.append(new PdfTextExtractor(reader).getTextFromPage(i));
			}
			reader.close();
			assertTrue(text.toString().contains("Roche") && text.toString().contains("Nestlé"), text.toString());
			assertTrue(text.toString().contains("1234") || text.toString().contains("1'234"), text.toString());
		} finally {
			new File(pdf.toString()).delete();
		}
	}
}
