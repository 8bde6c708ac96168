/*
 * Supplies the health-cost deduction settings: a rate chosen by module, and whether the deduction
 * applies at all. Both methods read the owner's m_constants on each call, and federal constants
 * take precedence over any module case.
 */
package unnamed;

import java.math.BigDecimal;

/** Konfigurationsimplementation für den Krankheitskostenabzug
 * 
 */
class HealthDeductionImpl implements FlaggedAmount
{
    final TaxDeductionConfigImpl owner;
    
    private final BigDecimal standardRate;
    private final BigDecimal reducedRate;
    private final BigDecimal lowRate;
    private final BigDecimal minimalRate;

    public HealthDeductionImpl(TaxDeductionConfigImpl owner)
    {
        this.owner = owner;
        // The String constructors keep exact decimal values and scales, so 0.05 stays 0.05 with
        // scale 2.
        standardRate = new BigDecimal("0.05");  // .05
        reducedRate = new BigDecimal("0.03");   // .03
        lowRate = new BigDecimal("0.02");       // .02
        minimalRate = new BigDecimal("0.005");  // .005
    }
    
    @Override
    public BigDecimal flatAmount()
    {
        if (owner.m_constants.isBund())
            return standardRate;
        
        // The switch throws NullPointerException if getModule() returns null. FL returns null, and
        // any module not listed falls through to the standard rate, so ZH yields 0.05.
        switch(owner.m_constants.getModule())
        {
            case SZ:
            case GL:
                return reducedRate;

            case SG:
            case VS:
                return lowRate;

            case GE:
                return minimalRate;

            case FL:
                return null;
        }

        return standardRate;
    }

    @Override
    public boolean isApplicable()
    {
        if (owner.m_constants.isBund())
            return true;
        
        // SZ appears here and also in flatAmount, so it gets a rate of 0.03 yet is reported as not
        // applicable.
        switch(owner.m_constants.getModule())
        {
            case SZ:
            case AR:
            case BE:
            case GR:
            case LU:
            case NE:
            case TI:
            case VD:
            case ZG:
            case ZH:
            case JU:
                return false;
        }
        
        return true;
    }
}
