package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One purchase (positive quantity) or sale (negative quantity) of a security, read from a row
 * of the security's transactions (interface items "date" and "quantity").
 */
public class SecurityTransaction extends AbstractValueAccessor {

	enum Key implements IUtcId {
		Date("date"), Quantity("quantity");

		private final String key;

		private Key(String key) {
			this.key = key;
		}

		@Override
		public String getKey() {
			return key;
		}
	}

	public SecurityTransaction(GlobalsStore definition, DataContext context) {
		super(definition, context);
	}

	public Date getDate() {
		return readDate(Key.Date);
	}

	public BigDecimal getQuantity() {
		return readDecimal(Key.Quantity);
	}
}
