package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

/**
 * PageTotal(table, page): the total of the rows a printed page of the table shows, as the listing
 * lays its rows out.
 */
class PageTotalFunctionTest {

	@Test
	void eachLaidOutPageTotalsItsOwnRows() {
		TableModel table = new TableModel("securities");
		table.addColumn("wealth", (byte) 2);
		table.addColumn("label", (byte) 3);
		for (int row = 0; row < 5; row++) {
			table.getCell(row, "wealth").setValue(Double.valueOf(row + 1));
			table.getCell(row, "label").setValue("security " + row);
		}
		// the first page keeps its last row for the carry-over, the second shows the rest
		table.setRange(0, 2);
		table.setRange(1, 3);

		assertEquals(3.0, evaluate(table, 0));
		assertEquals(12.0, evaluate(table, 1));
		assertNull(evaluate(table, 2));
	}

	private Object evaluate(Object... values) {
		FunctionArg[] args = new FunctionArg[values.length];
		for (int i = 0; i < values.length; i++) {
			Object value = values[i];
			args[i] = (FunctionArg) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { FunctionArg.class },
					(proxy, method, margs) -> method.getName().startsWith("evaluate") ? value
							: method.getReturnType() == boolean.class ? Boolean.FALSE : null);
		}
		return new PageTotalFunction().create(args).evaluate();
	}
}
