package unnamed;

import java.awt.Window;

/**
 * Work a dialog does for its owner window while it is being set up: runs at once, with the owner
 * showing the wait cursor.
 */
public abstract class OwnerWindowTask {

    private final Window owner;

    protected OwnerWindowTask(Window owner) {
        this.owner = owner;
    }

    protected abstract void perform();

    public void start() {
        java.awt.Cursor previous = owner.getCursor();
        owner.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        try {
            perform();
        } finally {
            owner.setCursor(previous);
        }
    }
}
