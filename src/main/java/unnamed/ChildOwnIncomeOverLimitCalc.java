/*
 * Judges a child's own means by combining income with assets weighted by DecimalMath.FACTOR,
 * tested against configured rate thresholds. Only minor children receive an asset factor, taken
 * from the STANDARD income factor. Adults get zero rather than null. The config must be a
 * SocialDeductionConfig.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Calculator for own income.
 */
public class ChildOwnIncomeOverLimitCalc extends ChildAllowanceCalc
{
	public ChildOwnIncomeOverLimitCalc(final ITaxRegistry registry, final DeductionConfig config)
	{
		super(registry, config);
	}

	@Override
	public void initService()
	{
		super.initService();
	}

	public SocialDeductionConfig config()
	{
		return (SocialDeductionConfig) super.getServiceConfig();
	}

	@Override
	protected boolean hasRelevantOwnIncome(final IUtcTaxGlobalsCH globals, final ChildInfo childInfo)
	{
		// Null income or assets count as zero in this sum.
		final BigDecimal totalAmount =
		(childInfo.getOwnIncome() != null ? childInfo.getOwnIncome() : BigDecimal.ZERO).add
		(childInfo.getOwnAssets() != null ? childInfo.getOwnAssets().multiply(DecimalMath.FACTOR) : BigDecimal.ZERO);
		// Income is relevant when the weighted total exceeds the fourth rate, or when the assets
		// alone exceed the third rate. Both tests are strict.
		if(totalAmount.doubleValue() > config().getFourthRate())
			return true;
		else if (childInfo.getOwnAssets() != null && childInfo.getOwnAssets().doubleValue() > config().getThirdRate())
			return true;
		else
			return false;
	}

	@Override
	protected BigDecimal assetFactorOne(final IUtcTaxGlobalsCH globals, final ChildInfo child)
	{
		// Adults get BigDecimal.ZERO rather than null, unlike the sibling calculators.
		if(isMinorChild(globals, child))
			return incomeFactorOne(EducationPhase.STANDARD, globals, child);
		else
			return BigDecimal.ZERO;
	}

	@Override
	public DeductionConfig getServiceConfig()
	{
		return config();
	}
}
