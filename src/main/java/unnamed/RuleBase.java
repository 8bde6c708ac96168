package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A rule that keeps derived values in step with their sources: once init() has run, every change
 * of a source calls apply().
 */
public abstract class RuleBase implements TreeChangeListener {

    private final List<TreeItem> sources = new ArrayList<>();

    protected void addSource(TreeItem source) {
        sources.add(source);
    }

    /** Starts listening to the sources added so far. */
    protected void init() {
        for (TreeItem source : sources) {
            source.addChangeListener(this);
        }
    }

    protected abstract void apply();

    /** True when every source that holds a value holds one. */
    protected boolean isActive() {
        for (TreeItem source : sources) {
            if (source instanceof Unit && ((Unit) source).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** True when at least one source that holds a value holds one. */
    protected boolean isEnabled() {
        for (TreeItem source : sources) {
            if (source instanceof Unit && !((Unit) source).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onChange(TreeChangeEvent e) {
        apply();
    }
}
