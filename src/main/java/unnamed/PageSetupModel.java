package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * What the page setup edits: the layout shift of the declaration's print settings.
 */
public class PageSetupModel {

    private final RenderContext renderContext;

    public PageSetupModel(InstanceContext context) {
        this.renderContext = context.getPrintPreferencesForTaxDeclaration();
    }

    public LayoutOffsets getOffsets() {
        return renderContext.getOffsets();
    }

    /** Keeps the edited settings. */
    public void apply() {
        renderContext.applyChanges();
    }
}
