package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.domain.ModuleType;
import com.beltavia.utc.domain.utils.DateUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Abstract base implementation of a service for calculation of typical deductions related to children. The children deductions are
 * related to two different areas of input data:
 * <dl>
 * <dt>income</dt>
 * <dd>the deductions are related to the children's own incomes and circumstances.</dd>
 * <dt>assets</dt>
 * <dd>the deductions are related to the children's own assets.</dd>
 * </dl>
 * For the calculation of the resulting deduction amounts two factors are calculated here. The factors are multiplied with the
 * standard deductions for the corresponding children thereby possibly reducing or nullifying the resulting standard deduction.
 *
 */
public abstract class AbstractChildFactorService<T extends DeductionConfig> extends UTCAbstractTaxCalcService<DeductionConfig> {

    private static final Logger LOGGER = Logger.getLogger(AbstractChildFactorService.class.getName());

    public static final BigDecimal FULL_FACTOR = BigDecimal.ONE;
    public static final BigDecimal HALF_FACTOR = new BigDecimal("0.5");

    /**
     * Created on the first registration and null until then.
     */
    private Map<String, DeductionConfig> m_altConfigs;

    public AbstractChildFactorService(ITaxRegistry taxRegistry, T serviceConfig) {
        super(taxRegistry, serviceConfig);
    }

    @Override
    public void initService() {
        super.initService();
    }

    protected DeductionConfig getAltConfig(String key) {
        // An unknown key, or no registrations at all, falls back to the service's own config.
        if (m_altConfigs != null && m_altConfigs.containsKey(key)) {
            return m_altConfigs.get(key);
        }
        return getServiceConfig();
    }

    protected void registerAltConfig(String key, DeductionConfig config) {
        if (m_altConfigs == null) {
            m_altConfigs = new HashMap<String, DeductionConfig>();
        }
        // Registering the same key again replaces the earlier config.
        m_altConfigs.put(key, config);
    }

    /**
     * Checks if a given child has sufficient own income that is relevant for tax deductions related to that particular child.
     * 
     * @param globals
     *            the globals of the tax calculation
     * @param childInfo
     *            the information known about the child
     * 
     * @return <code>true</code> if the child has sufficient own income that is relevant for tax, otherwise <code>false</code>
     */
    protected boolean hasRelevantOwnIncome(IUtcTaxGlobalsCH globals, ChildInfo childInfo) {
        // A negative limit switches the check off, and so does a null income. Income exactly at
        // the limit counts as relevant; the comparison uses doubleValue.
        if (getServiceConfig().childIncomeLimit() >= 0 && childInfo.getOwnIncome() != null) {
            return childInfo.getOwnIncome().doubleValue() >= getServiceConfig().childIncomeLimit();
        }
        return false;
    }

    /**
     * Calculates the age of a particular child at the end of the tax period.
     * 
     * @param globals
     *            the globals of the tax calculation
     * @param childInfo
     *            the information known about the child
     * 
     * @return the age of the child in years, or -1 if the birth date or the end of the period is unknown
     */
    public static int getChildAge(IUtcTaxGlobalsCH globals, ChildInfo childInfo) {
        Date birthDate = childInfo.getBirthDate();
        Date valid = globals.getPeriodTo();

        if (birthDate != null && valid != null) {
            // The age is taken at the end of the tax period.
            return new DateUtils(birthDate).calcAge(valid);
        }

        // -1 marks an unknown age. The age checks below treat such a child as neither minor nor
        // adult.
        return -1;
    }

    /**
     * Checks whether a particular child is below a certain age limit.
     * 
     * @param globals
     *            the globals of the tax calculation
     * @param childInfo
     *            the information known about the child
     * @param age
     *            an age limit in years
     * 
     * @return <code>true</code>, if the age of the child (in years) is below the specified age, otherwise <code>false</code>
     */
    public static boolean isChildYoungerThan(IUtcTaxGlobalsCH globals, ChildInfo childInfo, int age) {
        int childAge = getChildAge(globals, childInfo);

        // An unknown age (-1) never counts as younger.
        return childAge >= 0 && childAge < age;
    }

