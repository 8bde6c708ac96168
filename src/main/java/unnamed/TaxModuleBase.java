package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.ToolContext;

/**
 * What the securities part offers the main window: the presenter and side panel of the tax
 * view, the Kursliste overview action, and the form that edits one row of a securities table.
 */
public abstract class TaxModuleBase {

	public abstract TaxPresenter createPresenter(InstanceContext context);

	public abstract TaxSidePanel createSidePanel(ToolContext toolContext);

	/** The action that opens the Kursliste overview. */
	public abstract BaseAction createOverview(InstanceContext context);

	/** Opens the form for the given row of a securities table. */
	public abstract void openTaxForm(InstanceContext context, TableModel tableModel, int row);
}
