package unnamed;

import com.beltavia.app.tool.Disposable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Base of the person data controllers that enable fields while a check box is checked (or while
 * it is not, when inverted).
 */
abstract class FieldToggle implements PropertyChangeListener, Disposable<FieldToggle> {

    private final BooleanCell toggle;
    private final boolean inverted;
    private final BaseField[] fields;

    FieldToggle(BooleanCell toggle, boolean inverted, BaseField... fields) {
        this.toggle = toggle;
        this.inverted = inverted;
        this.fields = fields;
        toggle.addListener(this);
        update();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        update();
    }

    private void update() {
        for (BaseField field : fields) {
            field.setEnabled(toggle.isChecked() != inverted);
        }
    }

    @Override
    public void dispose() {
        toggle.removeListener(this);
    }
}
