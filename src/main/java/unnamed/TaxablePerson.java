/*
 * Adapts stored values to IUtcTaxablePerson by reading age, gender and the paid flag through
 * inherited accessors keyed by the interface's Id constants. findId maps a constant's name back to
 * that constant.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxablePerson;

import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

public class TaxablePerson extends AbstractValueAccessor implements IUtcTaxablePerson {
    private static final Logger LOGGER = Logger.getLogger(TaxablePerson.class.getName());

    private static final Map<String, IUtcId> idsByName = indexById(IUtcTaxablePerson.Id.values());

    public static final IUtcId findId(String name) {
        return idsByName.get(name);
    }

    public TaxablePerson(GlobalsStore globalsStore, DataContext parentContext) {
        super(globalsStore, parentContext);
    }

    @Override
    public int getAge() {
        BigDecimal decimalValue = readDecimal(Id.Age);
        // A missing age gives -1, and fractions are truncated, so 42.9 gives 42.
        return decimalValue != null ? decimalValue.intValue() : -1;
    }

    @Override
    public IUtcTaxablePerson.Gender getGender() {
        String value = readString(Id.Gender);
        if (value != null) {
            // Any text other than Female, compared without regard to case, maps to Male. Only a
            // missing value yields null.
            return Gender.Female.toString().equalsIgnoreCase(value) ? Gender.Female : Gender.Male;
        }
        return null;
    }

    @Override
    public boolean hasPaidPillar2() {
        // Anything other than Boolean.TRUE, including null, counts as not paid.
        return Boolean.TRUE.equals(readValue(Id.HasPaidPillar2));
    }
}
