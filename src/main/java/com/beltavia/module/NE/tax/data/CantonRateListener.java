/*
 * Keeps the share rate in step with the location text and the two location checkboxes. It
 * registers on those three fields, computes once when constructed and again on every change, and
 * writes the ShareRates result into shareRate.
 */
package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.CodeUtil;
import unnamed.LocationType;
import unnamed.ShareRates;

class CantonRateListener implements PropertyChangeListener {

	final OutsideCantonAnnex owner;

	public CantonRateListener(OutsideCantonAnnex component) {
		this.owner = component;
		owner.bindField(AnnexKeys.location).addListener(this);
		owner.bindField(AnnexKeys.otherCanton).addListener(this);
		owner.bindField(AnnexKeys.foreignCountry).addListener(this);
		updateRate();
	}

	public void propertyChange(PropertyChangeEvent event) {
		updateRate();
	}

	private void updateRate() {
		String countryCode = CodeUtil.getInstance().findCode(owner.bindField(AnnexKeys.location).getText());
		// When no code is found for the location text, the share rate keeps its previous value
		// instead of being reset.
		if(countryCode != null){
			double rate = ShareRates.getRate(findCanton(), countryCode);
			owner.bindField(AnnexKeys.shareRate).setValue(rate);
		}
	}

	private LocationType findCanton(){
		if(owner.bindField(AnnexKeys.otherCanton).isChecked()){
			return LocationType.Cantonal;
		} else if(owner.bindField(AnnexKeys.foreignCountry).isChecked()){
			return LocationType.ForeignCountry;
		} else {
			return null;
		}
	}
}
