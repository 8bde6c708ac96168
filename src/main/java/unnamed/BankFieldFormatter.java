/*
 * Keeps the bank IBAN field and the postal-account IBAN field in print form. On any property
 * change of either field, both texts are compacted, upper-cased and grouped in fours. The
 * constructor adds the listeners and dispose removes them.
 */
package unnamed;

import com.beltavia.app.tool.Disposable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Writes the IBANs of the bank and the postal account as they are printed: capital letters in
 * groups of four ("CH93 0076 2011 6238 5295 7").
 */
public class BankFieldFormatter implements PropertyChangeListener, Disposable<BankFieldFormatter> {

    private final ComboField[] ibans;

    public BankFieldFormatter(FormModel model) {
        ibans = new ComboField[] {model.getBank().getIban(), model.getBank().getPostkontoIban()};
        for (ComboField iban : ibans) {
            iban.addListener(this);
        }
    }

    static String format(String iban) {
        String compact = iban.replaceAll("\\s", "").toUpperCase();
        // Adds a space after each group of four characters that is not at the end: "ch9300762011"
        // becomes "CH9300762011", then "CH93 0076 2011".
        return compact.replaceAll("(.{4})(?!$)", "$1 ");
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        for (ComboField iban : ibans) {
            String formatted = format(iban.getText());
            // Comparing first means a field is written only when its text is not yet in print
            // form.
            if (!formatted.equals(iban.getText())) {
                iban.setText(formatted);
            }
        }
    }

    @Override
    public void dispose() {
        for (ComboField iban : ibans) {
            iban.removeListener(this);
        }
    }
}
