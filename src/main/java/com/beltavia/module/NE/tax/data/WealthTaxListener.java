/*
 * Recomputes a scaled amount from the taxable wealth once at construction and whenever that field
 * changes, writing the result into scaledAmount, which FieldToggleListener may link to
 * imputedRent.
 */
package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.FieldText;

class WealthTaxListener implements PropertyChangeListener {

	final OutsideCantonAnnex owner;
	
	public WealthTaxListener(OutsideCantonAnnex component){
		owner = component;
		owner.bindField(AnnexKeys.taxableWealth).addPropertyChangeListener(this);
		pushTax();
	}
	
	public void propertyChange(PropertyChangeEvent event) {
		pushTax();
	}

	private void pushTax(){
		double tax = computeTax();
		FieldText.setDouble(owner.bindField(AnnexKeys.scaledAmount), tax);
	}
	
	private double computeTax() {
		double wealth = owner.bindField(AnnexKeys.taxableWealth).getAmount();
		double sum = 0.0;
		// Walks the brackets from the top and taxes each slice at its own rate. Example: 1200000
		// gives 200000×0.027 + 500000×0.036 + 500000×0.045 = 45900. A negative amount falls
		// straight to the last branch.
		while(wealth != 0.0){
			if(wealth > 2000000) {
				sum += (wealth - 2000000) * 0.008;
				wealth = 2000000;
			} else if(wealth > 1500000) {
				sum += (wealth - 1500000) * 0.018;
				wealth = 1500000;
			} else if(wealth > 1000000) {
				sum += (wealth - 1000000) * 0.027;
				wealth = 1000000;
			} else if(wealth > 500000) {
				sum += (wealth - 500000) * 0.036;
				wealth = 500000;
			} else {
				sum += wealth * 0.045;
				wealth = 0.0;
			}
		}
		return sum;
	}
}
