/*
 * Looks up a fee as a BigDecimal from a tax scope and a canton. The String overload converts the
 * code with ModuleLookup.fromCode and then uses the enum overload.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Helper class for calculating fees based on TaxScope and canton information.
 */
public class CantonFees {

    private static final Logger logger = Logger.getLogger(CantonFees.class.getName());

    public final static BigDecimal HUNDRED = BigDecimal.valueOf(100L);

    public static BigDecimal feeFor(final TaxScope taxScope, final String cantonCode) {
        return feeFor(taxScope, ModuleLookup.fromCode(cantonCode));
    }

    /**
     * Federal and ForeignCountry return HUNDRED whatever the canton. Cantonal returns the value
     * listed for the canton's ModuleLookup constant. A null taxScope, or a canton with no case,
     * falls out to ZERO. For a Cantonal scope a null canton throws NullPointerException, because a
     * switch on a null enum does so.
     */
    public static BigDecimal feeFor(final TaxScope taxScope, final ModuleLookup canton) {
        if (taxScope != null)
            switch (taxScope) {
                case Federal:
                case ForeignCountry:
                    return HUNDRED;

                case Cantonal:
                    switch (canton) {
                        case BE -> { return BigDecimal.valueOf(100L); }
                        case LU -> { return BigDecimal.valueOf(95L); }
                        case UR -> { return BigDecimal.valueOf(90L); }
                        case SZ -> { return BigDecimal.valueOf(80L); }
                        case OW -> { return BigDecimal.valueOf(100L); }
                        case NW -> { return BigDecimal.valueOf(95L); }
                        case GL -> { return BigDecimal.valueOf(75L); }
                        case ZG -> { return BigDecimal.valueOf(110L); }
                        case FR -> { return BigDecimal.valueOf(110L); }
                        case SO -> { return BigDecimal.valueOf(225L); }
                        case BS -> { return BigDecimal.valueOf(105L); }
                        case BL -> { return BigDecimal.valueOf(260L); }
                        case SH -> { return BigDecimal.valueOf(100L); }
                        case AR -> { return BigDecimal.valueOf(70L); }
                        case AI -> { return BigDecimal.valueOf(110L); }
                        case SG -> { return BigDecimal.valueOf(80L); }
                        case GR -> { return BigDecimal.valueOf(115L); }
                        case AG -> { return BigDecimal.valueOf(85L); }
                        case TG -> { return BigDecimal.valueOf(70L); }
                        case TI -> { return BigDecimal.valueOf(115L); }
                        case VD -> { return BigDecimal.valueOf(80L); }
                        case VS -> { return BigDecimal.valueOf(145L); }
                        case NE -> { return BigDecimal.valueOf(80L); }
                        case GE -> { return BigDecimal.valueOf(115L); }
                        case JU -> { return BigDecimal.valueOf(90L); }
                        case ZH -> { return BigDecimal.valueOf(90L); }
                    }
            }
        return BigDecimal.ZERO;
    }

}
