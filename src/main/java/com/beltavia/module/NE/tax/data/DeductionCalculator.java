/*
 * Keeps the dual-income deduction in step with both partners' figures, TB and AB, and with the
 * has-partner flag. The figures are income, alimony advance, insurance benefits, child costs and
 * child care. The constructor registers on those eleven fields, spread across this page and the
 * pension section, and computes once. Every change then reruns the whole calculation.
 */
package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.DayCount;
import unnamed.FieldText;
import unnamed.TaxRateConfig;

/**
 * Class to update the deduction for two incomes whenever one of the involved <br/>
 * fields changes. <br/>
 */
class DeductionCalculator implements PropertyChangeListener {
    public DeductionCalculator(SpouseAndDependantsPage owner) {
        this.owner = owner;

        owner.taxData.linkCommonFields().getHasPartnerField().addPropertyChangeListener(this);
        owner.bindField(TaxFormFields.TB_INCOME).addPropertyChangeListener(this);
        owner.bindField(TaxFormFields.AB_INCOME).addPropertyChangeListener(this);
        owner.taxData.getPensionSection().bindField(TaxKeys.TB_ALIMONY_ADVANCE).addPropertyChangeListener(this);
        owner.taxData.getPensionSection().bindField(TaxKeys.AB_ALIMONY_ADVANCE).addPropertyChangeListener(this);
        owner.taxData.getPensionSection().bindField(TaxKeys.TB_INSURANCE_BENEFITS).addPropertyChangeListener(this);
        owner.taxData.getPensionSection().bindField(TaxKeys.AB_INSURANCE_BENEFITS).addPropertyChangeListener(this);

        owner.bindField(TaxFormFields.TB_CHILD_COSTS).addPropertyChangeListener(this);
        owner.bindField(TaxFormFields.AB_CHILD_COSTS).addPropertyChangeListener(this);

        owner.bindField(TaxFormFields.TB_CHILD_CARE).addPropertyChangeListener(this);
        owner.bindField(TaxFormFields.AB_CHILD_CARE).addPropertyChangeListener(this);

        recalculateDeduction();
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        recalculateDeduction();
    }

    /**
     * Recalculates the deduction while the link field is set. <br/>
     * <p>
     * The configured percentage of the lower of both reduced incomes is taken, <br/>
     * limited to the configured maximum. <br/>
     * </p>
     */
    private void recalculateDeduction() {
        // Clearing the field first means it stays empty whenever the has-partner flag is not
        // checked.
        owner.bindField(TaxFormFields.DUAL_INCOME_DEDUCTION).clear();

        if (owner.taxData.linkCommonFields().getHasPartnerField().isChecked()) {

            // Each partner's reduced income is the income minus alimony advance, insurance
            // benefits, child costs and child care. All values are read fresh from the fields at
            // each change.
            double fal_TB = owner.bindField(TaxFormFields.TB_INCOME).getDoubleValue()
                    - owner.taxData.getPensionSection().bindField(TaxKeys.TB_ALIMONY_ADVANCE).getDoubleValue()
                    - owner.taxData.getPensionSection().bindField(TaxKeys.TB_INSURANCE_BENEFITS).getDoubleValue()
                    - owner.bindField(TaxFormFields.TB_CHILD_COSTS).getDoubleValue()
                    - owner.bindField(TaxFormFields.TB_CHILD_CARE).getDoubleValue();

            double fal_AB = owner.bindField(TaxFormFields.AB_INCOME).getDoubleValue()
                    - owner.taxData.getPensionSection().bindField(TaxKeys.AB_ALIMONY_ADVANCE).getDoubleValue()
                    - owner.taxData.getPensionSection().bindField(TaxKeys.AB_INSURANCE_BENEFITS).getDoubleValue()
                    - owner.bindField(TaxFormFields.AB_CHILD_COSTS).getDoubleValue()
                    - owner.bindField(TaxFormFields.AB_CHILD_CARE).getDoubleValue();

            // Negative Summen kappen
            fal_TB = Math.max(0, fal_TB);
            fal_AB = Math.max(0, fal_AB);

            // The rate and the cap are read from TaxRateConfig on every recalculation, not cached.
            double percent = TaxRateConfig.getInstance().get_GH_Prozent_ZVA();
            double maximum = TaxRateConfig.getInstance().get_GH_MaxBetrag_ZVA();

            double deduction = 0;

            // Both reduced incomes must be above zero; if either partner has nothing left, the
            // deduction is written as 0 rather than cleared. Otherwise the smaller income is the
            // base. With TB 60000 and AB 40000, the percentage is taken of 40000 and the result is
            // then capped at the configured maximum.
            if (fal_TB > 0 && fal_AB > 0) {
                deduction = DayCount.percentOf(Math.min(fal_TB, fal_AB), percent);
                deduction = Math.min(deduction, maximum); // Maximalwert beachten!
            }

            FieldText.setDouble(owner.bindField(TaxFormFields.DUAL_INCOME_DEDUCTION), deduction);
        } // if
    }

    final SpouseAndDependantsPage owner;
}
