package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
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

/**
 * "Nouvelle déclaration reprenant celle de l'année précédente" of the startup dialog: last year's
 * declaration file becomes a new declaration that holds its master data in the same fields.
 */
class PreviousYearImportTest {

	@TempDir
	File folder;

	@BeforeEach
	void configure() {
		OutsideCantonAnnexTest.Config.install(new OutsideCantonAnnexTest.Config());
	}

	@AfterEach
	void reset() {
		OutsideCantonAnnexTest.Config.install(null);
	}

	@Test
	void lastYearsMasterDataLandInTheNewDeclaration() throws Exception {
		UtcInstanceContext context = new UtcInstanceContext(null);
		ToolContext tool = new ToolContext(context);
		context.setMainModule(tool);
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
}