    /**
     * Checks whether a particular child is minor, i.e. younger than a particular age threshold. The threshold is specified by
     * {@link DeductionConfig#childLegalAge()}.
     * 
     * @param globals
     *            the globals of the tax calculation
     * @param childInfo
     *            the information known about the child
     * 
     * @return <code>true</code> if the age of the child (in years) is below the legal age threshold specified by
     *         {@link DeductionConfig#childLegalAge()}, otherwise <code>false</code>
     */
    public boolean isMinorChild(IUtcTaxGlobalsCH globals, ChildInfo childInfo) {
        return isMinorChild(globals, childInfo, getServiceConfig());
    }

    /**
     * Checks whether a particular child is an adult, i.e. at least a particular age threshold. The threshold is specified by
     * {@link DeductionConfig#childLegalAge()}.
     * 
     * @param globals
     *            the globals of the tax calculation
     * @param childInfo
     *            the information known about the child
     * 
     * @return <code>true</code> if the age of the child (in years) is at least the legal age threshold specified by
     *         {@link DeductionConfig#childLegalAge()}, otherwise <code>false</code>
     */
    public boolean isAdultChild(IUtcTaxGlobalsCH globals, ChildInfo childInfo) {
        return isAdultChild(globals, childInfo, getServiceConfig());
    }

    /**
     * Checks whether a particular child is minor, i.e. younger than the age threshold specified by
     * {@link DeductionConfig#childLegalAge()}
     * 
     * @param globals
     *            the globals of the tax calculation
     * @param childInfo
     *            the information known about the child
     * @param deductionServiceConfig
     *            the configuration delivering the threshold
     * 
     * @return <code>true</code> if the age of the child (in years) is below the legal age threshold specified by
     *         {@link DeductionConfig#childLegalAge()}, otherwise <code>false</code>
     */
    public static boolean isMinorChild(IUtcTaxGlobalsCH globals, ChildInfo childInfo, DeductionConfig deductionServiceConfig) {
        return isChildYoungerThan(globals, childInfo, deductionServiceConfig.childLegalAge());
    }

    /**
     * Checks whether a particular child is an adult, i.e. at least the age threshold specified by
     * {@link DeductionConfig#childLegalAge()}
     * 
     * @param globals
     *            the globals of the tax calculation
     * @param childInfo
     *            the information known about the child
     * @param deductionServiceConfig
     *            the configuration delivering the threshold
     * 
     * @return <code>true</code> if the age of the child (in years) is at least the legal age threshold specified by
     *         {@link DeductionConfig#childLegalAge()}, otherwise <code>false</code>
     */
    public static boolean isAdultChild(IUtcTaxGlobalsCH globals, ChildInfo childInfo, DeductionConfig deductionServiceConfig) {
        int childLegalAge = deductionServiceConfig.childLegalAge();
        int childAge = getChildAge(globals, childInfo);

        // An unknown age yields false, so a child without a birth date is not adult either.
        return (childAge < 0) ? false : childAge >= childLegalAge;
    }

    /**
     * Checks whether a particular child is younger than the age threshold given by {@link #getAgeLimit()}.
     * 
     * @param globals
     *            the globals of the tax calculation
     * @param childInfo
     *            the information known about the child
     * 
     * @return <code>true</code> if the age of the child (in years) is below the threshold, otherwise <code>false</code>
     */
    public boolean isBelowAgeLimit(IUtcTaxGlobalsCH globals, ChildInfo childInfo) {
        return isChildYoungerThan(globals, childInfo, getAgeLimit());
    }

    /**
     * Defines the age threshold relevant for the calculation of a deduction.
     * 
     * @return the age threshold to be used in the calculation of a deduction
     */
    protected int getAgeLimit() {
        // Defaults to the legal age, which makes isBelowAgeLimit equal to isMinorChild unless a
        // subclass overrides this.
        return getServiceConfig().childLegalAge();
    }

    /**
     * Provides a reference to a service from services related to the current tax module.
     *
     * @param serviceClass
     *            the class of the service that is to be called
     *
     * @return the service type specified by the service interface type
     */
    protected <S extends TaxCalcService<?>> S getModuleService(Class<S> serviceClass) {
        // Uses this service's own module. getTaxCalcService takes the module explicitly instead.
        return getTaxRegistry().get(new TaxRegistryId(getTaxYear(), getModuleType())).getTaxCalcService(serviceClass);
    }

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
    protected <S extends TaxCalcService<?>> S getTaxCalcService(ModuleType moduleType, Class<S> serviceClass) {
        return getTaxRegistry().get(new TaxRegistryId(getTaxYear(), moduleType)).getTaxCalcService(serviceClass);
    }

