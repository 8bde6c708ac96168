package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.ComboField;
import unnamed.DayCount;
import unnamed.ZipDirectory;

/**
 * If "Domicile de l'entreprise" is found by the locality lookup, select canton
 * NE. Re-applied whenever the domicile changes.
 */
class NeCantonListener implements PropertyChangeListener
{
    private ComboField domicileField;
    private ComboField cantonField;
    final Annexe6SelfEmployedPage page;

    /**
     * Create canton adapter.
     */
    public NeCantonListener(Annexe6SelfEmployedPage page)
    {
        this.page = page;

        this.domicileField = page.bindField(Annexe6Keys.DOMICILE);
        this.cantonField = page.bindField(Annexe6Keys.CANTON);

        // Registered before the initial update, so later domicile changes re-apply the rule.
        this.domicileField.addPropertyChangeListener(this);

        // finally update for current data
        this.updateCanton();
    }

    /**
     * Set NE canton in case the domicile is a known locality.
     */
    @Override
    @SuppressWarnings("synthetic-access")
    public void propertyChange(PropertyChangeEvent evt)
    {
        this.updateCanton();
    }

    /**
     * Select canton NE if the domicile is set and found by the locality lookup.
     */
    @SuppressWarnings("synthetic-access")
    private void updateCanton()
    {
        // Only ever sets NE. An empty or unknown domicile leaves the canton as it is and never
        // clears it.
        if (DayCount.hasValue(this.domicileField))
        {
            String domicileAddress = this.domicileField.getDisplayText();

            if (ZipDirectory.getInstance().find(domicileAddress) != null)
            {
                // The list selection is reset before "NE" is applied as text, the same order used
                // in initFields.
                this.cantonField.setListIndex(-1);
                this.cantonField.applyText("NE");
                // applyText tells no listener: the page's list shows NE at once
                this.cantonField.fireStateChanged();
            }
        }
    }
}
