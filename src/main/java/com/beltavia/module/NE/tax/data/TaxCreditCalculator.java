/*
 * Computes the allowed benefit from the pension figures and the possible deductions. It
 * recalculates whenever one of the six watched fields changes, and once at construction.
 */
package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.FieldText;

class TaxCreditCalculator implements PropertyChangeListener {
    public TaxCreditCalculator(SpouseAndDependantsPage owner) {
        this.owner = owner;

        owner.taxData.getPensionSection().bindField(TaxKeys.PENSION_MINIMUM).addPropertyChangeListener(this);
        owner.taxData.getPensionSection().bindField(TaxKeys.PENSION_TOTAL).addPropertyChangeListener(this);
        owner.taxData.getDeductionSection().bindField(FormFields.TOTAL_DEDUCTIONS).addPropertyChangeListener(this);
        owner.bindField(TaxFormFields.INSURANCE_DEDUCTION).addPropertyChangeListener(this);
        owner.bindField(TaxFormFields.CARE_DEDUCTION).addPropertyChangeListener(this);
        owner.bindField(TaxFormFields.OTHER_DEDUCTION).addPropertyChangeListener(this);

        recalculate();
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        recalculate();
    }

    private void recalculate() {

        /*
         * Déductions possibles
         */
        double totalDeductions = owner.taxData.getDeductionSection().bindField(FormFields.TOTAL_DEDUCTIONS).getDoubleValue();
        double insuranceAndCareDeductions = owner.bindField(TaxFormFields.INSURANCE_DEDUCTION).getDoubleValue()
                + owner.bindField(TaxFormFields.CARE_DEDUCTION).getDoubleValue();
        // The possible deduction is the fixed 50000 plus the total deductions, the other
        // deduction, and the insurance and care deductions.
        double deduction = 50000 + totalDeductions + owner.bindField(TaxFormFields.OTHER_DEDUCTION).getDoubleValue() + insuranceAndCareDeductions;

        /*
         * Prestations possibles
         */
        double pension = Math.max(0, owner.taxData.getPensionSection().bindField(TaxKeys.PENSION_MINIMUM).getDoubleValue());

        // The benefit is the minimum pension, floored at 0, plus the rest of the total pension up
        // to the possible deduction. For example, minimum 10000, total 80000 and deduction 60000
        // give 10000 + min(70000, 60000) = 70000. A total below the minimum makes the difference
        // negative, and the result then equals the total.
        pension += Math.min(
                owner.taxData.getPensionSection().bindField(TaxKeys.PENSION_TOTAL).getDoubleValue()
                        - pension,
                deduction);

        FieldText.setDouble(
                owner.bindField(TaxFormFields.ALLOWED_BENEFIT),
                pension);
    }

    final SpouseAndDependantsPage owner;

}
