/*
 * Supplies insurance deduction amounts by marital status, child flag and deduction type. VD, FR
 * and JU get amounts fixed in the code. Other modules, and federal configurations whose module is
 * null, read the owner's m_constants, where only the Standard type is served. A null result means
 * there is no amount for that combination, including when a constant is zero or negative.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Module;

import java.math.BigDecimal;

/** Konfigurationsimplementation für den Versicherungsabzug
 * 
 */
class InsuranceDeductionImpl implements DeductionCalculator
{
    final TaxDeductionConfigImpl owner;

    public InsuranceDeductionImpl(TaxDeductionConfigImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public BigDecimal deductionFor(boolean isMarried, boolean hasContribution, DeductionType type)
    {
        // For VD the contribution flag plays no role. For example, married with InsuranceFees
        // gives 4000, single with SavingInterests gives 1600, and every other type reaches the
        // final null.
        if (owner.getModule() == Module.VD)
        {
            switch (type)
            {
                case InsuranceFees:
                    return isMarried ? BigDecimal.valueOf(4000) : BigDecimal.valueOf(2000);

                case SavingInterests:
                    return isMarried ? BigDecimal.valueOf(3200) : BigDecimal.valueOf(1600);
                    
                case Standard:
                case StandardForAdultChildren:
                default:
                    break;
            }
        }
        else if (type == DeductionType.Standard)
        {
            double dValue = 0;
            // Four constants cover married or single crossed with contribution or not. For
            // example, a single person without contribution reads
            // get_VP_Abzug_VP_Ohne_Beitrag_Single, and a value of 0 there ends in null.
            if (isMarried)
            {
                if (hasContribution)
                {
                    dValue = owner.m_constants.get_VP_Abzug_VP_Mit_Beitrag_Married();
                }
                else
                {
                    dValue = owner.m_constants.get_VP_Abzug_VP_Ohne_Beitrag_Married();
                }
            }
            else
            {
                if (hasContribution)
                {
                    dValue = owner.m_constants.get_VP_Abzug_VP_Mit_Beitrag_Single();
                }
                else
                {
                    dValue = owner.m_constants.get_VP_Abzug_VP_Ohne_Beitrag_Single();
                }
            }
                
            if (dValue > 0)
            {
                return BigDecimal.valueOf(dValue);
            }
        }
        
        return null;
    }
    
    @Override
    public BigDecimal deductionByType(boolean isChild, DeductionType type)
    {
        // Comparing with == tolerates a null module, which skips to the constants branch. The
        // isChild flag matters only in that branch.
        if (owner.getModule() == Module.VD)
        {
            switch (type)
            {
                case InsuranceFees:
                    return BigDecimal.valueOf(1300);

                case SavingInterests:
                    return BigDecimal.valueOf(300);
                    
                case Standard:
                case StandardForAdultChildren:
                default:
                    break;
            }
        }
        else if (owner.getModule() == Module.FR)
        {
            switch (type)
            {
                case Standard:
                    return BigDecimal.valueOf(1040);
                    
                case StandardForAdultChildren:
                    return BigDecimal.valueOf(4040);
                    
                default:
                    break;
            }
        }
        else if (owner.getModule() == Module.JU)
        {
            switch (type)
            {
                case Standard:
                    return BigDecimal.valueOf(760);
                    
                case StandardForAdultChildren:
                    return BigDecimal.valueOf(2600);
                    
                default:
                    break;
            }
        }
        else if (type == DeductionType.Standard)
        {
            // Only Standard reaches here; outside VD, FR and JU every other type returns null
            // below.
            double dValue = owner.m_constants.get_VP_Abzug_Kinder(isChild);
            return dValue > 0 ? BigDecimal.valueOf(dValue) : null;
        }
        
        return null;
    }

    @Override
    public BigDecimal fixedDeductionFor(boolean isChild, DeductionType type)
    {
        // isChild is unused in this method. VD serves only InsuranceFees (1300), and other modules
        // serve only Standard, from get_VP_Abzug_UB_Personen.
        if (owner.getModule() == Module.VD)
        {
            switch (type)
            {
                case InsuranceFees:
                    return BigDecimal.valueOf(1300);

                case SavingInterests:
                case Standard:
                case StandardForAdultChildren:
                default:
                    break;
            }
        }
        else if (type == DeductionType.Standard)
        {
            double dValue = owner.m_constants.get_VP_Abzug_UB_Personen();
            return dValue > 0 ? BigDecimal.valueOf(dValue) : null;
        }
        
        return null;
    }
}
