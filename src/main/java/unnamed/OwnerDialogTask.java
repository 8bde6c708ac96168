package unnamed;

import javax.swing.JDialog;

/**
 * OwnerWindowTask for a dialog that is opened from another dialog.
 */
public abstract class OwnerDialogTask extends OwnerWindowTask {

    protected OwnerDialogTask(JDialog owner) {
        super(owner);
    }
}
