/*
 * Sets one declaration checkbox to whether any of the given person checkboxes is checked,
 * recomputing on every change of a person's box.
 */
package unnamed;

import com.beltavia.app.tool.Disposable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps the declaration's "pension fund" mark checked while any person is insured with one.
 */
public class PensionKasseController implements PropertyChangeListener, Disposable<PensionKasseController> {

    private final BooleanCell[] persons;
    private final BooleanCell hasPensionKasse;

    public PensionKasseController(BooleanCell[] persons, BooleanCell hasPensionKasse) {
        this.persons = persons;
        this.hasPensionKasse = hasPensionKasse;
        for (BooleanCell person : persons) {
            person.addListener(this);
        }
        // Sets the mark from the current states at once, overwriting whatever it held.
        update();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        update();
    }

    private void update() {
        boolean any = false;
        for (BooleanCell person : persons) {
            // Every box is read without stopping early; an empty array leaves any false and clears
            // the mark.
            any |= person.isChecked();
        }
        hasPensionKasse.setChecked(any);
    }

    @Override
    public void dispose() {
        // Only the listeners go; the mark keeps its last value.
        for (BooleanCell person : persons) {
            person.removeListener(this);
        }
    }
}
