package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * The tax view of a program instance as the main window shows it, with nothing added.
 */
public class DefaultTaxPresenter implements TaxPresenter {

	public DefaultTaxPresenter(InstanceContext context) {
	}
}
