/*
 * Keeps pairs of source and target fields and, while active, writes each source's value to its
 * target. Each bind puts a change listener on the source. Activate turns copying on and brings
 * every bound target up to date at once, deactivate stops further copies, and dispose takes the
 * listeners off the sources and forgets the pairs.
 */
package unnamed;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies person data cells to the items of the tax calculation component while active: each
 * change of a bound cell is written to its item.
 */
public class TaxCalcBinder {

    /**
     * Parallel lists: the listener at index i belongs to the pair at index i, and dispose relies
     * on that to remove the right listener from each source.
     */
    private final List<BaseField[]> links = new ArrayList<>();
    private final List<PropertyChangeListener> listeners = new ArrayList<>();
    private boolean active;

    public void bind(BaseField target, BaseField source) {
        if (target == null) {
            return;
        }
        BaseField[] link = {source, target};
        links.add(link);
        PropertyChangeListener listener = evt -> copy(link);
        listeners.add(listener);
        source.addListener(listener);
        copy(link);
    }

    public void bind(BaseField target, ValueBinding binding) {
        bind(target, binding.getValue());
    }

    private void copy(BaseField[] link) {
        if (active) {
            link[1].setValue(link[0].getValue());
        }
    }

    public void activate() {
        active = true;
        links.forEach(this::copy);
    }

    public void deactivate() {
        active = false;
    }

    public void dispose() {
        for (int i = 0; i < links.size(); i++) {
            links.get(i)[0].removeListener(listeners.get(i));
        }
        links.clear();
        listeners.clear();
    }
}
