/*
 * Keeps the hidden flag and the default amount of each withholding row in line with the row's
 * type. The constructor first runs over every existing row without firing updates, and only then
 * listens to the type column, where each change re-runs the same logic for the changed row with
 * updates on. Refund types take the current or previous year's rate as the default value and hide
 * the extra field; all other types show it and drop any default.
 */
package unnamed;

import com.beltavia.app.tool.Disposable;

/**
 * Helper class to synchronize hidden fields of withholdings.
 */
class WithholdingSync implements Disposable {
    final TableModel items;
    private final ModelChangeListener listener;
    private final RateHolder currentYearValue;
    private final RateHolder prevYearValue;
    final TaxCard owner;

    public WithholdingSync(TaxCard owner) {

        this.owner = owner;
        currentYearValue = new RateHolder(owner.getCurrentYearRate());
        prevYearValue = new RateHolder(owner.getPreviousYearRate());

        items = owner.getGrid(TaxCardFieldKeys.WITHHOLDINGS);
        // The initial pass uses updateSpecial false, so existing rows get new defaults and flags
        // without applying defaults or firing value changes.
        for (int i = 0; i < items.getRowCount(); i++) {
            applyWithholding(items.getRow(i), false);
        }

        listener = new ModelChangeListener() {
            @Override
            protected void onValueChanged(BaseField abstractvalue) {

                // The row is found through the changed field's row index.
                applyWithholding(items.getRow(abstractvalue.getRowIndex()), true);
            }

            @Override
            protected void onValueUpdated(BaseField abstractvalue) {

                applyWithholding(items.getRow(abstractvalue.getRowIndex()), true);
            }
        };
        items.addColumnListener(TaxCardFieldKeys.WITHHOLDING_TYPE, listener);
    }

    /**
     * updateSpecial decides whether a defaulted value is overwritten with the new default and
     * whether value changes are fired when the extra field reappears.
     */
    final void applyWithholding(CellRecord record, boolean updateSpecial) {

        String withholdingType = record.getCell(TaxCardFieldKeys.WITHHOLDING_TYPE).getDisplayText();

        BaseField withholdingValue = record.getCell(TaxCardFieldKeys.WITHHOLDING_VALUE);
        BaseField withholdingSPS = record.getCell(TaxCardFieldKeys.WITHHOLDING_SPS);
        if (WithholdingType.RefundWithholdingPrevYear.matches(withholdingType)) {
            withholdingSPS.setHidden(true);
            withholdingSPS.fireChange();
            if (withholdingValue.getDefaultValue() != prevYearValue.getRate()) {
                withholdingValue.setDefaultValue(prevYearValue.getRate());
                // Only a value still on its default is replaced, so an amount the user entered is
                // kept.
                if (withholdingValue.isDefaulted() && updateSpecial) {
                    withholdingValue.applyDefault();
                }
            }
        }
        else if (WithholdingType.RefundWithholdingCurrentYear.matches(withholdingType)) {
            withholdingSPS.setHidden(true);
            withholdingSPS.fireChange();
            if (withholdingValue.getDefaultValue() != currentYearValue.getRate()) {
                withholdingValue.setDefaultValue(currentYearValue.getRate());
                if (withholdingValue.isDefaulted() && updateSpecial) {
                    withholdingValue.applyDefault();
                }
            }
        }
        else {
            // Showing the field again and firing changes happen only when it was hidden, so
            // repeated calls for a non-refund row do nothing more.
            if (withholdingSPS.isHidden()) {
                withholdingSPS.setHidden(false);
                if (updateSpecial) {
                    withholdingValue.fireChange();
                    withholdingSPS.fireChange();
                }
            }
            if (withholdingValue.hasDefault()) {
                withholdingValue.clearDefault();
            }
        }
    }

    /**
     * Undoes the registration made in the constructor and disposes both rate holders.
     */
    public void dispose() {

        if (items != null) {
            items.removeColumnListener(TaxCardFieldKeys.WITHHOLDING_TYPE, listener);
        }
        if (currentYearValue != null) {
            currentYearValue.dispose();
        }
        if (prevYearValue != null) {
            prevYearValue.dispose();
        }
    }
}
