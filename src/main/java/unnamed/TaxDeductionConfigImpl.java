/*
 * Holds the deduction settings of one tax year for either a module or, when the module is null,
 * the federal level. The constructor loads the matching constants from the provider and builds
 * helper objects that read those constants through the shared m_constants field. Most getters then
 * forward to a single constant. BigDecimal amounts come back as null when the constant, or the
 * derived increment, is zero or negative, and increments are totals minus the single-person
 * amount.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IPerCapita;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;
import com.beltavia.tax.data.IConfiguration;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.domain.ModuleType;
import com.beltavia.utc.domain.utils.DateUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.logging.Logger;

/** Konfiguration für alle Abzüge.
 * <p>
 * Für diese Konfiguration werden nur Beträge, resp. Raten verwendet.
 * 
 */
public class TaxDeductionConfigImpl implements DeductionConfig
{
    @SuppressWarnings("unused")
    private static final Logger LOGGER = Logger.getLogger(TaxDeductionConfigImpl.class.getName());

    /**
     * The helper classes of this package read this field directly through their owner reference,
     * so its contents drive their results as well.
     */
    protected final IModuleConstantsNp m_constants;

    private final Module m_module;
    private final ModuleType m_moduleType;
    private final int m_taxYear;
    private final int m_taxDays;

    private final DeductionCalculator m_insuranceConfig; 
    private final BandLimits m_dualIncomeConfig; 
    private final RateTable m_donationConfig; 
    private final FlaggedAmount m_healthConfig; 
    private final AmountLimits m_pillar3Config;
    private final ComponentAmounts m_socialConfig;
    
    public TaxDeductionConfigImpl(ITaxDataProvider provider, int taxYear)
    {
        // The public constructor always builds the federal variant, with a null module and
        // ModuleType.CH.
        this(provider, null, ModuleType.CH, taxYear);
    }

    protected TaxDeductionConfigImpl(ITaxDataProvider provider, Module module, ModuleType moduleType, int taxYear)
    {
        // These helpers receive this before m_constants is assigned. The shown ones read
        // owner.m_constants only when their methods run, so those methods must not be called from
        // within this constructor.
        m_insuranceConfig = new InsuranceDeductionImpl(this);
        m_dualIncomeConfig = new DualIncomeDeductionImpl(this);
        m_pillar3Config = new Pillar3aDeductionImpl(this);
        m_healthConfig = new HealthDeductionImpl(this);
        m_socialConfig = new GenevaRates(this);
        
        m_module = module;
        m_moduleType = moduleType;
        m_taxYear = taxYear;
        // getTaxYear() and getModule() read fields set just above, so those assignments must come
        // first.
        ITaxRates taxData = provider.getTaxData(getTaxYear());
        // A null module selects the federal constants.
        if (getModule() != null)
        {
            m_constants = taxData.getModuleConstantsNp(getModule());
        }
        else
        {
            m_constants = taxData.getFederalConstantsNp();
        }

        int tageimJahr = taxData.getTageimJahr(m_module, Berechnungsart.NP);
        // A zero or negative day count from the tax data falls back to
        // DateUtils.ARTIFICIAL_NB_DAYS_IN_YEAR.
        if (tageimJahr <= 0)
        {
            tageimJahr = DateUtils.ARTIFICIAL_NB_DAYS_IN_YEAR;
        }

        m_taxDays = tageimJahr;
        // Unlike the other helpers, this one takes the constants object itself, so it must follow
        // their assignment.
        m_donationConfig = new PartyDonationRules(m_constants);
    }
    
    @Override
    public int getTaxYear()
    {
        return m_taxYear;
    }
    
    @Override
    public int getTaxDays()
    {
        return m_taxDays;
    }

    @Override
    public int getTaxDays(Date validFrom, Date validTo)
    {
        // Uses the already resolved day count, so the fallback applies to period calculations as
        // well.
        return DateUtils.daysBetween(validFrom, validTo, getTaxDays());
    }

    @Override
    public ModuleType getModuleType()
    {
        return m_moduleType;
    }
    
    @Override
    public Module getModule()
    {
        return m_module;
    }

    @Override
    public int childLegalAge()
    {
        return m_constants.get_VolljaehrigkeitsAlter();
    }
    
    @Override
    public int childSchoolAge()
    {
        // School start and end ages are fixed at 6 and 15 rather than read from the constants.
        return 6;
    }
    
    @Override
    public int childSchoolEndAge()
    {
        return 15;
    }
    
    @Override
    public int childMaxAgeExternalCare()
    {
        return m_constants.get_KinderbetreuungskostenabzugMaxAlter();
    }
    
    @Override
    public double childIncomeLimit()
    {
        return m_constants.get_KinderabzugEinkommenMax();
    }

    @Override
    public double childDeductionAmount(int counter)
    {
        return m_constants.get_Kinderabzug(counter);
    }

    @Override
    public double childDeductionAgeIncrement(int age)
    {
        // There is no age-based increment: every age returns 0.
        return 0;
    }

