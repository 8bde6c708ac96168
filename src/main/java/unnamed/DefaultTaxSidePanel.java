package unnamed;

import com.beltavia.app.tool.ToolContext;

/**
 * The side panel of the plain tax view: it adds nothing.
 */
public class DefaultTaxSidePanel implements TaxSidePanel {

	public DefaultTaxSidePanel(ToolContext toolContext) {
	}
}
