/*
 * Decides the income factor for a child above the age limit from a fixed table of custody, partner
 * and employment conditions. The flags are computed once, then the rules are tested top to bottom
 * and the first match returns FULL_FACTOR, HALF_FACTOR or null. Every rule needs no relevant own
 * income and either household membership or education; without both, the result is null.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Calculator methods for factor tables.
 */
public class ChildFactorTableCalc extends ChildAllowanceCalc
{
	public ChildFactorTableCalc(final ITaxRegistry registry, final DeductionConfig config)
	{
		super(registry, config);
	}

	@Override
	public BigDecimal incomeFactorAboveAgeLimit(final ChildInfo childInfo, final IUtcTaxGlobalsCH globals)
	{
		final boolean childNotWorking = !childInfo.isWorking();
		final boolean childNoRelevantOwnIncome = !hasRelevantOwnIncome(globals, childInfo);
		final boolean childRetired = childInfo.isRetired();
		// This counts the partner as engaged when the partner is either working or retired.
		final boolean anyPartnerWorking = Boolean.TRUE.equals(childInfo.getPartnerWorking()) || Boolean.TRUE.equals(childInfo.getPartnerRetired());
		final boolean singleCustody = childInfo.isInTaxablePersonCustody();
		final boolean jointCustody = childInfo.isInJointCustody();
		final boolean couple = globals.isCouple();
		final boolean calculationConditionsMet = childInfo.isLivingInTaxablePersonHousehold() || childInfo.isInEducation();
		
		// This is the only rule for a non-working child. Every later rule requires the child to be
		// working.
		if (childNoRelevantOwnIncome && childNotWorking && calculationConditionsMet)
			return FULL_FACTOR;
		
		// The couple rules come before the custody-only rules. A couple with sole custody and a
		// partner explicitly not working gets FULL_FACTOR here, whatever the joint custody flag.
		if (childNoRelevantOwnIncome && !childNotWorking && singleCustody && calculationConditionsMet && couple && 
				(Boolean.FALSE.equals(childInfo.getPartnerWorking())))
			return FULL_FACTOR;
		
		if (childNoRelevantOwnIncome && !childNotWorking && singleCustody && calculationConditionsMet && couple && 
				anyPartnerWorking && Boolean.TRUE.equals(childInfo.getSpouseDisabled()))
			return FULL_FACTOR;
		
		if (childNoRelevantOwnIncome && !childNotWorking && !singleCustody && calculationConditionsMet && couple && 
				childRetired && Boolean.FALSE.equals(childInfo.getPartnerRetired()))
			return FULL_FACTOR;
		
		if (childNoRelevantOwnIncome && !childNotWorking && !singleCustody && calculationConditionsMet && couple && 
				childRetired && Boolean.TRUE.equals(childInfo.getSpouseDisabled()))
			return FULL_FACTOR;

		if (childNoRelevantOwnIncome && !childNotWorking && singleCustody && calculationConditionsMet && jointCustody &&
				!childRetired && Boolean.TRUE.equals(childInfo.getSpouseDisabled()))
			return FULL_FACTOR;
		
		if (childNoRelevantOwnIncome && !childNotWorking && singleCustody && calculationConditionsMet && jointCustody &&
				childRetired && Boolean.TRUE.equals(childInfo.getSpouseDisabled()))
			return FULL_FACTOR;
		
		// Boolean.FALSE.equals and Boolean.TRUE.equals are both false for a null flag. An unknown
		// partner-working value therefore matches neither this rule nor a TRUE test.
		if (childNoRelevantOwnIncome && !childNotWorking && singleCustody && calculationConditionsMet && !jointCustody &&
				(Boolean.FALSE.equals(childInfo.getPartnerWorking())))
			return FULL_FACTOR;

		// Example: a working child with no relevant income, living in the household, under sole
		// but not joint custody, not in a couple, with the partner working TRUE. The couple and
		// joint rules fail, the rule above fails, and this one returns HALF_FACTOR.
		if (childNoRelevantOwnIncome && !childNotWorking && singleCustody && calculationConditionsMet && !jointCustody &&
				anyPartnerWorking)
			return HALF_FACTOR;
		
		// Returning null here for a non-retired child means the three rules below only ever see a
		// retired child.
		if (childNoRelevantOwnIncome && !childNotWorking && !singleCustody && calculationConditionsMet && !jointCustody && 
				!childRetired)
			return null;
		
		if (childNoRelevantOwnIncome && !childNotWorking && !singleCustody && calculationConditionsMet && !jointCustody &&
				childRetired && Boolean.TRUE.equals(childInfo.getPartnerRetired()))
			return HALF_FACTOR;
		
		if (childNoRelevantOwnIncome && !childNotWorking && !singleCustody && calculationConditionsMet && !jointCustody &&
				childRetired && Boolean.FALSE.equals(childInfo.getPartnerRetired()) && 
				Boolean.TRUE.equals(childInfo.getSpouseEmployedAbroad()))
			return HALF_FACTOR;
	
		// Here a null spouse-abroad flag counts as not abroad. A null partner-retired flag,
		// however, matches none of these rules and ends in null.
		if (childNoRelevantOwnIncome && !childNotWorking && !singleCustody && calculationConditionsMet && !jointCustody &&
				childRetired && Boolean.FALSE.equals(childInfo.getPartnerRetired()) && 
				!Boolean.TRUE.equals(childInfo.getSpouseEmployedAbroad()))
			return FULL_FACTOR;
		
		return null;
	}
	
	@Override
	public boolean requires(final IUtcId utc)
	{
    return super.requires(utc);
	}
}
