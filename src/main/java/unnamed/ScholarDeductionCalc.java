/*
 * Computes a per-child deduction that depends on whether the child counts as pre-scholar or
 * scholar. incomeDeductionOne turns a STANDARD request into the phase set of the resolved phase,
 * then weights the configured amounts by incomeFactorOne. incomeFactorOne returns the inherited
 * standard factor only when the child's age and education status match the requested phase.
 * resolveDeductionType holds the age and education rule that both methods use.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Child deduction that distinguishes between pre-scholar and scholar children.
 * <p>
 * A child is a pre-scholar while it is younger than the school age and not in school, otherwise a scholar.
 * Scholars get the scholar deduction plus the pre-scholar deduction.
 */
public class ScholarDeductionCalc extends ChildAllowanceCalc {

    /**
     * Shared and filled once in the static block. The scholar set also holds PRE_SCHOLAR, so a
     * scholar gets both amounts.
     */
    private static final Set<EducationPhase> preScholarTypes = new HashSet<>();
    private static final Set<EducationPhase> scholarTypes = new HashSet<>();

    static {
        preScholarTypes.add(EducationPhase.PRE_SCHOLAR);
        scholarTypes.add(EducationPhase.PRE_SCHOLAR);
        scholarTypes.add(EducationPhase.SCHOLAR);
    }


    /**
     * Creates the TaxCalcService object with the given configuration.
     *
     * @param registry {@link ITaxRegistry}
     */
    public ScholarDeductionCalc(ITaxRegistry registry, DeductionConfig config)
    {
        super(registry, config);
    }


    /**
     * The configuration object of this service
     */
    public BaseAmounts getScholarConfig()
    {
        return (BaseAmounts) super.getServiceConfig();
    }



    @Override
    protected BigDecimal incomeDeductionOne(Set<EducationPhase> types, IUtcTaxGlobalsCH globals, IUtcRevenue revenue, ChildInfo child) {
        BigDecimal deduction = null;

        // the standard type is resolved to the types matching the child
        if(types.contains(EducationPhase.STANDARD)) {
            // The resolved set replaces the caller's set entirely, so any other phases in it are
            // no longer considered.
            EducationPhase npc = resolveDeductionType(globals, child);
            if(npc == null) {
                return null;
            }
            switch (npc) {
                case PRE_SCHOLAR:
                    types = preScholarTypes;
                    break;
                case SCHOLAR:
                    types = scholarTypes;
                    break;
                default:
                    return null;
            }
        }

        if(types.contains(EducationPhase.SCHOLAR)) {
            BigDecimal factor = incomeFactorOne(EducationPhase.SCHOLAR, globals, child);

            if (factor != null && factor != BigDecimal.ZERO) {
                // Example: with a base amount of 1000 and a first child amount of 500, a scholar
                // whose STANDARD request was resolved gets (1000 + 500) times the factor, which is
                // 1500 with factor 1.
                BigDecimal ded = getScholarConfig().baseAmount();
                if (types.contains(EducationPhase.PRE_SCHOLAR)) {
                    ded = DecimalMath.add(ded, new BigDecimal(getScholarConfig().childDeductionAmount(0)));
                }

                deduction = DecimalMath.multiply(ded, factor);
            }
        } else if(types.contains(EducationPhase.PRE_SCHOLAR)) {
            // A pre-scholar gets only the first configured child amount, at order 0, weighted by
            // its factor.
            BigDecimal factor = incomeFactorOne(EducationPhase.PRE_SCHOLAR, globals, child);

            deduction = DecimalMath.multiply(new BigDecimal((getScholarConfig().childDeductionAmount(0))), factor);
        }

        return deduction;
    }

    @Override
    public BigDecimal incomeFactorOne(EducationPhase type, IUtcTaxGlobalsCH globals, ChildInfo child) {
        int childAge = getChildAge(globals, child);

        if (type == EducationPhase.STANDARD) {
            type = resolveDeductionType(globals, child);
        }

        // An explicitly requested phase is checked again against age and education, so asking for
        // SCHOLAR for a pre-scholar child gives null. The tests mirror resolveDeductionType, so a
        // resolved STANDARD request always passes.
        if (type == EducationPhase.PRE_SCHOLAR) {
            if (childAge < getScholarConfig().childSchoolAge() && !child.isInEducation()) {
                return super.incomeFactorOne(EducationPhase.STANDARD, globals, child);
            }
        } else if (type == EducationPhase.SCHOLAR) {
            if (childAge >= getScholarConfig().childSchoolAge() || child.isInEducation()) {
                return super.incomeFactorOne(EducationPhase.STANDARD, globals, child);
            }
        }

        return null;
    }

    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo child) {
        // Minor children get the full asset factor of one regardless of the income factor; all
        // other children get null.
        if (isMinorChild(globals, child)) {
            return BigDecimal.ONE;
        }
        return null;
    }

    /**
     * Example: with a school age of 6, a five-year-old not in education is PRE_SCHOLAR. The same
     * child in education, or any child aged 6 or more, is SCHOLAR.
     */
    protected EducationPhase resolveDeductionType(IUtcTaxGlobalsCH globals, ChildInfo child) {
        int childAge = getChildAge(globals, child);

        if (childAge < getScholarConfig().childSchoolAge() && !child.isInEducation()) {
            return EducationPhase.PRE_SCHOLAR;
        } else {
            return EducationPhase.SCHOLAR;
        }
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getScholarConfig();
    }
}
