package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MessageBox;
import com.beltavia.app.tool.ToolContext;
import com.beltavia.app.tool.UtcInstanceContext;

import unnamed.AppConfig;
import unnamed.AppType;
import unnamed.CantonCode;
import unnamed.DateCell;
import unnamed.DayCount;
import unnamed.SteType;
import unnamed.TaxFormBinding;

/**
 * The main form (GH) of a new declaration: the child-age warning, the calculate and refresh
 * commands, the barcode text that carries what was entered, and its test data.
 */
class SpouseAndDependantsPageTest {

	/** The program's configuration, as the start sets it: Neuchâtel, natural persons, 2015. */
	static class Config extends AppConfig {
		Config() {
			super("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
		}

		static void install(AppConfig config) {
			instance = config;
		}
	}

	private TaxData declaration;
	private SpouseAndDependantsPage page;
	private final List<String> messages = new ArrayList<String>();
	// Held here: the log manager keeps loggers only weakly, and a collected one loses the handler.
	private final Logger messageLog = Logger.getLogger(MessageBox.class.getName());
	private final Handler shown = new Handler() {
		@Override
		public void publish(LogRecord record) {
			messages.add(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	@BeforeEach
	void open() {
		Config.install(new Config());
		AppConfig.getInstance().setSupportedLocales(new Locale("fr"));
		declaration = new TaxData(new InstanceContext(null));
		declaration.rebuild();
		page = declaration.getIncomeSection();
		messageLog.addHandler(shown);
	}

	@AfterEach
	void close() {
		messageLog.removeHandler(shown);
		Config.install(null);
	}

	@Test
	void childUnderAgeIsRefusedWithTheCutoffYear() {
		DateCell birth = page.bindField(TaxFormFields.dt012);

		birth.setDate(DayCount.firstDayOf(1998));
		assertTrue(birth.isEmpty());
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).contains("1997"), messages.get(0));

		// 18 years in 2015: of age, kept without a warning
		birth.setDate(DayCount.firstDayOf(1997));
		assertFalse(birth.isEmpty());
		assertEquals(1, messages.size());
	}

	/** PD's lists and GH's check boxes name the same denomination and civil status, both ways. */
	@Test
	void theCheckBoxesOfGhTickWhatPdsListsName() {
		page.setup(true);
		TaxReferenceForm master = declaration.linkCommonFields();
		master.getPersonST().getKonfession().setText("EvangelicReformed");
		master.getPersonST().getCivilStatus().setText("separated");
		assertTrue(page.bindField(TaxFormFields.cbConf_RE_ST).isChecked());
		assertFalse(page.bindField(TaxFormFields.cbConf_CK_ST).isChecked());
		assertTrue(page.bindField(TaxFormFields.cbSepare).isChecked());

		page.bindField(TaxFormFields.cbConf_Andere_ST).setChecked(true);
		page.bindField(TaxFormFields.cbDivorce).setChecked(true);
		assertEquals("Other", master.getPersonST().getKonfession().getText());
		assertEquals("divorced", master.getPersonST().getCivilStatus().getText());
	}

	/** GH's activity box, whose PD field has no list, stays ticked in the reopened declaration, one box at a time. */
	@Test
	void anActivityBoxTickedOnGhIsKeptWhenReopened() throws Exception {
		page.bindField(TaxFormFields.cbDependant_ST).setChecked(true);
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		declaration.serialize(new DataOutputStream(file));
		TaxData reopened = new TaxData(new InstanceContext(null));
		reopened.deserialize(new DataInputStream(new ByteArrayInputStream(file.toByteArray())));

		SpouseAndDependantsPage gh = reopened.getIncomeSection();
		assertTrue(gh.bindField(TaxFormFields.cbDependant_ST).isChecked());
		gh.bindField(TaxFormFields.cbRentier_ST).setChecked(true);
		assertFalse(gh.bindField(TaxFormFields.cbDependant_ST).isChecked());
	}

	/** Edition > Créer des données de test gives the year column a year its row check keeps, with no message. */
	@Test
	void testDataGivesTheYearColumnTheTaxYear() {
		UtcInstanceContext context = new UtcInstanceContext(null);
		ToolContext tool = new ToolContext(context);
		context.setMainModule(tool);
		TaxData sample = new TaxData(context);
		sample.rebuild();
		tool.showTaxData(sample);

		tool.createTestData();

		assertEquals(new ArrayList<String>(), messages);
		assertEquals(2015, sample.getIncomeSection().bindField(TaxFormFields.ENTRY_TABLE).getCell(0, TaxFormFields.ENTRY_YEAR).getAmount(), 0.001);
	}

	@Test
	void refreshRecomputesTotalsDeductionsAndTaxInThatOrder() {
		List<String> parts = new ArrayList<String>();
		TaxFormBinding values = declaration.resolveValues();
		values.addListener(event -> parts.add(event.getPropertyName()));
		values.addOtherListener(event -> parts.add(event.getPropertyName()));
		values.addThirdListener(event -> parts.add(event.getPropertyName()));

		declaration.onRefresh();
		assertEquals(List.of("totals", "deductions", "tax"), parts);
	}

	@Test
	void allowedBenefitIsTheMinimumPlusThePensionUpToTheDeductions() {
		declaration.getPensionSection().bindField(TaxKeys.PENSION_MINIMUM).setValue(2000.0);
		declaration.getPensionSection().bindField(TaxKeys.PENSION_TOTAL).setValue(60000.0);
		assertEquals(52000.0, page.bindField(TaxFormFields.ALLOWED_BENEFIT).getAmount());

		// every deduction raises the limit, the other deductions too
		page.bindField(TaxFormFields.OTHER_DEDUCTION).setValue(1000.0);
		assertEquals(53000.0, page.bindField(TaxFormFields.ALLOWED_BENEFIT).getAmount());
	}

	@Test
	void barcodeTextHoldsTheEnteredValuesInLatin1() {
		page.bindField(TaxFormFields.txz140).setText("Zürich ? Ω");

		String text = declaration.buildBarcodeText();
		assertTrue(text.contains("Zürich  "), text);
		assertFalse(text.contains("?"));

		// the simplified declaration has no barcode
		declaration.setTaxType(SteType.type_NP_AK);
		assertEquals("", declaration.buildBarcodeText());
	}

	/** The reference part after the header: number, reference, classification, tax year and period. */
	@Test
	void barcodeReferencePartCarriesTheTaxYearAndPeriod() {
		UtcInstanceContext context = new UtcInstanceContext(null);
		ToolContext tool = new ToolContext(context);
		context.setMainModule(tool);
		TaxData opened = new TaxData(context);
		opened.rebuild();
		tool.showTaxData(opened);
		opened.linkCommonFields().bindField(ReferenceFields.TAXPAYER_NUMBER).setText("123456");

		String text = opened.buildBarcodeText();
		assertEquals("NE;2015;1;123456;;;;;2015;01.01.2015;31.12.2015;", text.substring(0, text.indexOf("GH.")));
	}
}
