/*
 * Checks that a ValueStore written to a data stream and read back gives values of the same types
 * with the same contents. reopen does the round trip through memory. The tests cover numbers,
 * text, list choices, check boxes, dates and tables, and show that empty values come back empty
 * and that reference values are not saved.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * The values of a declaration's pages as the declaration file keeps them: written by ValueStore,
 * read back into new values of the same types.
 */
class ValueStoreTest {

	/**
	 * The store must be saved before the bytes are taken; the new store reads exactly what was
	 * written.
	 */
	private static ValueStore reopen(ValueStore store) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		store.save(new DataOutputStream(bytes));
		ValueStore reopened = new ValueStore();
		reopened.load(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		return reopened;
	}

	@Test
	void typedValuesComeBackAfterSaveAndLoad() throws IOException {
		ValueStore store = new ValueStore();
		DoubleValue income = new DoubleValue("EG_TD.Nr100");
		// The apostrophe is read as a thousands separator, so the text becomes 52300.5.
		income.setText("52'300.50");
		ComboField name = new ComboField("PD.NameSt");
		name.setText("Muster");
		ComboField religion = new ComboField("PD.liKonfession_ST", true);
		religion.setLists(new String[] { "RK", "REF" }, new String[] { "catholic", "reformed" });
		religion.selectIndex(2);
		BooleanCell married = new BooleanCell("PD.cbVerheiratet");
		married.setChecked(true);
		DateCell birth = new DateCell("PD.Geburtsdatum");
		birth.setText("01.02.1970");
		TableModel debts = new TableModel("EG_TD.Tb000");
		debts.addColumn("Creditor", (byte) 3);
		debts.addColumn("Amount", (byte) 2);
		debts.appendRow();
		// Table cells are set here by column index, not by name.
		debts.setCell(0, 0, "Bank");
		debts.setCell(0, 1, 1200.0);
		// Each value is stored under its own key, which is also how the test finds it again.
		for (BaseField value : new BaseField[] { income, name, religion, married, birth, debts })
			store.putValue(value.getKey(), value);

		ValueStore reopened = reopen(store);

		assertEquals(52300.5, ((DoubleValue) reopened.findValue("EG_TD.Nr100")).getDoubleValue());
		assertEquals("Muster", ((ComboField) reopened.findValue("PD.NameSt")).getDisplayText());
		ComboField religionBack = (ComboField) reopened.findValue("PD.liKonfession_ST");
		assertEquals(2, religionBack.getListIndex());
		assertEquals("reformed", religionBack.getDisplayText());
		assertTrue(((BooleanCell) reopened.findValue("PD.cbVerheiratet")).isChecked());
		assertEquals("01.02.1970", ((DateCell) reopened.findValue("PD.Geburtsdatum")).getText());
		TableModel debtsBack = (TableModel) reopened.findValue("EG_TD.Tb000");
		assertEquals(1, debtsBack.getRowCount());
		assertEquals("Bank", FieldText.textOf(debtsBack.getCell(0, 0)));
		assertEquals(1200.0, debtsBack.getCell(0, 1).getAmount());
		assertEquals("EG_TD.Tb000", debtsBack.getKey());
	}

	@Test
	void emptyValuesStayEmptyAndUnsavedOnesAreLeftOut() throws IOException {
		ValueStore store = new ValueStore();
		store.putValue("EG_TD.Nr101", new DoubleValue("EG_TD.Nr101"));
		ReferenceValue reference = new ReferenceValue("EG_TD.Ref");
		store.putValue("EG_TD.Ref", reference);

		ValueStore reopened = reopen(store);

		assertTrue(reopened.findValue("EG_TD.Nr101").isEmpty());
		// A reference value is not written, so the reopened store has no entry under its key.
		assertFalse(reopened.hasValue("EG_TD.Ref"));
	}

	@Test
	void aNewRowOfATextColumnGetsEmptyCells() {
		TableModel table = new TableModel("t");
		table.addColumn("label", (byte) 3);
		table.appendRow();
		// A new row holds a cell for the column at once, empty, and for type 3 that cell is a
		// ComboField.
		assertTrue(table.getCell(0, 0).isEmpty());
		assertTrue(table.getCell(0, 0) instanceof ComboField);
	}
}
