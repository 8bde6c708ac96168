/*
 * Treats a child's own income as relevant only when it exceeds the configured child income limit.
 * The asset factor reuses the STANDARD income factor. The config must be a SolothurnModule.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Calculator for income factor.
 */
public class ChildIncomeFactorCalc extends ChildAllowanceCalc
{
    public ChildIncomeFactorCalc(ITaxRegistry registry, DeductionConfig config)
    {
        super(registry, config);
    }

    public SolothurnModule config()
    {
        return (SolothurnModule) super.getServiceConfig();
    }

    @Override
    protected BigDecimal assetFactorOne(final IUtcTaxGlobalsCH globals, final ChildInfo child)
    {
        return incomeFactorOne(EducationPhase.STANDARD, globals, child);
    }

    @Override
    protected boolean hasRelevantOwnIncome(final IUtcTaxGlobalsCH globals, final ChildInfo childInfo)
    {
        // The test is strict, so income exactly at the limit is not relevant. A null income is
        // never relevant.
        if(childInfo.getOwnIncome() != null)
            return childInfo.getOwnIncome().doubleValue() > config().childIncomeLimit();
        return false;
    }

    @Override
    public DeductionConfig getServiceConfig()
    {
        return config();
    }
}
