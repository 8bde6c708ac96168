/*
 * Checks the column totals of page WH's tables on a declaration rebuilt under the shared NE
 * configuration. A total is read as a page value whose key joins the page, table and column keys,
 * such as WH.SECURITIES.SECURITY_WEALTH. Tests change rows either through TableModel cells or
 * through FieldTableModel, which takes cell texts, pasted tab-separated lines, row moves and
 * selections as a table view would. In the securities table the wealth and yield come from the
 * units and the number typed in column 1, so those totals rest on the page's own computation. The
 * last test reopens the declaration and adds a row to show totals keep following rows.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.datatransfer.StringSelection;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.swing.DefaultListSelectionModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;

import unnamed.FieldTableModel;
import unnamed.TableModel;

/**
 * The totals of the tables of page WH of a new declaration: each column's total (the page's value
 * under the table's key and the column's) follows the rows as they are valued, added, pasted and
 * deleted, also in a reopened declaration.
 */
class PageTotalsTest {

	private TaxData declaration;
	private SecuritiesAnnex page;

	@BeforeEach
	void newDeclaration() {
		OutsideCantonAnnexTest.Config.install(new OutsideCantonAnnexTest.Config());
		declaration = new TaxData(new InstanceContext(null));
		declaration.rebuild();
		// getDeductionSection returns the SecuritiesAnnex that holds the WH tables.
		page = declaration.getDeductionSection();
	}

	@AfterEach
	void reset() {
		OutsideCantonAnnexTest.Config.install(null);
	}

	/**
	 * Reads a total by its full key among the page's values.
	 */
	private double total(String key) {
		return page.findValue(key).getAmount();
	}

	@Test
	void theSecuritiesTotalsFollowTheValorsTypedIntoTheRows() {
		TableModel securities = page.bindField(FormFields.SECURITIES);
		securities.addRow();
		// 100 units with this number in column 1 give a wealth of 7455 and a withholding yield of
		// 220, both computed by the page.
		securities.getCell(0, FormFields.SECURITY_COLUMN_3).setValue(Double.valueOf(100));
		securities.getCell(0, FormFields.SECURITY_COLUMN_1).setText("3886335");

		assertEquals(7455.0, total("WH.SECURITIES.SECURITY_WEALTH"), 0.001);
		assertEquals(220.0, total("WH.SECURITIES.SECURITY_WITHHOLDING_YIELD"), 0.001);

		securities.addRow();
		securities.getCell(1, FormFields.SECURITY_COLUMN_3).setValue(Double.valueOf(2));
		securities.getCell(1, FormFields.SECURITY_COLUMN_1).setText("1200526");

		// The second row of 2 units adds 173.6, taking the wealth total to 7628.6.
		assertEquals(7628.6, total("WH.SECURITIES.SECURITY_WEALTH"), 0.001);
	}

	/** Monter moves the whole row: each row keeps its own values, and the totals stay, also after "recalculate all". */
	@Test
	void aRowMovedUpKeepsItsValuesAndTheTotalsStay() {
		TableModel securities = page.bindField(FormFields.SECURITIES);
		FieldTableModel rows = new FieldTableModel(securities);
		rows.appendRow();
		rows.setValueAt("100", 0, securities.indexOfKey(FormFields.SECURITY_COLUMN_3));
		rows.setValueAt("3886335", 0, securities.indexOfKey(FormFields.SECURITY_COLUMN_1));
		rows.appendRow();
		rows.setValueAt("20", 1, securities.indexOfKey(FormFields.SECURITY_COLUMN_3));
		rows.setValueAt("999999", 1, securities.indexOfKey(FormFields.SECURITY_COLUMN_1));

		// Moving row 1 to the top and recalculating must carry each row's values with it: the row
		// now first has an empty label and adds nothing, so the totals stay 7455 and 220.
		rows.moveRow(1, 0);
		declaration.getDataBinder().recalculate();

		assertEquals("", securities.getCell(0, FormFields.SECURITY_LABEL).getText());
		assertEquals("Nestlé SA", securities.getCell(1, FormFields.SECURITY_LABEL).getText());
		assertEquals(7455.0, total("WH.SECURITIES.SECURITY_WEALTH"), 0.001);
		assertEquals(220.0, total("WH.SECURITIES.SECURITY_WITHHOLDING_YIELD"), 0.001);
	}

	@Test
	void aTotalFollowsRowsPastedAndDeleted() {
		FieldTableModel rows = new FieldTableModel(page.bindField(FormFields.QUALIFIED_PARTICIPATIONS));
		DefaultListSelectionModel selection = new DefaultListSelectionModel();

		// Each pasted line is split on tabs and its fourth cell lands in the gross yield column,
		// giving 100 + 50 = 150.
		rows.pasteRows(new StringSelection("\t\tA SA\t100\n\t\tB SA\t50"), selection);
		assertEquals(150.0, total("WH.QUALIFIED_PARTICIPATIONS.PARTICIPATION_GROSS_YIELD"), 0.001);

		selection.setSelectionInterval(0, 0);
		// Removing the selected first row leaves only the second row's 50.
		rows.removeRows(selection);
		assertEquals(50.0, total("WH.QUALIFIED_PARTICIPATIONS.PARTICIPATION_GROSS_YIELD"), 0.001);
	}

	@Test
	void aReopenedDeclarationsTotalsFollowItsRows() throws Exception {
		page.bindField(FormFields.DEDUCTIONS).addRow();
		page.bindField(FormFields.DEDUCTIONS).getCell(0, FormFields.DEDUCTION_AMOUNT).setValue(Double.valueOf(300));
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		declaration.serialize(new DataOutputStream(file));

		// The reopened declaration replaces the field, so the page must be fetched again from it.
		declaration = new TaxData(new InstanceContext(null));
		declaration.deserialize(new DataInputStream(new ByteArrayInputStream(file.toByteArray())));
		page = declaration.getDeductionSection();
		assertEquals(300.0, total("WH.DEDUCTIONS.DEDUCTION_AMOUNT"), 0.001);

		page.bindField(FormFields.DEDUCTIONS).addRow();
		page.bindField(FormFields.DEDUCTIONS).getCell(1, FormFields.DEDUCTION_AMOUNT).setValue(Double.valueOf(20));
		// A row added after reopening is summed with the stored 300, giving 320.
		assertEquals(320.0, total("WH.DEDUCTIONS.DEDUCTION_AMOUNT"), 0.001);
	}
}
