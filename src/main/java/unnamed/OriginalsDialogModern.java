package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * The dialog that prints chosen forms on originals.
 */
public class OriginalsDialogModern extends AbstractOriginalsDialog {

    public OriginalsDialogModern(InstanceContext context) {
        this(context, false);
    }

    /** copies: prints copies for the taxpayer instead. */
    public OriginalsDialogModern(InstanceContext context, boolean copies) {
        super(context, copies);
    }
}
