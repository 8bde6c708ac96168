package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.app.tool.ToolContext;
import com.beltavia.app.tool.UtcInstanceContext;

import unnamed.AbstractTaxData;
import unnamed.SteType;
import unnamed.TableModel;

/**
 * "Nouvelle déclaration reprenant celle de l'année précédente" of the startup dialog: last year's
 * declaration file becomes a new declaration that holds its master data in the same fields; last
 * year's declaration of the earlier program (steXML) is taken over by the pages' imports.
 */
class PreviousYearImportTest {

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

		assertTrue(tool.importPreviousYear(file));

		AbstractTaxData declaration = tool.getCurrentTaxData();
		assertNotSame(lastYear, declaration);
		TaxReferenceForm master = ((TaxData) declaration).linkCommonFields();
		assertEquals("Dupont", master.getPersonST().getLastName().getText());
		assertEquals("Jean", master.getPersonST().getFirstName().getText());
	}

	@Test
	void aSteXmlDeclarationOfLastYearFillsMasterDataJobExpensesAndSecurities() throws Exception {
		assertTrue(tool.importPreviousYear(new File(getClass().getResource("/steXML/declaration-2014.xml").toURI())));

		TaxData declaration = (TaxData) tool.getCurrentTaxData();
		assertEquals(SteType.type_NP, declaration.getTaxType());
		assertEquals("Dupont", declaration.linkCommonFields().getPersonST().getLastName().getText());
		TableModel travel = declaration.getPensionSection().bindField(TaxKeys.ST_TRAVEL_TABLE);
		assertEquals(1, travel.getRowCount());
		assertEquals("La Chaux-de-Fonds", travel.getCell(0, TaxKeys.ST_WORKPLACE).getText());
		assertEquals(220.0, travel.getCell(0, TaxKeys.ST_TRAVEL_DAYS).getAmount());
		TableModel securities = declaration.getDeductionSection().bindField(FormFields.SECURITIES);
		assertEquals("3886335", securities.getCell(0, FormFields.SECURITY_COLUMN_1).getText());
		assertEquals(100.0, securities.getCell(0, FormFields.SECURITY_COLUMN_3).getAmount());
	}

	@Test
	void aSteXmlFileWithoutItsValuesIsRefused() throws Exception {
		File file = new File(folder, "2014.xml");
		java.nio.file.Files.writeString(file.toPath(), "<?xml version=\"1.0\"?><steXML type=\"1\"><page form=\"BAL\"/></steXML>");

		assertFalse(tool.importPreviousYear(file));
		assertNull(tool.getCurrentTaxData());
	}
}
