/*
 * Holds one unit's value, name, parent block and lock flag. Every change of the value goes through
 * setRawValue, clear included, and that method is the only place events are fired. Each real
 * change sends one TreeChangeEvent to this unit's own listeners, in the order they were added,
 * before setRawValue returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the units: a named value of one type in a block. Setting a different value, or
 * clearing a set one, notifies the change listeners; a locked unit keeps its value.
 */
public abstract class UnitBase implements Unit {

    private final UnitType valueType;
    private final List<TreeChangeListener> listeners = new ArrayList<TreeChangeListener>();
    private String name;
    private Block parent;
    private boolean locked;
    private Object value;

    protected UnitBase(UnitType valueType) {
        this.valueType = valueType;
    }

    @Override
    public UnitType getValueType() {
        return valueType;
    }

    @Override
    public Object getRawValue() {
        return value;
    }

    @Override
    public void setRawValue(Object newValue) {
        // Values are compared with equals, so an equal but separate object, or null over null,
        // changes nothing and fires nothing. A write to a locked unit is dropped without an event
        // or an exception.
        if (locked || (newValue == null ? value == null : newValue.equals(value))) {
            return;
        }
        value = newValue;
        notifyChange(new TreeChangeEvent(false));
    }

    @Override
    public boolean isEmpty() {
        return value == null;
    }

    /**
     * Because this goes through setRawValue, clearing a locked unit does nothing, and clearing an
     * empty unit fires no event.
     */
    public void clear() {
        setRawValue(null);
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setParent(Block block) {
        this.parent = block;
    }

    @Override
    public TreeItem getParent() {
        return parent;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void notifyChange(TreeChangeEvent event) {
        // Walking a copy lets a listener add or remove listeners inside onChange without a
        // ConcurrentModificationException; such changes count only from the next event.
        for (TreeChangeListener listener : new ArrayList<TreeChangeListener>(listeners)) {
            listener.onChange(event);
        }
    }

    @Override
    public void addChangeListener(TreeChangeListener listener) {
        // Duplicates are kept, so a listener added twice is called twice per event, and one remove
        // drops only its first occurrence.
        listeners.add(listener);
    }

    @Override
    public void removeChangeListener(TreeChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + name + "=" + value + "]";
    }
}
