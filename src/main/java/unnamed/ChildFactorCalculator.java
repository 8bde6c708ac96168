/*
 * Works out child deductions whose amount depends on the child's age and on a count, weighted by
 * each child's income factor for the standard education phase. incomeDeduction asks
 * incomeFactorOne for every child, skips children without a usable factor, and looks up the amount
 * for the rest with getAmountForCounts. It prorates that amount by tax days and multiplies it by
 * the factor. For adult children, incomeFactorAboveAgeLimit picks a full factor, a half factor or
 * none. It does this with an ordered chain of rules over own income, co-parenting, address,
 * custody and transfer flags.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public class ChildFactorCalculator extends ChildAllowanceCalc {

    public ChildFactorCalculator(ITaxRegistry registry, AmountLimitConfig config) {
        super(registry, config);
    }

    public AmountLimitConfig getChildConfig() {
        return (AmountLimitConfig) super.getServiceConfig();
    }

    /**
     * The asset factor reuses the standard-phase income factor, so asset and income eligibility
     * match.
     */
    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH requestObject, ChildInfo object) {
        return incomeFactorOne(EducationPhase.STANDARD, requestObject, object);
    }

    /**
     * Berechnet die Abzüge für Kinder, gewichtet mit dem Einkommensfaktor je Kind
     *
     * @return null oder die Summe der Abzüge
     */
    @Override
    public BigDecimal incomeDeduction(Set<EducationPhase> eduState, IUtcTaxGlobalsCH req, IUtcRevenue rev, ChildInfo... children) {
        BigDecimal ret = null;
        BigDecimal amount = null;
        // With several children the count starts at -1 so the first counted child gets 0, the
        // second 1, and so on. Example: three children whose middle one has a null factor get
        // counts 0 and 1 for the first and third.
        int counts = -1;
        for (ChildInfo child : children) {
            amount = incomeFactorOne(EducationPhase.STANDARD, req, child);
            // Children with no factor or a factor equal to ZERO are skipped and do not advance the
            // count. The check ignores scale, so 0.00 is skipped as well.
            if (amount != null && amount.signum() != 0) {
                if (children.length > 1) {
                    counts++;
                } else {
                    // A lone child uses its relevant months as the count instead of its position.
                    counts = getRelevantMonths(child);
                }
                ret = DecimalMath.add(ret, DecimalMath.multiply(calcChildAmount(eduState, req, child, counts), amount));
            }
        }
        return ret;
    }

    /**
     * Looks up the configured amount for the child's age and count, then prorates it by tax days
     * before the caller applies the factor.
     */
    private BigDecimal calcChildAmount(Set<EducationPhase> eduState, IUtcTaxGlobalsCH req, ChildInfo child, int counts) {
        int childAge = getChildAge(req, child);
        return reduceByTaxDays(req, new BigDecimal(getChildConfig().getAmountForCounts(
                childAge
                , counts
        )));
    }

    /**
     * Missing months count as 0.
     */
    private int getRelevantMonths(ChildInfo child) {
        return child.getMonths() == null ? 0 : child.getMonths().intValue();
    }

    /**
     * Returns a factor only when the child's own income is not relevant under
     * hasRelevantOwnIncome; otherwise the result is null. Inside that case the branches are tried
     * in order, and the first match wins. The first branch gives FULL_FACTOR to a child with no
     * own income who is in education or transferred. Every later branch needs own income that
     * stays below the limit. Boolean.TRUE.equals and Boolean.FALSE.equals treat a null flag as
     * matching neither value.
     */
    @Override
    public BigDecimal incomeFactorAboveAgeLimit(ChildInfo importData, IUtcTaxGlobalsCH requestObject) {
        boolean nOwnIncome = !importData.hasOwnIncome();
        // Einkommen ist nicht über limit
        boolean oneIncome = !hasRelevantOwnIncome(requestObject, importData);
        boolean u = importData.isHighEducationHa();
        // True when the child shares the address or is in joint custody. A null address alone
        // leaves this to the custody flag.
        boolean u1nullfaelle = Boolean.TRUE.equals(importData.getSameAddress()) || Boolean.TRUE.equals(importData.isInJointCustody());
        // True only for an explicit FALSE address; null leaves it false.
        boolean t = Boolean.FALSE.equals(importData.getSameAddress());
        boolean aTrue = Boolean.TRUE.equals(importData.getDeductionTransferred());
        boolean coparent = importData.isCoParenting();
        boolean fa12Ver = importData.isCostsBorneByOneParent();
        boolean sameHousehold = requestObject.isCouple();
        boolean uebertragung = importData.isTransferredFromParent();
        boolean otherParentClaims = Boolean.TRUE.equals(importData.getOtherParentClaims());

        if(oneIncome){
            if(    nOwnIncome && ( importData.isInEducation() || uebertragung)){
                return FULL_FACTOR;
            } else if(    !nOwnIncome && coparent && ( importData.isInEducation() || uebertragung) && sameHousehold && t){
                return FULL_FACTOR;
            }  else if(    !nOwnIncome && coparent && ( importData.isInEducation() || uebertragung) && sameHousehold && u1nullfaelle && aTrue){
                return FULL_FACTOR;
            } else if(    !nOwnIncome && !coparent && ( importData.isInEducation() || uebertragung) && sameHousehold && u && Boolean.FALSE.equals(importData.isInJointCustody())){
                return FULL_FACTOR;
            } else if(    !nOwnIncome && !coparent && ( importData.isInEducation() || uebertragung) && sameHousehold && u && aTrue){
                return FULL_FACTOR;
            } else if(    !nOwnIncome && coparent && ( importData.isInEducation() || uebertragung) && fa12Ver && !u && aTrue){
                return FULL_FACTOR;
            } else if(    !nOwnIncome && coparent && ( importData.isInEducation() || uebertragung) && fa12Ver && u && aTrue){
                return FULL_FACTOR;
            } else if(    !nOwnIncome && coparent && ( importData.isInEducation() || uebertragung) && !fa12Ver && t){
                return FULL_FACTOR;
            } else if(    !nOwnIncome && coparent && ( importData.isInEducation() || uebertragung) && !fa12Ver && u1nullfaelle){
                return HALF_FACTOR;
            } else if(    !nOwnIncome && !coparent && ( importData.isInEducation() || uebertragung) && !fa12Ver && !u){
                return null;
            } else if(    !nOwnIncome && !coparent && ( importData.isInEducation() || uebertragung) && !fa12Ver && u && Boolean.TRUE.equals(importData.isInJointCustody())){
                return HALF_FACTOR;
            } else if(    !nOwnIncome && !coparent && ( importData.isInEducation() || uebertragung) && !fa12Ver && u && Boolean.FALSE.equals(importData.isInJointCustody()) && otherParentClaims){
                return HALF_FACTOR;
            } else if(    !nOwnIncome && !coparent && ( importData.isInEducation() || uebertragung) && !fa12Ver && u && Boolean.FALSE.equals(importData.isInJointCustody()) && Boolean.FALSE.equals(otherParentClaims)){
                return FULL_FACTOR;
            }
        }
        return null;
    }

    /**
     * Delegates unchanged to the inherited input rules.
     */
    @Override
    public boolean requires(IUtcId input) {
        return super.requires(input);
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getChildConfig();
    }

}
