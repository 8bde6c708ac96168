/*
 * Builds one security row in a session over the NE domain model, with an opening balance of 100
 * and two movements, +50 and -30. It checks the rows that InventoryMovementsTable resolves, edits
 * applied through applyChange, and the mapping of view rows to transaction elements. The four
 * fields are rebuilt before every test, so each test starts from the same balance: 100 + 50 - 30 =
 * 120.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The movements of one security in the securities dialog: the opening balance as a fixed first
 * row, then the purchases and sales of the row's details/inventory/transactions.
 */
class InventoryMovementsTableTest {

	private DataStore store;
	private ArrayEntity transactions;
	private DataContext transactionsContext;
	private InventoryMovementsTable table;

	@BeforeEach
	void openSecurityWithTwoMovements() throws Exception {
		DomainRegistry registry = new DomainRegistry();
		registry.register("domain", "com/beltavia/app/NE/domainModel/domain.xml");
		// The securitiesNumber processor is registered with the builder factory before the session
		// is created from this registry.
		registry.getBuilderFactory().register("securitiesNumber", SecuritiesNumberProcessor.class);
		registry.put("taxDataProvider", ModuleDataLoader.create());
		DataSession session = new DataSessionImpl(registry, "domain", false);
		session.resetModel();
		DataContext root = session.getRootContext();
		ArrayEntity securities = (ArrayEntity) session.getDomainModel().findEntity("/securities/securities");
		// A new security is inserted at index 0, and the store is scoped to that row and to the
		// /securities/securities path.
		ElementScope row = securities.insertNewElementScope(root.forScope(securities.adjustScopeId(root.getScopeId())), 0,
				ChangeOrigin.USER);
		store = new DataStore(session, row, "/securities/securities");
		store.setValue("details/inventory/openingBalance", new BigDecimal("100"));
		transactions = (ArrayEntity) store.getEntity("details/inventory/transactions");
		transactionsContext = store.getContext(store.getRootContext(), transactions);
		addMovement(0, "2015-03-01", "50");
		// Both movements are written with type "purchase". The row labels checked below follow the
		// amount's sign, not this type.
		addMovement(1, "2015-09-01", "-30");
		// The first argument is null, then the security group and the date 2015-01-01.
		table = new InventoryMovementsTable(null, SecurityGroup.Namenaktien, java.sql.Date.valueOf("2015-01-01"));
	}

	private void addMovement(int index, String date, String amount) {
		// Inserts a transaction element at the index, then writes its date, its amount as text,
		// and its type.
		DataContext element = transactionsContext.forScope(transactions.insertNewElementScope(transactionsContext, index, ChangeOrigin.USER));
		((ValueEntity) transactions.findEntity("date")).updateValue(element, java.sql.Date.valueOf(date), ChangeOrigin.USER);
		((ValueEntity) transactions.findEntity("amount")).updateValue(element, amount, ChangeOrigin.USER);
		((ValueEntity) transactions.findEntity("transactionType")).updateValue(element, "purchase", ChangeOrigin.USER);
	}

	private RowGroup rows() {
		// Resolving the root column over the entity at the table's path yields all rows, the
		// opening row included.
		return (RowGroup) table.resolveValue(store, table.getRootColumn(), store.getEntity(table.getPath()), null);
	}

	private static Object amountOf(ReportRow row) {
		return row.getCell("amount").getValue();
	}

	@Test
	void showsTheOpeningBalanceThenEachPurchaseAndSale() {
		RowGroup rows = rows();

		assertEquals(3, rows.getRowCount());
		assertEquals(SecuritiesMessages.getString("tableMovements.Anfangsbestand"), rows.getElement(0).getCell("info").getValue());
		assertEquals(0, new BigDecimal("100").compareTo((BigDecimal) amountOf(rows.getElement(0))));
		// The first cell's label is a space followed by the text for an incoming movement, because
		// the amount 50 is positive.
		assertEquals(" " + SecuritiesMessages.getString("tableMovements.Zugang"), ((ReportCell) rows.getElement(1).getCell(0)).getLabel());
		assertEquals(0, new BigDecimal("50").compareTo((BigDecimal) amountOf(rows.getElement(1))));
		assertEquals(java.sql.Date.valueOf("2015-09-01"), rows.getElement(2).getCell("date").getValue());
		// The amount -30 gives the outgoing label although its stored type is "purchase".
		assertEquals(" " + SecuritiesMessages.getString("tableMovements.Abgang"), ((ReportCell) rows.getElement(2).getCell(0)).getLabel());
		// The closing balance is computed by the model: 100 + 50 - 30 = 120.
		assertEquals(0, new BigDecimal("120").compareTo((BigDecimal) store.getValue("details/inventory/closingBalanceReadOnly", null)));
	}

	@Test
	void editingRowZeroChangesTheOpeningBalanceAndASaleTurnedPurchaseLosesItsType() {
		ReportCell opening = new ReportCell();
		opening.setValue(new BigDecimal("200"));
		// Row 0 is the opening row, so editing its amount sets the opening balance: 200 + 50 - 30
		// = 220.
		table.applyChange(store, ColumnDef.of(table.getRootColumn(), new ColumnDef("amount"), 0), opening, null);
		assertEquals(0, new BigDecimal("220").compareTo((BigDecimal) store.getValue("details/inventory/closingBalanceReadOnly", null)));

		ReportCell sale = new ReportCell();
		sale.setValue(new BigDecimal("-10"));
		// Row 1 is the first transaction. Giving it -10 clears its transactionType and turns its
		// label into the outgoing one.
		table.applyChange(store, ColumnDef.of(table.getRootColumn(), new ColumnDef("amount"), 1), sale, null);
		assertNull(rows().getElement(1).getCell("transactionType").getValue());
		assertEquals(" " + SecuritiesMessages.getString("tableMovements.Abgang"), ((ReportCell) rows().getElement(1).getCell(0)).getLabel());
	}

	@Test
	void viewRowsMapToElementsWithoutTheOpeningRow() {
		// View row 0 is the opening row and has no element, and the others shift down by one: 2
		// becomes 1 and 5 becomes 4.
		assertArrayEquals(new int[] { 1, 4 }, table.shiftIndices(new int[] { 0, 2, 5 }));
	}
}