    @Override
    public double childMaxExternalCareDeductionAmount()
    {
        return m_constants.get_KinderbetreuungskostenabzugMax();
    }

    @Override
    public double parentsTariffDeductionAmount()
    {
        return m_constants.get_ElterntarifAbzug();
    }

    @Override
    public double childInsuranceDeductionAmount(boolean isChild)
    {
        return m_constants.get_VP_Abzug_Kinder(isChild);
    }

    @Override
    public double childSupportDeductionAmount()
    {
        // Child support shares its amount with person support, which comes from get_GH_UBP_Abzug.
        return personSupportDeductionAmount();
    }

    @Override
    public double personInsuranceDeductionAmount()
    {
        return m_constants.get_VP_Abzug_UB_Personen();
    }

    @Override
    public double personSupportDeductionAmount()
    {
        return m_constants.get_GH_UBP_Abzug();
    }

    @Override
    public double personSupportSpendAmount()
    {
        // A fixed 12000, not read from the constants.
        return 12000;
    }

    @Override
    public DeductionCalculator getInsuranceDeductionsConfig()
    {
        return m_insuranceConfig;
    }

    @Override
    public BandLimits getDualIncomeDeductionsConfig()
    {
        return m_dualIncomeConfig;
    }

    @Override
    public AmountLimits getPillar3aDeductionConfig()
    {
        return m_pillar3Config;
    }

    @Override
    public ComponentAmounts getSocialSecurityConfig()
    {
        return m_socialConfig;
    }

    @Override
    public BigDecimal assetDeductionMinorChild()
    {
        double value = m_constants.get_GH_AssetDeductionMinorChild();
        // new BigDecimal(double) keeps the exact binary value, unlike BigDecimal.valueOf in the
        // helper classes. Whole amounts such as 5000 give the same result either way.
        return value > 0 ? new BigDecimal(value) : null;
    }

    @Override
    public BigDecimal assetDeductionSingle()
    {
        double value = m_constants.get_GH_AssetDeductionSingle();
        return value > 0 ? new BigDecimal(value) : null;
    }

    @Override
    public BigDecimal assetDeductionCoupleIncrement()
    {
        double valueTotal = m_constants.get_GH_AssetDeductionCouple();
        // Increment over the single amount: a couple total of 200000 and a single amount of 100000
        // give 100000. If the couple total does not exceed the single one, null is returned.
        double value = valueTotal - m_constants.get_GH_AssetDeductionSingle();
        return value > 0 ? new BigDecimal(value) : null;
    }

    @Override
    public BigDecimal assetDeductionSingleParentIncrement()
    {
        // Always null, so no single-parent asset increment is configured here.
        return null;
    }

    @Override
    public BigDecimal incomeDeductionSingle()
    {
        double value = m_constants.get_GH_AbzugEinzelperson();
        return value > 0 ? new BigDecimal(value) : null;
    }

    @Override
    public BigDecimal incomeDeductionSingleParentIncrement()
    {
        double valueTotal = m_constants.get_GH_AbzugAlleinerziehend();
        // Same scheme as the couple increment: a single-parent total of 5000 against a single
        // amount of 3000 yields 2000.
        double value = valueTotal - m_constants.get_GH_AbzugEinzelperson();
        return value > 0 ? new BigDecimal(value) : null;
    }

    @Override
    public BigDecimal incomeDeductionCoupleIncrement()
    {
        double valueTotal = m_constants.get_GH_AbzugEhegatten();
        double value = valueTotal - m_constants.get_GH_AbzugEinzelperson();
        return value > 0 ? new BigDecimal(value) : null;
    }

    @Override
    public RateTable getDonationDeductionConfig()
    {
        return m_donationConfig;
    }

    @Override
    public FlaggedAmount getHealthDeductionConfig()
    {
        return m_healthConfig;
    }

    @Override
    public BigDecimal fireserviceExempt()
    {
        // Relies on the constants also being an IConfiguration, through getModuleConfiguration.
        return getModuleConfiguration().get(ModuleConfigurationKeysNP.FireServiceExempt);
    }

    public IConfiguration getModuleConfiguration()
    {
        // The cast throws ClassCastException if the constants object does not implement
        // IConfiguration.
        return (IConfiguration)m_constants;
    }

    /** Abzugskonfiguration für bescheidene Einkommen. */
    public IPerCapita getModestIncomeDeductionConfig()
    {
        // Looks up the per-capita settings under the ModestIncome key; the income and asset
        // variants below do the same with DefaultIncome and DefaultAsset.
        return getModuleConfiguration().get(ModuleConfigurationKeysNP.ModestIncome, IPerCapita.class);
    }
    
    @Override
    public IPerCapita getIncomeDeductionConfig()
    {
        return getModuleConfiguration().get(ModuleConfigurationKeysNP.DefaultIncome, IPerCapita.class);
    }

    @Override
    public IPerCapita getAssetDeductionConfig()
    {
        return getModuleConfiguration().get(ModuleConfigurationKeysNP.DefaultAsset, IPerCapita.class);
    }

}
