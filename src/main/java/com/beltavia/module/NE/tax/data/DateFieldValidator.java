package com.beltavia.module.NE.tax.data;

import unnamed.AppContext;
import unnamed.BaseField;
import unnamed.BooleanCell;
import unnamed.FieldText;
import unnamed.RowValidator;

/**
 * Class to handle date fields. This validator checks if the actual record field <br/>
 * contains a valid year number. Years before 1800 or after the tax year <br/>
 * are invalid. <br/>
 * 
 */
class DateFieldValidator extends RowValidator {
    /**
     * The owner's root must be a TaxData, or the cast throws ClassCastException.
     */
    public DateFieldValidator(SpouseAndDependantsPage owner) {
        super(owner.bindField(TaxFormFields.ENTRY_TABLE), ((TaxData) owner.getOwner()).resolveValues());
        this.owner = owner;
    }

    @Override
    protected void prepare() {
    }

    @Override
    protected void validateRow(int recId, int lineState) {
        BaseField f = table.getCell(recId, TaxFormFields.ENTRY_YEAR);
        // An empty year is skipped. Accepted years run from 1800 through the tax year, both
        // inclusive; with tax year 2015, 1799 and 2016 are rejected. A rejected year shows the
        // message and is cleared.
        if (!f.isEmpty()) {
            int year = FieldText.getInt(f);

            if (year < 1800 || year > AppContext.getInstance().getTaxYear()) {
                com.beltavia.app.tool.MessageBox.showMessage("Le format de date est erroné ! (AAAA)");
                f.clear();
            }

        }

        // Flag zum Anzeigen der Aktionen pro Zeile
        table.getCell(recId, TaxFormFields.ENTRY_HAS_DATA).setChecked(
                !table.getCell(recId, TaxFormFields.ENTRY_DESCRIPTION).isEmpty() ||
                        !table.getCell(recId, TaxFormFields.ENTRY_YEAR).isEmpty() ||
                        !table.getCell(recId, TaxFormFields.ENTRY_REMARK).isEmpty() ||
                        !table.getCell(recId, TaxFormFields.ENTRY_CERTIFICATE).isEmpty() ||
                        !table.getCell(recId, TaxFormFields.ENTRY_RECEIPT).isEmpty());

        /*
         * Erlaubnis der Felder zum Schreiben laut Zeilenstatus
         */
        boolean b = !table.isRowLocked(recId, false);

        // Description, year and remark are editable only while the row is not locked.
        table.getCell(recId, TaxFormFields.ENTRY_DESCRIPTION).setEditable(b, false);
        table.getCell(recId, TaxFormFields.ENTRY_YEAR).setEditable(b, false);
        table.getCell(recId, TaxFormFields.ENTRY_REMARK).setEditable(b, false);

        /*
         * Both flags become read-only as soon as one of them is set.
         */
        BooleanCell f1 = table.getCell(recId, TaxFormFields.ENTRY_CERTIFICATE);
        BooleanCell f2 = table.getCell(recId, TaxFormFields.ENTRY_RECEIPT);

        // Once either flag is checked, both become read-only even on an unlocked row. On a locked
        // row both are always read-only.
        if (f1.isChecked() || f2.isChecked()) {
            b = false;
        }

        f1.setEditable(b, false);
        f2.setEditable(b, false);

    }

    final SpouseAndDependantsPage owner;

}
