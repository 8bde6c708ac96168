/*
 * UI action that shows the Kursliste view for the entry currently selected in the main module.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.ToolContext;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

public class OpenKurslisteAction
    extends BaseAction
{
    private static final Logger LOG = Logger.getLogger(OpenKurslisteAction.class.getName());

    public OpenKurslisteAction(InstanceContext anInstanceContext)
    {
        super(anInstanceContext);
    }

    @Override
    public void actionPerformed(ActionEvent anEvent)
    {
        ToolContext bModule = getInstanceContext().getMainModule();
        // Looks up the control for the current id with index -1 and casts it to TableModel. A
        // control of any other type throws ClassCastException here.
        TableModel bGrid = (TableModel) bModule.getCurrentTaxData()
                .getControlFor(bModule.getCurrentId(),-1);

        // Hands the factory the context, the grid model and that model's rows.
        getInstanceContext().getKurslisteUIFactory()
                .show(getInstanceContext(),bGrid,bGrid.getRows());
    }
}
