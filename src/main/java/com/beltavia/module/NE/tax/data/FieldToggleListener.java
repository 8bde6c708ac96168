/*
 * Links or unlinks two dependent fields as the property-type and identification checkboxes change,
 * recomputing at construction and on each change of the four fields it listens to. imputedRent
 * follows scaledAmount only for a property that is neither a farm nor under construction and has a
 * parcel id or folio number checked. maintenanceDeduction follows flatDeduction for any non-farm
 * property.
 */
package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.BaseField;
import unnamed.AppContext;

class FieldToggleListener implements PropertyChangeListener {

	final OutsideCantonAnnex owner;
	
	public FieldToggleListener(OutsideCantonAnnex component){
		owner = component;
		owner.bindField(AnnexKeys.farm).addPropertyChangeListener(this);
		owner.bindField(AnnexKeys.underConstruction).addPropertyChangeListener(this);
		owner.bindField(AnnexKeys.parcelId).addPropertyChangeListener(this);
		owner.bindField(AnnexKeys.folioNumber).addPropertyChangeListener(this);
		updateFieldStates();
	}
	
	public void propertyChange(PropertyChangeEvent event) {
		updateFieldStates();
	}

	private void updateFieldStates() {
		boolean onRental = !owner.bindField(AnnexKeys.farm).isChecked()
				&& !owner.bindField(AnnexKeys.underConstruction).isChecked()
				&& (owner.bindField(AnnexKeys.parcelId).isChecked() || owner.bindField(AnnexKeys.folioNumber).isChecked());
		applyFieldState(owner.bindField(AnnexKeys.imputedRent), owner.bindField(AnnexKeys.scaledAmount), onRental, false);
		
		boolean belowVo = !owner.bindField(AnnexKeys.farm).isChecked();
		applyFieldState(owner.bindField(AnnexKeys.maintenanceDeduction), owner.bindField(AnnexKeys.flatDeduction), belowVo, AppContext.getInstance().locksLinkedValues());
	}
	
	/**
	 * Linking happens only while the field is unlinked, so repeated events keep the existing link
	 * and lock. Unlinking clears the copied value and unlocks the field, and refreshState runs in
	 * every case.
	 */
	private void applyFieldState(BaseField toField, BaseField fromField, boolean enable, boolean copyFirst){
		if(enable){
			if(!toField.isLinked()) {
				toField.linkTo(fromField);
				if(copyFirst) {
					toField.setLocked(true);
				}
			}
		} else if(toField.isLinked()) {
			toField.unlink();
			toField.clear();
			toField.setLocked(false);
		}
		
		toField.refreshState();
	}
}
