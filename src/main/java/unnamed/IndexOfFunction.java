/*
 * Finds the zero-based position of a value in a collection, returned as a BigDecimal, with -1 when
 * the value is absent.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IndexOfFunction extends FunctionBase {

	private final static Logger logger = Logger.getLogger(IndexOfFunction.class.getName());

	@Override
	protected final Object compute(DataContext context) {
		BigDecimal result = new BigDecimal(-1);
		try {
			Object valObj = this.getParam(0).evaluate(context);
			Object listObj = this.getParam(1).evaluate(context);
			if (valObj != null) {
				if (listObj instanceof Collection) {
					// Copying into a list lets any Collection be searched with indexOf, which
					// compares with equals; the first match wins.
					List<?> list = new ArrayList<Object>((Collection<?>)listObj);
					result = new BigDecimal(list.indexOf(valObj));
				}
				else if (valObj.equals(listObj)) {
					result = BigDecimal.ZERO;
				}
			}
		}
		catch (Exception ex) {
			logger.log(Level.WARNING, "unexpected", ex);
		}
		return result;
	}

	@Override
	public String getName() {
		return "indexOf";
	}

	@Override
	public String getSyntax() {
		return "indexOf(item, listOfItems)";
	}

	@Override
	public int getMinParams() {
		return 2;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}
}
