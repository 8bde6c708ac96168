/*
 * Reports how many children the personal data parameter lists, wrapped in a method result. When
 * that parameter or its value is absent, the count is 0 and a missing-data warning naming the
 * parameter is attached instead.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;

import java.util.Locale;

/**
 * Counts the children of the taxpayers in the personal data.
 */
public class ChildrenCountService extends TaxCalculatorBase {
    public ChildrenCountService(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * The number of children; without personal data, 0 and a warning.
     */
    public IMethodResult<Integer> calculateChildrenCount(IParameters parameters) {
        MethodResult<Integer> result = new MethodResult<>();
        PersoenlicheDatenParameter persons = parameters.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
        if (persons == null || persons.getValue() == null) {
            addWarning(result, new MissingDataWarning(getClass().getName() + ".calculateChildrenCount", "std.parameter.missing",
                    getLocale(), Gp.PersoenlicheDaten.toString()));
            // The result is set to 0 even on the warning path, so callers always receive a number,
            // never null.
            result.setResult(Integer.valueOf(0));
        } else {
            result.setResult(Integer.valueOf(persons.getValue().getKinder().size()));
        }
        return result;
    }
}