    /**
     * Determines an income factor to be applied in the calculation of a deduction based on the given input data for a child at or
     * above the age limit.
     * 
     * @param childInfo
     *            the information known about the child
     * @param globals
     *            the globals of the tax calculation
     * 
     * @return {@link #FULL_FACTOR} if the deduction applies, otherwise <code>null</code>
     */
    public BigDecimal incomeFactorAboveAgeLimit(ChildInfo childInfo, IUtcTaxGlobalsCH globals) {
        boolean notInTaxHousehold = !childInfo.isLivingInTaxablePersonHousehold();
        // relevantIncome is true when the child has no relevant own income. Every branch below
        // requires it, and every branch also requires the child to be adopted or disabled.
        boolean relevantIncome = !hasRelevantOwnIncome(globals, childInfo);
        boolean hasASharedCare = childInfo.isSharedCare();
        // Boolean.TRUE.equals and Boolean.FALSE.equals treat a null flag as neither true nor
        // false. An unknown training or school status therefore matches no branch that tests it.
        boolean isInTrainingOrAtSchool = Boolean.TRUE.equals(childInfo.isInEducation()) || Boolean.TRUE.equals(childInfo.isInEducation());
        boolean isNotInTraining = Boolean.FALSE.equals(childInfo.isInEducation());
        boolean isSelfSupporting = Boolean.TRUE.equals(childInfo.isSelfSupporting());
        boolean hasJointCustody = childInfo.isInJointCustody();
        boolean hasSingleCustody = childInfo.isInTaxablePersonCustody();
        boolean isCouple = globals.isCouple();
        boolean isDisabled = childInfo.isDisabled();

        // A child outside the tax household qualifies on adoption or disability alone. The other
        // branches need the child in the household plus custody, couple, care or training
        // conditions.
        boolean standardCondition = relevantIncome && ((notInTaxHousehold &&
                (childInfo.isAdopted() || isDisabled)
                )
                || (!notInTaxHousehold && hasJointCustody && (childInfo.isAdopted() || isDisabled) && isCouple
                        && isNotInTraining)
                || (!notInTaxHousehold && hasJointCustody && (childInfo.isAdopted() || isDisabled) && isCouple
                        && isInTrainingOrAtSchool && isSelfSupporting)
                || (!notInTaxHousehold && !hasJointCustody && (childInfo.isAdopted() || isDisabled) && (isCouple && hasASharedCare)
                        && Boolean.FALSE.equals(childInfo.isInEducation()))
                || (!notInTaxHousehold && !hasJointCustody && (childInfo.isAdopted() || isDisabled) && (isCouple && hasASharedCare)
                        && isSelfSupporting)
                || (!notInTaxHousehold && hasJointCustody && (childInfo.isAdopted() || isDisabled) && (hasSingleCustody && !hasASharedCare)
                        && (isSelfSupporting))
                || (!notInTaxHousehold && hasJointCustody && (childInfo.isAdopted() || isDisabled) && (hasSingleCustody && hasASharedCare)
                        && isSelfSupporting)
                || (!notInTaxHousehold && hasJointCustody && (childInfo.isAdopted() || isDisabled) && (!hasSingleCustody) && isNotInTraining)
                || (!notInTaxHousehold && hasJointCustody && (childInfo.isAdopted() || isDisabled) && (!hasSingleCustody)
                        && isInTrainingOrAtSchool && isSelfSupporting)
                || (!notInTaxHousehold && !hasJointCustody && (childInfo.isAdopted() || isDisabled) && (hasASharedCare)
                        && Boolean.FALSE.equals(childInfo.isInEducation()))
                || (!notInTaxHousehold && !hasJointCustody && (childInfo.isAdopted() || isDisabled) && (hasASharedCare)
                        && isSelfSupporting));

        // This factor is all or nothing: full or null, never half.
        return standardCondition ? FULL_FACTOR : null;
    }
    
