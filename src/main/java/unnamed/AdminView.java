/*
 * Admin page view under the ADMIN namespace, built on AdminBase with the tax data given to the
 * constructor. Each getter passes one AdminField key to the inherited bindField and returns the
 * typed cell it gets back. Callers therefore receive the page's bound cells rather than new ones.
 */
package unnamed;

import java.awt.Dialog;
import java.util.logging.Logger;

/**
 * The admin page.
 */
public class AdminView extends AdminBase {

    private static final Logger logger = Logger.getLogger(AdminView.class.getName());
    private Dialog dialog;

    public AdminView(AbstractTaxData taxData) {
        super(taxData);
    }

    @Override
    public String getNamespace() {
        return "ADMIN";
    }

    @Override
    public void onClose() {
        // Runs the inherited close handling first, then disposes the dialog and clears the
        // reference, so a repeated close skips the dispose.
        super.onClose();
        if (dialog != null) {
            dialog.dispose();
            dialog = null;
        }
    }

    @Override
    public ComboField getNameField() {
        return bindField(AdminField.name);
    }

    @Override
    public ComboField getFirstNameField() {
        return bindField(AdminField.firstName);
    }

    @Override
    public ComboField getStreetField() {
        return bindField(AdminField.street);
    }

    @Override
    public ComboField getZipField() {
        return bindField(AdminField.zip);
    }

    @Override
    public BooleanCell getDateField() {
        return bindField(AdminField.date);
    }

    @Override
    public BooleanCell getFlagField() {
        return bindField(AdminField.flag);
    }

    @Override
    public BooleanCell getMainDateField() {
        return bindField(AdminField.mainDate);
    }

    @Override
    public DateCell getAmountField() {
        return bindField(AdminField.amount);
    }

    @Override
    public ComboField getCodeField() {
        return bindField(AdminField.code);
    }

    @Override
    public ComboField getNoteField() {
        return bindField(AdminField.note);
    }


    /**
     * Ignores the flag; calling it with either value leaves the page unchanged.
     */
    @Override
    public void setActive(boolean enabled) {
    }


}
