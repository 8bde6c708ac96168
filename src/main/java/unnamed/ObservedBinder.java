package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * class to track and update the observed status of a repetition tree
 */
class ObservedBinder implements PropertyChangeListener {

    private BooleanCell observed;
    private ReportPanel node;

    /**
     * create a new binder
     *
     * @param observed the observe handle
     * @param node the node to track for
     */
    public ObservedBinder(final BooleanCell observed, final ReportPanel node) {
        this.observed = observed;
        this.node = node;

        // The provider captures the constructor's node, not the field. unbind therefore does not
        // change what it returns, and it yields -1 only for a null node.
        this.observed.setIndexProvider(new RowIndexProvider() {

            @Override
            public int getIndex() {
                return node != null ? node.getIndex() : -1;
            }
        });

        // remove all old tracking listeners
        ObservedBinder.detachListeners(this.observed);

        // Registered after the detach, so this is the only ObservedBinder listening on the cell.
        this.observed.addPropertyChangeListener(this);
    }

    /** unbind this object and allow for set operations */
    public void unbind() {
        // Repeated calls are harmless. After unbind this binder is no longer registered on the
        // cell.
        if (this.observed != null) {
            this.observed.removePropertyChangeListener(this);
            this.observed = null;
        }
        this.node = null;
    }

    /**
     * remove all binder from a BooleanCell
     *
     * @param bc the boolean cell
     */
    public static void detachListeners(final BooleanCell bc) {
        // Only ObservedBinder listeners are removed. Other listeners stay attached.
        for (final PropertyChangeListener pcl : bc.getPropertyChangeListeners()) {
            if (pcl instanceof ObservedBinder) {
                bc.removePropertyChangeListener(pcl);
            }
        }
    }

    /**
     * get the observed value
     *
     * @return the observed value
     */
    public BooleanCell getObserved() {
        return this.observed;
    }

    /** {@inheritDoc} */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // An event from another BooleanCell first copies that cell's value into the observed cell.
        if (!this.observed.equals(evt.getSource()) && evt.getSource() instanceof BooleanCell) {
            this.observed.setValue(((BooleanCell) evt.getSource()).getValue());
        }

        // Nothing is done when the flag already matches the node's active state.
        if (this.observed.getValue() == this.node.isActive()) {
            return;
        }

        final ReportPanel[] nodes;

        // A group value of -1 means no repetition group. Deactivating a group also takes its
        // direct children, while activating handles only the node.
        if (this.node.getRepetitionGroup() == -1) {
            if (this.node.isGroup() && !this.observed.getValue()) {
                nodes = new ReportPanel[1 + this.node.getChildCount()];
                nodes[0] = this.node;

                for (int ix = 0; ix < this.node.getChildCount(); ix++) {
                    nodes[ix + 1] = this.node.getChild(ix);
                }
            } else {
                nodes = new ReportPanel[1];
                nodes[0] = this.node;
            }
        } else {
            // In a repetition group, every sibling under the same parent with equal group, depth
            // and kind switches together, the node included.
            final ReportPanel parent = this.node.getParent();

            int anzahl = 0;
            // The first pass counts matches to size the array and the second fills it, so both
            // conditions must stay identical.
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChild(i).getRepetitionGroup() == this.node.getRepetitionGroup() && parent.getChild(i).getDepth() == this.node.getDepth() && parent.getChild(i).getKind() == this.node.getKind()) {
                    anzahl++; //Anzahl ermitteln
                }
            }

            nodes = new ReportPanel[anzahl];
            int pos = 0;
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChild(i).getRepetitionGroup() == this.node.getRepetitionGroup() && parent.getChild(i).getDepth() == this.node.getDepth() && parent.getChild(i).getKind() == this.node.getKind()) {
                    nodes[pos++] = parent.getChild(i);
                }
            }
        }

        for (int ix = 0; ix < nodes.length; ix++) {
            if (this.observed.getValue()) {
                if (nodes[ix].isGroup()) {
                    // Activating a group activates each group node's first child, so every such
                    // node must have at least one child.
                    nodes[ix].getChild(0).activate();
                    nodes[ix].activateGroup();
                    // Model init runs once, on the first group activation. Dirty is reset
                    // afterwards so initialization does not count as a change.
                    if (this.node.needsInit()) {
                        this.node.setInitialized(true);
                        this.node.getModel().init();
                        this.node.getOwner().setDirty(false);
                    }
                } else {
                    nodes[ix].activate();
                }
            } else {
                nodes[ix].deactivate();
            }
            this.node.getOwner().update(nodes[ix]);
            nodes[ix].setObserved(true);
            nodes[ix] = null;
        }

        // A single refresh runs after all nodes are updated.
        this.node.getOwner().refresh();
    }

    /** update the observed flag from the state of the node */
    final void updateFlag() {
        // Any non-zero state maps to true.
        this.observed.setValue(this.node.getState() != 0);
    }
}
