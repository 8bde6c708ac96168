package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * The settings a printout of the open declaration is rendered with, for one program instance:
 * the printers for forms and listings and the layout shift. applyChanges() keeps them.
 */
public class RenderContext {

    private final InstanceContext context;
    private final PrinterSelection formsPrinter = new PrinterSelection("forms");
    private final PrinterSelection listingsPrinter = new PrinterSelection("listings");
    private final LayoutOffsets offsets = new LayoutOffsets(
            PrintSettings.getInstance().getOffset("x"), PrintSettings.getInstance().getOffset("y"));

    public RenderContext(InstanceContext context) {
        this.context = context;
    }

    public InstanceContext getContext() {
        return context;
    }

    public PrinterSelection getFormsPrinter() {
        return formsPrinter;
    }

    public PrinterSelection getListingsPrinter() {
        return listingsPrinter;
    }

    public LayoutOffsets getOffsets() {
        return offsets;
    }

    public void applyChanges() {
        formsPrinter.apply();
        listingsPrinter.apply();
        PrintSettings.getInstance().setOffset("x", offsets.getOffsetX());
        PrintSettings.getInstance().setOffset("y", offsets.getOffsetY());
    }

    /**
     * Whether the printout is rendered wide enough to repeat overflowing values on continuation
     * rows: the printing renders on portrait pages, so it is not.
     */
    public boolean isWide() {
        return false;
    }
}