    /**
     * Determines an income factor to be applied in the calculation of a deduction based on the given input data for a child below the
     * age limit.
     * 
     * @param childInfo
     *            the information known about the child
     * @param globals
     *            the globals of the tax calculation
     * 
     * @return the factor by which the standard deduction is applied, or <code>null</code> if the child has relevant own income or no
     *         deduction applies
     */
    public BigDecimal incomeFactorBelowAgeLimit(ChildInfo childInfo, IUtcTaxGlobalsCH globals) {
	// Relevant own income rules out any factor before the household checks run.
	if (hasRelevantOwnIncome(globals, childInfo)) {
	    return null;
	}

	boolean notInTaxHousehold = !childInfo.isLivingInTaxablePersonHousehold();
	boolean hasJointCustody = childInfo.isInJointCustody();
	boolean isWorking = childInfo.isWorking();
	boolean isUntaxWorking = childInfo.isUnemployed();
	boolean isEmployed = childInfo.isEmployed();
	boolean hasVocationalTraining = childInfo.hasVocationalDegree();
	// isDisabled here holds the hospitalized flag, and a null flag counts as false.
	boolean isDisabled = Boolean.TRUE.equals(childInfo.isHospitalized());
	boolean isUnableToWork = childInfo.isIncapacitated();
	boolean isIncomeNotRequired = childInfo.isIncomeNotRequired();

	// Order matters because the first matching case wins. A child outside the tax household always
	// gets the full factor.
	if (notInTaxHousehold) {
	    return FULL_FACTOR;
	} else if (!notInTaxHousehold && hasJointCustody && isWorking && hasVocationalTraining) {
	    return FULL_FACTOR;
	} else if (!notInTaxHousehold && isWorking && isDisabled && hasVocationalTraining) {
	    // This case applies with or without joint custody.
	    return FULL_FACTOR;
	} else if (!notInTaxHousehold && hasJointCustody && isWorking && !hasVocationalTraining && !isEmployed) {
	    // Inability to work takes precedence over income not being required. If neither applies,
	    // the factor is half.
	    if (isUnableToWork) {
		return null;
	    } else if (isIncomeNotRequired) {
		return FULL_FACTOR;
	    }
	    return HALF_FACTOR;
	} else if (!notInTaxHousehold && hasJointCustody && isUntaxWorking) {
	    // Reached only when the working case above did not match.
	    return FULL_FACTOR;
	} else if (!notInTaxHousehold && !hasJointCustody && isWorking && !isEmployed && !hasVocationalTraining) {

	    // Without joint custody, the unable-to-work and income-not-required exceptions apply only
	    // to a hospitalized child. All other children here get half.
	    if (isDisabled) {
		if (isUnableToWork) {
		    return null;
		} else if (isIncomeNotRequired) {
		    return FULL_FACTOR;
		}
	    }
	    return HALF_FACTOR;
	} else {
	    // A child in the household who matches no case gets no income factor.
	    return null;
	}
    }

    /**
     * Determines an asset factor to be applied in the calculation of a deduction based on the given input data.
     * 
     * @param globals
     *            the globals of the tax calculation
     * @param childInfo
     *            the information known about the child
     * 
     * @return the asset factor for the given child
     */
    protected abstract BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo childInfo);

    /**
     * Cumulated asset based factors for any list of children accepted by the given filter.
     * 
     * @param filter
     *            the filter selecting the children to consider, or <code>null</code> to consider all children
     * @param globals
     *            the globals of the tax calculation
     * @param children
     *            the information known about all children of the tax payer who are living in the household of the tax payer
     *
     * @return the sum of the asset factors, or <code>null</code> if no factor was determined
     */
    public BigDecimal assetFactor(ChildFilter filter, IUtcTaxGlobalsCH globals, ChildInfo... children) {
	BigDecimal sum = null;

	for (ChildInfo childInfo : children) {
	    // A null filter accepts every child.
	    if (filter == null || filter.appliesTo(globals, childInfo)) {
		sum = DecimalMath.addNullable(sum, assetFactorOne(globals, childInfo));
	    }
	}
	// Null when no child was accepted or every accepted child gave null. An empty argument list
	// also gives null.
	return sum;
    }

    /**
     * Cumulated asset based factors for any list of children.
     * 
     * @param globals
     *            the globals of the tax calculation
     * @param children
     *            the information known about all children of the tax payer who are living in the household of the tax payer
     *
     * @return the sum of the asset factors, or <code>null</code> if no factor was determined
     */
    public BigDecimal assetFactor(IUtcTaxGlobalsCH globals, ChildInfo... children) {
	// Shorthand with no filter, summing over all children.
	return assetFactor(null, globals, children);
    }

    protected boolean shouldReduceInTotal() {
	// The base returns true, and subclasses may override it to return false.
	return true;
    }
}
