package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Updates the form values whenever the observed form model fires a property change.
 */
class FormRefreshListener implements PropertyChangeListener {

    final AbstractTaxCalcModule form;

    /**
     * Registers itself at the form model and updates the form once.
     */
    public FormRefreshListener(AbstractTaxCalcModule form) {
        this.form = form;
        // Never removed here, so it stays registered as long as the change support keeps it.
        form.getLocalCodes().attachListeners(this, null);
        this.refresh();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The event content is ignored; every change refreshes all form values.
        refresh();
    }

    private void refresh() {
        form.updateAllModules();
    }
}
