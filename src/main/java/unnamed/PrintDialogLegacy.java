package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * The print dialog of the classic user interface; it has the same content as the modern one.
 */
public class PrintDialogLegacy extends PrintDialogModern {

    public PrintDialogLegacy(InstanceContext context) {
        super(context);
    }
}
