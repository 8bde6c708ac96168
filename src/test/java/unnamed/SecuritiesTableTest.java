package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.module.NE.tax.data.FormFields;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The securities table of a page registered with the declaration's Kursliste handlers, its columns
 * bound as the NE securities page binds them: a valor typed into a row values the row from the
 * shipped course list, a row of a valor not in the list keeps what was typed, and "recalculate
 * all" values every row anew.
 */
class SecuritiesTableTest {

	/** A page with the securities table, as the page's form definition declares it. */
	static class SecuritiesPage extends ValueModule {
		SecuritiesPage(AbstractTaxData owner) {
			super(owner, (byte) 2);
			createTable(new TableBuilder(this, false, FormFields.SECURITIES.getKey(), 0, "", false, (byte) 0));
		}

		@Override
		public String getNamespace() {
			return "WH";
		}
	}

	private AbstractTaxDataTest.Declaration declaration;
	private KurslisteHandlers handlers;
	private TableModel table;

	@BeforeEach
	void registerTheTable() {
		LocaleResourcesTest.configureNe();
		declaration = new AbstractTaxDataTest.Declaration() {
			@Override
			protected ValueModule createModule(byte kind) {
				return kind == 2 ? new SecuritiesPage(this) : super.createModule(kind);
			}
		};
		declaration.setTaxType(SteType.type_NP);
		declaration.rebuild();
		ValueModule page = declaration.getModule((byte) 2);
		table = page.bindField(FormFields.SECURITIES);
		handlers = new KurslisteHandlers(declaration, new CalcSettings());
		LayoutBuilder binder = handlers.register(ConfigService.WH_MIXED, page).forTable(FormFields.SECURITIES);
		binder.bindText(FormFields.SECURITY_COLUMN_1);
		binder.bindNumber(FormFields.SECURITY_COLUMN_3);
		binder.bindValue(FormFields.SECURITY_LABEL);
		binder.bindText(FormFields.SECURITY_COLUMN_5);
		binder.bindDate(FormFields.SECURITY_DATE);
		binder.bindWithholdingYield(FormFields.SECURITY_WITHHOLDING_YIELD);
		binder.bindIncome(FormFields.SECURITY_INCOME);
		binder.bindValue(FormFields.SECURITY_WEALTH);
		table.addRow();
	}

	@AfterEach
	void reset() {
		AppConfig.instance = null;
	}

	@Test
	void aValorTypedIntoARowFillsNameCurrencyTaxValueAndYield() {
		table.getCell(0, FormFields.SECURITY_COLUMN_3).setValue(Double.valueOf(100));
		table.getCell(0, FormFields.SECURITY_COLUMN_1).setText("3886335");

		assertEquals("Nestlé SA", table.getCell(0, FormFields.SECURITY_LABEL).getText());
		assertEquals("CHF", table.getCell(0, FormFields.SECURITY_COLUMN_5).getText());
		assertEquals(7455.0, table.getCell(0, FormFields.SECURITY_WEALTH).getAmount(), 0.001);
		assertEquals(220.0, table.getCell(0, FormFields.SECURITY_WITHHOLDING_YIELD).getAmount(), 0.001);
	}

	@Test
	void aRowOfAValorNotInTheListKeepsWhatWasTyped() {
		table.getCell(0, FormFields.SECURITY_LABEL).setText("Obligation privée");
		table.getCell(0, FormFields.SECURITY_WEALTH).setValue(Double.valueOf(5000));
		table.getCell(0, FormFields.SECURITY_COLUMN_1).setText("9999999");

		assertEquals("Obligation privée", table.getCell(0, FormFields.SECURITY_LABEL).getText());
		assertEquals(5000.0, table.getCell(0, FormFields.SECURITY_WEALTH).getAmount(), 0.001);
	}

	@Test
	void recalculateAllValuesEveryRowAnew() {
		table.setAutoRecalc(false);
		table.getCell(0, FormFields.SECURITY_COLUMN_1).setText("3886335");
		table.getCell(0, FormFields.SECURITY_COLUMN_3).setValue(Double.valueOf(10));
		table.addRow();
		table.getCell(1, FormFields.SECURITY_COLUMN_1).setText("1200526");
		table.getCell(1, FormFields.SECURITY_COLUMN_3).setValue(Double.valueOf(2));

		handlers.recalculate();

		assertEquals(745.5, table.getCell(0, FormFields.SECURITY_WEALTH).getAmount(), 0.001);
		assertEquals("Novartis AG", table.getCell(1, FormFields.SECURITY_LABEL).getText());
		assertEquals(173.6, table.getCell(1, FormFields.SECURITY_WEALTH).getAmount(), 0.001);
	}
}
