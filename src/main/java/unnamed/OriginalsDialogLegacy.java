package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * The dialog that prints chosen forms on originals, in the classic user interface.
 */
public class OriginalsDialogLegacy extends AbstractOriginalsDialog {

    public OriginalsDialogLegacy(InstanceContext context) {
        this(context, false);
    }

    /** copies: prints copies for the taxpayer instead. */
    public OriginalsDialogLegacy(InstanceContext context, boolean copies) {
        super(context, copies);
    }
}
