/*
 * Sets the visibility, enabled state and values of the three option boxes from the has-partner
 * state and the option switch. The constructor calls propertyChange(null) so the boxes are set up
 * before any event arrives; the event itself is never read.
 */
package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.BooleanCell;

/**
 * Listener class to update the option fields when the link state or the <br/>
 * option switch changes. <br/>
 */
class TaxFieldStateListener implements PropertyChangeListener {
    public BooleanCell primaryField;
    public BooleanCell secondaryField;
    public BooleanCell thirdField;

    public TaxFieldStateListener(SpouseAndDependantsPage owner) {
        this.owner = owner;

        primaryField = owner.bindField(TaxFormFields.PRIMARY_OPTION);
        secondaryField = owner.bindField(TaxFormFields.SECONDARY_OPTION);
        thirdField = owner.bindField(TaxFormFields.THIRD_OPTION);
        owner.taxData.linkCommonFields().getHasPartnerField().addPropertyChangeListener(this);
        owner.bindField(TaxFormFields.OPTION_SWITCH).addPropertyChangeListener(this);

        propertyChange(null);
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        boolean linked = owner.taxData.linkCommonFields().hasPartner();
        boolean isLinked = !owner.bindField(TaxFormFields.OPTION_SWITCH).isChecked();

        // The third box is hidden in every case. The second box is shown only with a partner, and
        // the first two boxes are editable only without one.
        thirdField.setVisible(false);
        primaryField.setEnabled(!linked);
        secondaryField.setEnabled(!linked);

        secondaryField.setVisible(linked);

        // Without a partner, exactly one box ends up checked: the primary when the switch is off,
        // and the third when it is on. With a partner, the values are left as they are.
        if (!linked && isLinked) {
            primaryField.clear();
            secondaryField.clear();
            thirdField.clear();
            primaryField.setChecked(true);
        }
        if (!linked && !isLinked) {
            primaryField.clear();
            secondaryField.clear();
            thirdField.clear();
            thirdField.setChecked(true);
        }

    }

    final SpouseAndDependantsPage owner;
}
