/*
 * TaxWarning whose only addition is the name WrongDataWarning, which toString shows first. All
 * constructor arguments pass straight to TaxWarning.
 */
package unnamed;

import java.util.Locale;

public class WrongDataWarning extends TaxWarning {

    public WrongDataWarning(String id, String source, Locale locale, Object... messageArgs) {
        super(id, source, locale, messageArgs);
    }

    @Override
    protected String getWarningName() {
        return "WrongDataWarning";
    }

}
