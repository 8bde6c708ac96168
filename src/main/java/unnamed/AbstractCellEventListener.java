package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.logging.Logger;

/**
 * Listens on changes of the directory table and of all its rows.
 *
 */
public abstract class AbstractCellEventListener implements PropertyChangeListener {

    private static final Logger logger = Logger.getLogger(AbstractCellEventListener.class.getName());

    private DirectoryNode dagModel;
    private boolean notifying;
    private final List<Consumer<AbstractCellEventListener>> rowUnregistrations = new ArrayList<>();

    /**
     * Creates a new cell event listener and registers it on the table and all rows.
     *
     * @param dagModel the dag file base.
     */
    public AbstractCellEventListener(DirectoryNode dagModel) {
        this.dagModel = dagModel;
        registerListeners();
    }

    /**
     * Listener that is called for every change in the table.
     */
    protected abstract void onTableChanged();

    /**
     * { @inheritDoc }
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The view this listener refreshes tells the table's listeners again: no change of its own.
        if (notifying) {
            return;
        }
        // A table event can add or remove rows. Re-registering covers the current rows, and
        // unregistering first avoids duplicate registrations.
        if(evt.getSource() == dagModel.getTable()) {
            unregisterListeners();
            registerListeners();
        }

        notifyChanged();
    }

    protected final void notifyChanged() {
        notifying = true;
        try {
            onTableChanged();

            dagModel.refreshView();
        } finally {
            notifying = false;
        }
    }

    private void registerListeners() {
        dagModel.getTable().addPropertyChangeListener(this);
        for (int i = 0; i < dagModel.getRowCount(); i++) {
            dagModel.getRow(i).getChangeSupport().addListener(this);
            rowUnregistrations.add(dagModel.getRow(i).getChangeSupport()::removeListener);
        }
    }

    private void unregisterListeners() {
        dagModel.getTable().removePropertyChangeListener(this);
        for (Consumer<AbstractCellEventListener> removal : rowUnregistrations) {
            removal.accept(this);
        }
        rowUnregistrations.clear();
    }

    /**
     * Method to cleanup the listener from the internal dag model entity.
     */
    public void dispose() {
        // Repeated calls do nothing once the model reference is cleared.
        if(dagModel != null) {
            // unregister
            unregisterListeners();
            dagModel = null;
        }
    }

}
