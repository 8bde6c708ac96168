/*
 * Extends the Swing default bounded range model with its own boolean adjusting flag, which callers
 * set and read directly. Changing the flag fires no change event, and state-change notification
 * goes straight to the superclass.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.DefaultBoundedRangeModel;

/** <code>BoundedRangeModel</code> with an additional adjusting flag.
 */
public class AdjustingRangeModel extends DefaultBoundedRangeModel {
    @SuppressWarnings({"UnusedDeclaration"})
    private static final Logger logger = Logger.getLogger(AdjustingRangeModel.class.getName());

    private boolean adjusting = false;

    @Override
    protected void fireStateChanged() {
        super.fireStateChanged();
    }

    public void setAdjusting(boolean adjusting) {
        this.adjusting = adjusting;
    }

    public boolean isAdjusting() {
        return adjusting;
    }
}
