package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.ComboField;
import unnamed.IdeNumber;

/**
 * If "No IDE de l'entreprise" contains a valid IDE number, inject the formatted
 * version and show the number in the display field.
 */
class IdeNumberListener implements PropertyChangeListener
{
    private ComboField ideField;
    final Annexe6SelfEmployedPage page;

    /**
     * Create IDE adapter.
     */
    public IdeNumberListener(Annexe6SelfEmployedPage page, ComboField ide)
    {
        this.page = page;

        ideField = ide;
        ideField.addPropertyChangeListener(this);
    }

    /**
     * If the value is a valid IDE number, format it and update the fields,
     * otherwise clear the display field.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        IdeNumber checker = new IdeNumber(
                ideField.getDisplayText(), false);

        if (checker.isValid())
        {
            // avoid being notified by our own update
            ideField.removePropertyChangeListener(this);

            ideField.applyText(checker.getFormatted());

            page.bindField(Annexe6Keys.IDE_DISPLAY).applyText(checker.getDisplayValue());
            // applyText tells no view: the display field shows the number at once
            page.bindField(Annexe6Keys.IDE_DISPLAY).fireStateChanged();

            ideField.addPropertyChangeListener(this);
        }
        else
        {
            // Invalid or empty input clears only the display field. The IDE field keeps the text
            // as typed.
            page.bindField(Annexe6Keys.IDE_DISPLAY).clear();
        }
    }
}
