/*
 * Specialises the child deduction so that asset deductions follow the income factor and the
 * configured MinMaxAmounts bounds. assetFactorOne reuses the STANDARD income factor, but drops it
 * when it is zero or when the child's assets exceed maxAmount. assetDeductionOne scales a tax-day
 * reduced base amount by that factor, after subtracting own assets for adult children. Both
 * age-limit factors are halved when the child's own income exceeds minAmount, and adult children
 * get FULL, HALF or null from a decision table over support, household, education and training
 * flags.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public class ChildAssetCalc extends ChildAllowanceCalc {

    public ChildAssetCalc(final ITaxRegistry registry, final DeductionConfig serviceConfig) {
        super(registry, serviceConfig);
    }

    public MinMaxAmounts getTypedConfig() {
        // This calls super.getServiceConfig because getServiceConfig below delegates back here,
        // and calling the overridden method would recurse without end. The cast requires the
        // configured DeductionConfig to be a MinMaxAmounts.
        return (MinMaxAmounts)super.getServiceConfig();
    }

    @Override
    protected BigDecimal assetFactorOne(final IUtcTaxGlobalsCH globals, final ChildInfo child) {
        final BigDecimal factor = incomeFactorOne(EducationPhase.STANDARD, globals, child);
        if(factor == null || factor.doubleValue() == 0 || (child.getOwnAssets() != null && child.getOwnAssets().compareTo(getTypedConfig().maxAmount()) > 0))
            return null;
        return factor;
    }

    @Override
    protected BigDecimal assetDeductionOne(final Set<AssetType> assetTypeSet, final IUtcTaxGlobalsCH globals, final ChildInfo child) {
        BigDecimal deduction = reduceByTaxDays(globals, getTypedConfig().assetDeductionMinorChild());
        // For an adult child the child's own assets are subtracted and the result is floored at
        // zero. A reduced base of 5000 with assets of 3000 leaves 2000, and assets of 6000 leave
        // 0; minors keep the full reduced base.
        if(isAdultChild(globals, child)) {
            deduction = DecimalMath.max(DecimalMath.subtract(deduction, child.getOwnAssets()), BigDecimal.ZERO);
        }
        return DecimalMath.multiply(deduction, assetFactorOne(globals, child));
    }

    @Override
    public BigDecimal incomeFactorBelowAgeLimit(final ChildInfo child, final IUtcTaxGlobalsCH globals) {
        BigDecimal maritalStatusFactor = super.incomeFactorBelowAgeLimit(child, globals);
        // Own income strictly above minAmount halves the inherited factor, while income equal to
        // minAmount keeps it.
        if(DecimalMath.compare(child.getOwnIncome(), getTypedConfig().minAmount()) > 0) {
            maritalStatusFactor = DecimalMath.multiply(maritalStatusFactor, DecimalMath.HALF);
        }
        return maritalStatusFactor;
    }

    @Override
    public BigDecimal incomeFactorAboveAgeLimit(final ChildInfo child, final IUtcTaxGlobalsCH globals) {
        BigDecimal factor = null;
        boolean notProvidedBySelf =  !child.isSelfSupporting();
        boolean providedBySelf =  child.isSelfSupporting();
        boolean noIncome = !hasRelevantOwnIncome(globals, child);
        boolean hasEducation = child.isInEducation();
        boolean hasEducationDuringWeek =  Boolean.TRUE.equals(child.getRetraining()) || Boolean.TRUE.equals(child.getApprenticeship());
        // This is true only when retraining is explicitly FALSE. A null retraining flag satisfies
        // neither this flag nor hasEducationDuringWeek.
        boolean angelernt = Boolean.FALSE.equals(child.getRetraining());
        boolean inTrainingNearPrace = Boolean.TRUE.equals(child.getTrainingNearHome());
        // A null trainingNearHome makes both the near and the not-near flags false, so no clause
        // relying on either one can match.
        boolean inTrainingNotNearPrace = Boolean.FALSE.equals(child.getTrainingNearHome());
        boolean childFirstAdult = child.isFirstAdult();
        boolean boss = child.isInParentBusiness();
        boolean lives = child.isLivingInTaxablePersonHousehold();
        boolean gemeinsameVeranlagung = globals.isCouple();
        boolean ownAccount = child.hasOwnAccount();
        // Every FULL clause needs no relevant own income. Self-supporting children qualify only
        // through retraining marked FALSE, or through education with apprenticeship explicitly
        // FALSE.
        if (
                (noIncome && (
                        (notProvidedBySelf && (lives || ownAccount))
                        || (providedBySelf && childFirstAdult && (lives || ownAccount) && gemeinsameVeranlagung && angelernt)
                        || (providedBySelf && !childFirstAdult && (lives || ownAccount) && gemeinsameVeranlagung && hasEducation && Boolean.FALSE.equals(child.getApprenticeship()))
                        || (providedBySelf && childFirstAdult && (lives || ownAccount) && !boss && angelernt)
                        || (providedBySelf && !childFirstAdult && (lives || ownAccount) && hasEducation && Boolean.FALSE.equals(child.getApprenticeship()))
            ))){
                factor = FULL_FACTOR;

        } else if(
                (noIncome && providedBySelf && childFirstAdult && (lives || ownAccount) && gemeinsameVeranlagung && hasEducationDuringWeek && inTrainingNearPrace)
                || (providedBySelf && !childFirstAdult && (lives || ownAccount) && gemeinsameVeranlagung && hasEducation && inTrainingNearPrace)
                || (providedBySelf && childFirstAdult && (lives || ownAccount) && boss && !hasEducation && inTrainingNearPrace)
                || (providedBySelf && childFirstAdult && (lives || ownAccount) && boss && hasEducation && inTrainingNearPrace)
                || (providedBySelf && childFirstAdult && (lives || ownAccount) && !boss && hasEducationDuringWeek && inTrainingNearPrace)
                || (providedBySelf && !childFirstAdult && (lives || ownAccount) && hasEducation && inTrainingNearPrace)
                || (noIncome && providedBySelf && (
                        (childFirstAdult && (lives || ownAccount) && hasEducationDuringWeek && gemeinsameVeranlagung && inTrainingNotNearPrace)
                        || (!childFirstAdult && (lives || ownAccount) && hasEducation && gemeinsameVeranlagung && inTrainingNotNearPrace)
                        || (childFirstAdult && (lives || ownAccount) && boss && hasEducation && inTrainingNotNearPrace)
                        || (childFirstAdult && (lives || ownAccount) && !boss && hasEducationDuringWeek && inTrainingNotNearPrace)
                        || (!childFirstAdult && (lives || ownAccount) && hasEducation && inTrainingNotNearPrace)))
        ) {
            // The HALF clauses tied to training near home do not test own income, while those tied
            // to training away from home require none. If no clause matches, factor stays null.
            factor = HALF_FACTOR;
        }

        // This check runs after the table and overrides it. A child not younger than 25, or with
        // assets above maxAmount, gets null even when FULL matched; otherwise own income above
        // minAmount turns FULL into FULL times HALF.
        if(!isChildYoungerThan(globals, child, 25) || DecimalMath.compare(child.getOwnAssets(), getTypedConfig().maxAmount()) > 0) {
            factor = null;
        } else if(DecimalMath.compare(child.getOwnIncome(), getTypedConfig().minAmount()) > 0) {
            factor = DecimalMath.multiply(factor, DecimalMath.HALF);
        }
        return factor;
    }

    @Override
    public DeductionConfig getServiceConfig() {
        // This goes through getTypedConfig so that callers of the base class read the same
        // MinMaxAmounts instance.
        return getTypedConfig();
    }

}
