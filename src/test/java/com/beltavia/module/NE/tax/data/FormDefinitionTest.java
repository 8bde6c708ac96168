/*
 * Checks that the securities page built from its form definition exposes the table that definition
 * declares, and that values entered on it survive a save and reopen. Each test installs the
 * per-test Config as the program-wide configuration, builds a declaration from a fresh instance
 * context, finds the SecuritiesAnnex among its modules, binds fields by key and writes through
 * table cells. Saving goes through serialize into a byte array. Reading goes through deserialize
 * into a second declaration that is not rebuilt, so its page fields come from the stored data.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;

import unnamed.AppConfig;
import unnamed.AppType;
import unnamed.CantonCode;
import unnamed.TableModel;
import unnamed.ValueModule;

/**
 * The form definition of a page (/forms/WH.xml): a new declaration's securities page gets its
 * tables from it and takes rows, and a reopened declaration keeps what was entered.
 */
class FormDefinitionTest {

	/**
	 * Configuration for these tests: canton NE, natural persons, year 2015, French as the
	 * supported locale, common modules in use.
	 */
	static class Config extends AppConfig {
		Config() {
			super("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
			setSupportedLocales(new Locale("fr"));
			setUsingCommonModules(true);
		}

		/**
		 * Writes AppConfig's shared instance directly; reset passes null so one test's
		 * configuration is not left in place for the next.
		 */
		static void install(AppConfig config) {
			instance = config;
		}
	}

	@BeforeEach
	void configure() {
		Config.install(new Config());
	}

	@AfterEach
	void reset() {
		Config.install(null);
	}

	/**
	 * Scans the declaration's modules and returns the first SecuritiesAnnex, or null when none is
	 * present.
	 */
	private static SecuritiesAnnex securitiesPage(TaxData declaration) {
		for (ValueModule module : declaration.getAllModules()) {
			if (module instanceof SecuritiesAnnex) {
				return (SecuritiesAnnex) module;
			}
		}
		return null;
	}

	@Test
	void aNewPageHasTheTablesOfItsDefinitionAndTakesRows() {
		TaxData declaration = new TaxData(new InstanceContext(null));
		declaration.rebuild();
		TableModel securities = securitiesPage(declaration).bindField(FormFields.SECURITIES);

		// the columns in the order of the definition, the label fourth
		assertEquals(13, securities.getColumnCount());
		assertEquals("SECURITY_LABEL", securities.getColumnName(3));
		// After values go into cells of rows 0 and 1, the table reports exactly two rows.
		securities.getCell(0, FormFields.SECURITY_LABEL).setValue("Roche");
		securities.getCell(1, FormFields.SECURITY_WEALTH).setValue(1234.0);
		assertEquals(2, securities.getRowCount());
	}

	@Test
	void aReopenedPageKeepsItsRowsAndValues() throws Exception {
		TaxData declaration = new TaxData(new InstanceContext(null));
		declaration.rebuild();
		SecuritiesAnnex page = securitiesPage(declaration);
		page.bindField(FormFields.SECURITIES).getCell(0, FormFields.SECURITY_WEALTH).setValue(1234.0);
		page.bindField(FormFields.LOTTERY_REVENUE).setValue(55.0);
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		declaration.serialize(new DataOutputStream(file));

		TaxData reopened = new TaxData(new InstanceContext(null));
		reopened.deserialize(new DataInputStream(new ByteArrayInputStream(file.toByteArray())));
		SecuritiesAnnex read = securitiesPage(reopened);

		// Only row 0 received a value, and exactly one row comes back after reading.
		assertEquals(1, read.bindField(FormFields.SECURITIES).getRowCount());
		assertEquals(1234.0, read.bindField(FormFields.SECURITIES).getCell(0, FormFields.SECURITY_WEALTH).getAmount());
		assertEquals(55.0, read.bindField(FormFields.LOTTERY_REVENUE).getAmount());
	}
}
