package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Abstract base implementation of a service for calculation of typical deductions related to insurances. The insurance deductions come
 * in three different types:
 * <dl>
 * <dt>insurance limit</dt>
 * <dd>the maximum cumulated insurance deductions that could be made for a particular tax period - this maximum results from the sum of
 * deductions related to children and supported persons<br />
 * <b>NOTE:</b> this limit does not include general insurance deductions such as "Versicherungsabzug", "Sozialabzug", but only
 * deductions related to children and supported persons.</dd>
 * <dt>insurance deduction</dt>
 * <dd>the cumulated deductions that were actually made for a tax period taking the insurance premiums and the deductions related to
 * children and supported persons into account</dd>
 * <dt>insurance deduction increased by expenses</dt>
 * <dd>the insurance deductions that would have been made if also insurance related expenses for a particular tax period would have to be
 * taken into account</dd>
 * </dl>
 * <br />
 * <b>NOTE:</b> The deductions related to children and supported persons are calculated in this abstract service. The factors for these
 *            deductions are determined by the {@link FactorCalculator} created by the concrete sub-classes of this service.
 */
public abstract class AbstractInsuranceDeductionService<T extends DeductionConfig> extends UTCAbstractTaxCalcService<DeductionConfig>
        implements InsuranceDeductionService {

    private static final Logger LOGGER = Logger.getLogger(AbstractInsuranceDeductionService.class.getName());

    public static final BigDecimal FULL_FACTOR = BigDecimal.ONE;
    public static final BigDecimal HALF_FACTOR = new BigDecimal("0.5");
    
    private final FactorCalculator factorCalculator;

    public AbstractInsuranceDeductionService(ITaxRegistry taxRegistry, T serviceConfig) {
        super(taxRegistry, serviceConfig);
        // createFactorCalculator runs inside this constructor, before any field initialisers of
        // the subclass. Implementations must rely only on the two arguments passed in.
        this.factorCalculator = createFactorCalculator(taxRegistry, serviceConfig);
    }
    
    protected abstract FactorCalculator createFactorCalculator(ITaxRegistry taxRegistry,  T serviceConfig);

    /**
     * Provides a reference to a service from services related to a specific tax module.
     * 
     * @param moduleType
     *            the module type of which the service is to be called
     * @param serviceClass
     *            the class of the service that is to be called
     * 
     * @return the service type specified by the service interface type
     */
    protected <S extends TaxCalcService> S getModuleService(ModuleType moduleType, Class<S> serviceClass) {
        // The registry entry is keyed by this service's tax year and the given module. This lets a
        // service of another module for the same year be reached.
        return getTaxRegistry().get(new TaxRegistryId(getTaxYear(), moduleType)).getTaxCalcService(serviceClass);
    }

    /**
     * Shallow check whether a given {@link InsuranceType insurance deduction type} is selected and thus is considered in the insurance
     * deduction related functions.
     * 
     * @param selectedInsurances
     *            the selected insurance types
     * @param insuranceType
     *            the insurance type to check
     * 
     * @return <code>true</code> if the given <code>insuranceType</code> or {@link InsuranceType#STANDARD} is selected, otherwise
     *         <code>false</code>
     */
    protected boolean isDeductionSelected(Set<InsuranceType> selectedInsurances, InsuranceType insuranceType) {
        // STANDARD acts as a wildcard: when it is in the set, every type counts as selected. The
        // set itself must not be null.
        return selectedInsurances.contains(InsuranceType.STANDARD) || selectedInsurances.contains(insuranceType);
    }

    /**
     * Calculates the sum of all deductions for children based on the given input data.
     * 
     * @param globals
     *            the globals of the tax calculation
     * @param children
     *            the information known about all children of the tax payer who are living in the household of the tax payer
     * 
     * @return the sum of all deductions for children in the context of insurance premiums.
     */
    protected BigDecimal sumChildrenDeduction(IUtcTaxGlobalsCH globals, ChildInfo[] children, InsurancePersonData[] supportedPersons) {
        // The sum starts at null, not zero. With no children the loop never runs and null is
        // returned.
        BigDecimal incomeFactorSum = null;

        for (ChildInfo childInfo : children) {
            incomeFactorSum = DecimalMath.addNullable(incomeFactorSum, factorCalculator.incomeFactor(globals, childInfo));
        }
        return incomeFactorSum;
    }

    /**
     * Calculates the sum of all deductions for supported persons based on the given input data.
     * 
     * @param globals
     *            the globals of the tax calculation
     * @param children
     *            the information known about all children of the tax payer who are living in the household of the tax payer
     * @param supportedPersons
     *            additional information about persons that are supported by the tax payer and living in his or her household
     * 
     * @return the sum of all deductions for supported persons of either type in the context of insurance premiums.
     */
    protected BigDecimal sumSupportedPersonsDeduction(IUtcTaxGlobalsCH globals, ChildInfo[] children, InsurancePersonData[] supportedPersons) {
        // The sum covers the asset factor of every child as well as the factor of every supported
        // person, starting from null.
        BigDecimal assetFactorSum = null;

        for (ChildInfo childInfo : children) {
            assetFactorSum = DecimalMath.addNullable(assetFactorSum, factorCalculator.assetFactor(globals, childInfo));
        }

        for (InsurancePersonData person : supportedPersons) {
            assetFactorSum = DecimalMath.addNullable(assetFactorSum, factorCalculator.supportedPersonFactor(globals, person));
        }
        return assetFactorSum;
    }

    /**
     * Calculates the insurance limit for a particular tax period based on the given input data. The insurance limit is calculated by
     * summing separate limits related to different deduction types:
     * <ul>
     * <li>deductions related to children (cf.
     * {@link #sumChildrenDeduction(IUtcTaxGlobalsCH, ChildInfo[], InsurancePersonData[])})</li>
     * <li>deductions related to supported persons (cf.
     * {@link #sumSupportedPersonsDeduction(IUtcTaxGlobalsCH, ChildInfo[], InsurancePersonData[])})</li>
     * </ul>
     * 
     * @param selectedInsurances
     *            a set of {@link InsuranceType insurance types} which specify all areas of input data that are to be considered.
     * @param globals
     *            the globals of the tax calculation
     * @param children
     *            the information known about all children of the tax payer who are living in the household of the tax payer
     * @param supportedPersons
     *            additional information about persons that are supported by the tax payer and living in his or her household
     * 
     * @return the sum of deductions for the insurance limit. Result is <code>null</code> if no relevant deductions are made.
     */
    @Override
    public BigDecimal insuranceLimit(Set<InsuranceType> selectedInsurances, IUtcTaxGlobalsCH globals, ChildInfo[] children,
            InsurancePersonData[] supportedPersons) {
        // CHILDREN and SUPPORTED_PERSONS are added independently. With neither selected, the
        // result stays null.
        BigDecimal insuranceSum = null;

        if (isDeductionSelected(selectedInsurances, InsuranceType.CHILDREN)) {
            insuranceSum = DecimalMath.addNullable(insuranceSum, sumChildrenDeduction(globals, children, supportedPersons));
        }

        if (isDeductionSelected(selectedInsurances, InsuranceType.SUPPORTED_PERSONS)) {
            insuranceSum = DecimalMath.addNullable(insuranceSum, sumSupportedPersonsDeduction(globals, children, supportedPersons));
        }

        return insuranceSum;
    }

    protected BigDecimal getBasicDeduction(IUtcTaxGlobalsCH globals, ChildInfo[] children, InsurancePersonData[] supportedPersons,
            DeductionType method) {

        // Whether pillar 2 or 3a was paid decides which basic amount the config returns.
        return getServiceConfig().getInsuranceDeductionsConfig().deductionFor(globals.isCouple(),
                globals.hasPaidPillar2or3a(), method);
    }

    protected BigDecimal getBasicSmallDeduction(IUtcTaxGlobalsCH globals, ChildInfo[] children, InsurancePersonData[] supportedPersons,
            DeductionType method) {

        // Always asks for the amount as if pillar 2 or 3a had been paid, whatever the globals say.
        return getServiceConfig().getInsuranceDeductionsConfig().deductionFor(globals.isCouple(),
                true, method);
    }

    protected BigDecimal getBasicExtraDeduction(IUtcTaxGlobalsCH globals, ChildInfo[] children, InsurancePersonData[] supportedPersons,
            DeductionType method) {

        // Only non-payers get an extra part: the amount without pillar payment minus the amount
        // with it. For them small + extra equals the full basic amount, e.g. 2600 - 1700 = 900 and
        // 1700 + 900 = 2600. Payers get null.
        if (!globals.hasPaidPillar2or3a()) {
            BigDecimal max = getServiceConfig().getInsuranceDeductionsConfig().deductionFor(globals.isCouple(),
                    false, method);
            BigDecimal min = getServiceConfig().getInsuranceDeductionsConfig().deductionFor(globals.isCouple(),
                    true, method);

            return DecimalMath.subtract(max, min);
        }

        return null;
    }

    protected BigDecimal getChildrenDeduction(IUtcTaxGlobalsCH globals, ChildInfo[] children, InsurancePersonData[] supportedPersons,
            DeductionType method) {
        BigDecimal childDeduction = getServiceConfig().getInsuranceDeductionsConfig().deductionByType(globals.hasPaidPillar2or3a(),
                method);
        // The configured amount per child times the sum of the children's income factors.
        return DecimalMath.multiply(childDeduction, sumChildrenDeduction(globals, children, supportedPersons));
    }

    protected BigDecimal getSupportedPersonsDeduction(IUtcTaxGlobalsCH globals, ChildInfo[] children, InsurancePersonData[] supportedPersons,
            DeductionType method) {
        BigDecimal supportedPersonsDeduction = getServiceConfig().getInsuranceDeductionsConfig().fixedDeductionFor(
                globals.hasPaidPillar2or3a(), method);
        // The configured amount per supported person times the combined child asset and
        // supported-person factors.
        return DecimalMath.multiply(supportedPersonsDeduction,
                sumSupportedPersonsDeduction(globals, children, supportedPersons));
    }

    /**
     * Calculates the deduction value relevant for a particular tax period based on the given input data. For this, the following
     * deductions are determined:
     * <ul>
     * <li>basic deduction</li>
     * <li>deductions related to children (cf.
     * {@link #sumChildrenDeduction(IUtcTaxGlobalsCH, ChildInfo[], InsurancePersonData[])})</li>
     * <li>deductions related to supported persons (cf.
     * {@link #sumSupportedPersonsDeduction(IUtcTaxGlobalsCH, ChildInfo[], InsurancePersonData[])})</li>
     * </ul>
     * Additionally the deduction is reduced w.r.t. the taxation days of the tax period.
     * 
     * @param selectedInsurances
     *            a set of {@link InsuranceType insurance types} which specify all areas of input data that are to be considered.
     * @param globals
     *            the globals of the tax calculation
     * @param children
     *            the information known about all children of the tax payer who are living in the household of the tax payer
     * @param supportedPersons
     *            additional information about persons that are supported by the tax payer and living in his or her household
     * 
     */
    @Override
    public BigDecimal insuranceDeduction(Set<InsuranceType> selectedInsurances, IUtcTaxGlobalsCH globals, ChildInfo[] children,
            InsurancePersonData[] supportedPersons) {
        BigDecimal insuranceSum = null;
        // This path always uses the Standard method.
        DeductionType method = DeductionType.Standard;

        // BASIC, or STANDARD, takes the full basic amount and skips SMALL and EXTRA, so the basic
        // part is never counted twice.
        if (isDeductionSelected(selectedInsurances, InsuranceType.BASIC)) {
            insuranceSum = DecimalMath.addNullable(insuranceSum, getBasicDeduction(globals, children, supportedPersons, method));
        } else {
            if (isDeductionSelected(selectedInsurances, InsuranceType.BASIC_SMALL)) {
                insuranceSum = DecimalMath.addNullable(insuranceSum, getBasicSmallDeduction(globals, children, supportedPersons, method));
            }
            if (isDeductionSelected(selectedInsurances, InsuranceType.BASIC_EXTRA)) {
                insuranceSum = DecimalMath.addNullable(insuranceSum, getBasicExtraDeduction(globals, children, supportedPersons, method));
            }
        }

        if (isDeductionSelected(selectedInsurances, InsuranceType.CHILDREN)) {
            insuranceSum = DecimalMath.addNullable(insuranceSum, getChildrenDeduction(globals, children, supportedPersons, method));
        }

        if (isDeductionSelected(selectedInsurances, InsuranceType.SUPPORTED_PERSONS)) {
            insuranceSum = DecimalMath.addNullable(insuranceSum, getSupportedPersonsDeduction(globals, children, supportedPersons, method));
        }

        // The tax-day reduction is applied once to the whole sum, after all parts have been added.
        return reduceByTaxDays(globals, insuranceSum);
    }

    /**
     * Additionally to the deductions determined in
     * {@link #insuranceDeduction(Set, IUtcTaxGlobalsCH, ChildInfo[], InsurancePersonData[])} also insurance related expenses are
     * taken into account.
     * 
     * @param selectedInsurances
     *            a set of {@link InsuranceType insurance types} which specify all areas of input data that are to be considered.
     * @param globals
     *            the globals of the tax calculation
     * @param children
     *            the information known about all children of the tax payer who are living in the household of the tax payer
     * @param supportedPersons
     *            additional information about persons that are supported by the tax payer and living in his or her household
     * @param insuranceExpenses
     *            insurance related expenses that are in addition to the insurance premiums and that are relevant for a particular tax
     *            period
     * 
     */
    @Override
    public BigDecimal insuranceDeductionWithExpenses(Set<InsuranceType> selectedInsurances, IUtcTaxGlobalsCH globals, ChildInfo children[],
            InsurancePersonData[] supportedPersons, IUtcInsuranceExpenses insuranceExpenses) {
        // Starts from the deduction that has already been reduced by tax days.
        BigDecimal insuranceSum = insuranceDeduction(selectedInsurances, globals, children, supportedPersons);

        // Without a deduction the result is null, even when expenses exist.
        if (insuranceSum != null) {
            BigDecimal expenseSum = DecimalMath.addNullable(insuranceExpenses.getInsuranceFees(), insuranceExpenses.getSavingsInterests());
            // The result is the lower of expenses and deduction, e.g. a deduction of 3000 with
            // expenses of 1200 gives 1200.
            return DecimalMath.min(expenseSum, insuranceSum);
        }
        return null;
    }

    /**
     * Final, so every caller gets the calculator built in the constructor.
     */
    protected final FactorCalculator getFactorCalculator() {
        return factorCalculator;
    }
}
