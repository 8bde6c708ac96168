/*
 * Serves the pillar 3a deduction limits from three constants of the owning config, read on each
 * call. Zero or negative constants yield null.
 */
package unnamed;

import java.math.BigDecimal;

/** Konfigurationsimplementation für den Pillar 3a-Abzug
 * 
 */
class Pillar3aDeductionImpl implements AmountLimits
{
    final TaxDeductionConfigImpl owner;

    public Pillar3aDeductionImpl(TaxDeductionConfigImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public BigDecimal amountCap()
    {
        // The constant is a percentage, so 20 becomes a cap factor of 0.2.
        double dValue = owner.m_constants.get_GH_MaxProzent_S3a_SE();
        return dValue > 0 ? BigDecimal.valueOf(dValue / 100) : null;
    }

    @Override
    public BigDecimal amountBase()
    {
        double dValue = owner.m_constants.get_GH_MaxBetrag_S3a_UE();
        return dValue > 0 ? BigDecimal.valueOf(dValue) : null;
    }

    @Override
    public BigDecimal amountRate()
    {
        double dValue = owner.m_constants.get_GH_MaxBetrag_S3a_SE();
        return dValue > 0 ? BigDecimal.valueOf(dValue) : null;
    }
}
