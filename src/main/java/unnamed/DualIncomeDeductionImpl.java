/*
 * Serves the dual-earner deduction band limits by reading three constants from the owning
 * TaxDeductionConfigImpl's m_constants on every call. Any constant that is zero or negative yields
 * null, so callers must treat null as not configured.
 */
package unnamed;

import java.math.BigDecimal;

/** Konfigurationsimplementation für den Zweiverdienerabzug.
 * 
 */
class DualIncomeDeductionImpl implements BandLimits
{
    final TaxDeductionConfigImpl owner;

    public DualIncomeDeductionImpl(TaxDeductionConfigImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public BigDecimal threshold()
    {
        double dValue = owner.m_constants.get_GH_Prozent_ZVA();
        // The constant is a percentage, so 50 becomes 0.5.
        return dValue > 0 ? BigDecimal.valueOf(dValue / 100) : null;
    }

    @Override
    public BigDecimal step()
    {
        double dValue = owner.m_constants.get_GH_MaxBetrag_ZVA();
        return dValue > 0 ? BigDecimal.valueOf(dValue) : null;
    }

    @Override
    public BigDecimal limit()
    {
        double dValue = owner.m_constants.get_GH_MinBetrag_ZVA();
        return dValue > 0 ? BigDecimal.valueOf(dValue) : null;
    }
}
