package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * The settings a printout of the open declaration is rendered with, for one program instance.
 * First version (written by forms for AbstractTaxData's print preview); the print part fills it.
 */
public class RenderContext {

    private final InstanceContext context;

    public RenderContext(InstanceContext context) {
        this.context = context;
    }

    public InstanceContext getContext() {
        return context;
    }
}
