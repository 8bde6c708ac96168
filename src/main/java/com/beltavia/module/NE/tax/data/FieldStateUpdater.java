/*
 * Keeps two value fields on an Annexe5Neuchatel page tied to their source fields, based on four
 * flags on that page. The constructor listens to the sold, demolished, owner and co-owner flags.
 * It then runs one refresh at once, so the fields are correct before any change happens. Each
 * later change to a flag reruns the same refresh.
 */
package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.BaseField;

class FieldStateUpdater implements PropertyChangeListener {

    final Annexe5Neuchatel page;

    public FieldStateUpdater(Annexe5Neuchatel page) {
        this.page = page;

        page.bindField(NeFields.SOLD_FLAG).addPropertyChangeListener(this);
        page.bindField(NeFields.DEMOLISHED_FLAG).addPropertyChangeListener(this);
        page.bindField(NeFields.OWNER_FLAG).addPropertyChangeListener(this);
        page.bindField(NeFields.CO_OWNER_FLAG).addPropertyChangeListener(this);
        refreshEnablement();
    }

    @Override
    public void propertyChange(PropertyChangeEvent pcevent) {
        refreshEnablement();
    }

    private void refreshEnablement() {
        // Example: not sold, not demolished and only co-owner checked gives true, so the tax value
        // is linked. Checking sold makes both conditions false, which unlinks and clears both
        // fields.
        boolean condition = !page.bindField(NeFields.SOLD_FLAG).getBooleanValue()
                && !page.bindField(NeFields.DEMOLISHED_FLAG).getBooleanValue()
                && (page.bindField(NeFields.OWNER_FLAG).getBooleanValue()
                        || page.bindField(NeFields.CO_OWNER_FLAG).getBooleanValue());

        syncField(page.bindField(NeFields.TAX_VALUE), page.bindField(NeFields.TAX_VALUE_SOURCE), condition, false);

        boolean updatePolicy = !page.bindField(NeFields.SOLD_FLAG).getBooleanValue();
        // The mark-copied-values setting is read on each refresh but not listened to, so a change
        // to it only takes effect at the next flag change.
        syncField(page.bindField(NeFields.RENTAL_VALUE), page.bindField(NeFields.RENTAL_VALUE_SOURCE), updatePolicy,
                unnamed.AppContext.getInstance().isMarkCopiedValues());
    }

    /**
     * Linking happens only when the field is not yet linked, so read-only is set just once, at the
     * moment of linking. Unlinking clears the value and makes the field editable again.
     * refreshState runs in every case, even when nothing changed.
     */
    private void syncField(BaseField target, BaseField source, boolean enableCondition, boolean allowFlaggedUpdate) {
        if (enableCondition) {
            if (!target.isLinked()) {
                target.linkTo(source);
                if (allowFlaggedUpdate) {
                    target.setReadOnly(true);
                }
            }
        } else if (target.isLinked()) {
            target.unlink();
            target.clearValue();
            target.setReadOnly(false);
        }
        target.refreshState();
    }

}
