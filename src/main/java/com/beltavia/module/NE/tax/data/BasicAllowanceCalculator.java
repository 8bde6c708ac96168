/*
 * Keeps the basic allowance field in step with the assessed income and the widow(er) status. The
 * constructor binds the fields from the owning page, registers itself on the widow flag, the
 * income, the spouse income and the pension, and computes once so the allowance is right before
 * any change arrives. Every later change to one of those four fields reruns the same calculation,
 * which either clears the allowance or writes a new value.
 */
package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.AllowanceConstants;
import unnamed.BooleanCell;
import unnamed.DoubleValue;
import unnamed.FieldText;
import unnamed.TaxFormBinding;

/**
 * Class to update the basic allowance field depending on the widow(er) status <br/>
 * and the tax assessed income. <br/>
 * 
 */
class BasicAllowanceCalculator implements PropertyChangeListener {

    public BasicAllowanceCalculator(SpouseAndDependantsPage owner, BooleanCell widower, TaxFormBinding dinam) {
        super();

        this.owner = owner;
        this.widowField = widower;
        spouseIncomeField = owner.bindField(TaxFormFields.SPOUSE_INCOME);
        pensionField = owner.bindField(TaxFormFields.PENSION);

        incomeField = owner.bindField(TaxFormFields.TAXABLE_INCOME);
        allowanceField = owner.bindField(TaxFormFields.BASIC_ALLOWANCE);

        widowField.addPropertyChangeListener(this);
        incomeField.addPropertyChangeListener(this);
        spouseIncomeField.addPropertyChangeListener(this);
        pensionField.addPropertyChangeListener(this);

        recalculateAllowance();
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        recalculateAllowance();
    }

    /**
     * Recalculates the allowance depending on the widow(er) status and the assessed income. <br/>
     * <p>
     * The allowance is reduced for every full income step above the limit. <br/>
     * </p>
     */
    private void recalculateAllowance() {
        // An empty income clears the allowance rather than writing zero, so an unfilled form shows
        // no allowance at all.
        if (incomeField.isEmpty()) {
            allowanceField.clear();
        } else {
            double income = FieldText.getDouble(incomeField);
            double allowance = 0;

            // The widower branch is chosen when the widow(er) box is ticked or when the spouse
            // income or the pension is above zero; any one of the three is enough.
            boolean widower = FieldText.getBoolean(widowField) ||
                    spouseIncomeField.getDoubleValue() > 0 ||
                    pensionField.getDoubleValue() > 0;

            if (widower) {
                // The cast applies to the excess above the limit, which is truncated to a whole
                // number before it is divided by INCOME_STEP. An income at or below the limit
                // gives step 0 and so the full allowance.
                int step = (int) Math.max(0, income - AllowanceConstants.WIDOWER_INCOME_LIMIT) / AllowanceConstants.INCOME_STEP;
                // Each step removes one reduction amount, and the result is floored at 0, so a
                // high income can never produce a negative allowance.
                allowance = Math.max(0, AllowanceConstants.WIDOWER_ALLOWANCE - (step * AllowanceConstants.WIDOWER_STEP_REDUCTION));

            } else {
                int step = (int) Math.max(0, income - AllowanceConstants.DEFAULT_INCOME_LIMIT) / AllowanceConstants.INCOME_STEP;
                allowance = Math.max(0, AllowanceConstants.DEFAULT_ALLOWANCE - (step * AllowanceConstants.DEFAULT_STEP_REDUCTION));
            }

            FieldText.setDouble(allowanceField, allowance);

        } // if
    }

    final SpouseAndDependantsPage owner;

    private BooleanCell widowField;
    private DoubleValue incomeField;
    private DoubleValue spouseIncomeField;
    private DoubleValue pensionField;
    private DoubleValue allowanceField;

}
