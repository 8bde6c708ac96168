package unnamed;

import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.ISGemeinde;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VO that contains all data of a single tax case.
 */
public final class TaxCaseImpl implements TaxCase {

    /** the two taxable persons. */
    private final TaxablePersonData[] persons;

    /** the single flag. */
    private final boolean single;

    /** the single household flag. */
    private Boolean singleHousehold;

    /** the number of tax days. */
    private final int taxDays;

    /** the cantonal child deduction factor. */
    private BigDecimal childDeductionFactor;

    /** the number of children with the parents' tax reduction. */
    private BigDecimal childCount;

    /** the number of supported persons. */
    private BigDecimal supportedPersonCount;

    /** the child counts per religion. */
    private final Map<Religion, BigDecimal> childReligionCounts;

    /** the religion shares. */
    private final Map<Religion, Double> religionShares;

    /** the canton information. */
    private final List<Canton> cantons;

    /** the cantons by code. */
    private final Map<String, Canton> cantonsByCode;

    /** federal data. */
    private final FederalTaxCase federal;

    /** the school municipality. */
    private ISGemeinde schoolMunicipality;

    /** the fixed tax allocation rate of the main domicile. */
    private BigDecimal mainDomicileAllocationRate;

    /** the property tax value. */
    private BigDecimal propertyTaxValue;

    /** the expenditure taxation flag. */
    private Boolean expenditureTaxation;

    /** Kalkulator. */
    private final TaxRecordCalculator calculator;

    /** enclosing context instance.*/
    final TaxResultWriter context;

    /**
     * Creates a new TaxCaseImpl object.
     *
     * @param ctx the enclosing context
     * @param persons the two taxable persons.
     * @param isSingle if single or not
     * @param taxDays the number of tax days
     */
    public TaxCaseImpl(TaxResultWriter ctx, TaxablePersonData[] persons, boolean isSingle,
        int taxDays) {
        super();
        this.context = ctx;
        this.childReligionCounts = new HashMap<Religion, BigDecimal>();
        this.religionShares = new HashMap<Religion, Double>();
        this.cantons = new ArrayList<Canton>();
        this.cantonsByCode = new HashMap<String, Canton>();
        this.calculator = new TaxRecordCalculator();

        this.persons = persons;
        this.single = isSingle;
        this.taxDays = taxDays;

        // This is created last, after every other field is assigned. FederalTaxCase only stores
        // the reference in its constructor.
        this.federal = new FederalTaxCase(ctx, this);
    }

    /**
     * Internal adding Canton; replaces a canton with the same name.
     *
     * @param canton the canton
     */
    public void addCanton(Canton canton) {
        // Map.put returns the canton previously stored under the same name. Canton does not
        // override equals, so the removal below is by identity.
        Canton replaced = this.cantonsByCode.put(canton.getName(), canton);
        if (replaced != null) {
            this.cantons.remove(replaced);
        }
        // A replacement is appended at the end, so replacing a canton moves it to the last index
        // and shifts getRecordAt positions.
        this.cantons.add(canton);
    }

    @Override
    public List<? extends CantonRecord> getRecords() {
        return Collections.unmodifiableList(this.cantons);
    }

    @Override
    public CantonRecord getRecord(String name) {
        return this.cantonsByCode.get(name);
    }

    @Override
    public CantonRecord getRecordAt(int i) {
        // Indexes follow insertion order. An index out of range throws IndexOutOfBoundsException.
        return cantons.get(i);
    }

    @Override
    public TaxSection getSection() {
        return federal;
    }

    /**
     * Internal set child count of a religion.
     *
     * @param religion the religion
     * @param value the value to set
     */
    public void setChildReligionCount(Religion religion, BigDecimal value) {
        childReligionCounts.put(religion, value);
    }

    @Override
    public int getChildReligionCount(Religion religion) {
        BigDecimal val = childReligionCounts.get(religion);
        // A missing count reads as 0. intValue drops the fraction, so 2.9 becomes 2, and it keeps
        // only the low 32 bits of very large values.
        return val == null ? 0 : val.intValue();
    }

    /**
     * Internal set cantonal child deduction factor.
     *
     * @param value the value to set
     */
    public void setChildDeductionFactor(BigDecimal value) {
        this.childDeductionFactor = value;
    }

    @Override
    public Double getChildDeductionFactor() {
        return childDeductionFactor == null ? null : this.childDeductionFactor.doubleValue();
    }

    /**
     * Internal set number of children with the parents' tax reduction.
     *
     * @param value the value to set
     */
    public void setChildCount(BigDecimal value) {
        this.childCount = value;
    }

    @Override
    public int getChildCount() {
        // This returns the value stored by setChildCount, truncated to int, or 0 when unset.
        return this.childCount == null ? 0 : childCount.intValue();
    }

    /**
     * Internal set number of supported persons.
     *
     * @param value the value to set
     */
    public void setSupportedPersonCount(BigDecimal value) {
        this.supportedPersonCount = value;
    }

    @Override
    public int getSupportedPersonCount() {
        // This returns the value stored by setSupportedPersonCount, truncated to int, or 0 when
        // unset.
        return this.supportedPersonCount == null ? 0 : supportedPersonCount.intValue();
    }

    @Override
    public int getTotalChildCount() {
        // sum of all child religion counts
        BigDecimal totalChildCount = null;
        for (BigDecimal value : childReligionCounts.values()) {
            // This sums every count set through setChildReligionCount. For example, counts 3 and 9
            // give 12. With no counts set, the loop never runs and the result is 0.
            totalChildCount = DecimalMath.add(totalChildCount, value);
        }
        return totalChildCount == null ? 0 : totalChildCount.intValue();
    }

    public TaxablePersonData getFirstPerson() {
        // The constructor stores the caller's array without copying or checking it. It must hold
        // at least two persons, or this and getSecondPerson throw ArrayIndexOutOfBoundsException.
        return persons[0];
    }

    public TaxablePersonData getSecondPerson() {
        return persons[1];
    }

    /**
     * Gets the fire service years of the first person.
     *
     * @return the fire service years as int, 0 if not set
     */
    @Override
    public int getPrimaryFireServiceYears() {
        TaxablePersonData person = getFirstPerson();
        // This returns the first person's fire service years, with null read as 0.
        // getSecondaryFireServiceYears reads the second person the same way.
        return person.getFireServiceYears() == null ? 0 : person.getFireServiceYears().intValue();
    }

    @Override
    public int getSecondaryFireServiceYears() {
        TaxablePersonData person = getSecondPerson();
        return person.getFireServiceYears() == null ? 0 : person.getFireServiceYears().intValue();
    }

    /**
     * Gets the fire service exemption of the first person.
     *
     * @return the fire service exemption flag
     */
    @Override
    public Boolean getPrimaryFireServiceExempt() {
        return getFirstPerson().getFireServiceExempt();
    }

    @Override
    public Boolean getSecondaryFireServiceExempt() {
        return getSecondPerson().getFireServiceExempt();
    }

    /**
     * Internal set religion share.
     *
     * @param religion the religion
     * @param value the value to set
     */
    @Override
    public void setReligionShare(Religion religion, Double value) {
        religionShares.put(religion, value);
    }

    @Override
    public Double getWithholdingTax() {
        // This is always null in this class, as is getWithholdingTaxPrevYear.
        return null;
    }

    @Override
    public Double getWithholdingTaxPrevYear() {
        return null;
    }

    /**
     * Recalculate.
     */
    public void recalculate() {
        // The calculator keeps the detail flag set through setCalculationFlag, so that flag must
        // be set before this call to take effect.
        this.calculator.calculateTaxes(this);
    }

    @Override
    public boolean isSingle() {
        return this.single;
    }

    @Override
    public Boolean getSingleHousehold() {
        return this.singleHousehold;
    }

    /**
     * Internal set single household flag.
     *
     * @param value the value to set
     */
    public void setSingleHousehold(Boolean value) {
        this.singleHousehold = value;
    }

    @Override
    public boolean isForeign() {
        return false;
    }

    @Override
    public IKGemeinde getPrimaryChurchMunicipality() {
        // The primary church municipality comes from the first person and the secondary one from
        // the second.
        return getFirstPerson().getChurchMunicipality();
    }

    @Override
    public IKGemeinde getSecondaryChurchMunicipality() {
        return getSecondPerson().getChurchMunicipality();
    }

    public void setSchoolMunicipality(ISGemeinde commune) {
        this.schoolMunicipality = commune;
    }

    @Override
    public ISGemeinde getSchoolMunicipality() {
        // This is held apart from the persons' municipalities and stays null until
        // setSchoolMunicipality is called.
        return this.schoolMunicipality;
    }

    @Override
    public int getTaxDays() {
        return this.taxDays;
    }

    /**
     * Internal set calculation flag.
     *
     * @param flag the flag value
     */
    /*default*/ void setCalculationFlag(boolean flag) {
        this.calculator.setDetailedCalc(flag);
    }

    /**
     * Internal set fixed tax allocation rate of the main domicile.
     *
     * @param amount the amount
     */
    /*default*/ void setMainDomicileAllocationRate(BigDecimal amount) {
        this.mainDomicileAllocationRate = amount;
    }

    @Override
    public Double getMainDomicileAllocationRate() {
        return mainDomicileAllocationRate == null ? null : new Double(mainDomicileAllocationRate.doubleValue());
    }

    /**
     * Internal set property tax value.
     *
     * @param amount the amount
     */
    public void setPropertyTaxValue(BigDecimal amount) {
        this.propertyTaxValue = amount;
    }

    @Override
    public Double getPropertyTaxValue() {
        return propertyTaxValue == null ? null : new Double(propertyTaxValue.doubleValue());
    }

    /**
     * Internal set expenditure taxation flag.
     *
     * @param value the expenditure taxation value.
     */
    public void setExpenditureTaxation(Boolean value) {
        this.expenditureTaxation = value;
    }

    @Override
    public Boolean getExpenditureTaxation() {
        return this.expenditureTaxation;
    }

    @Override
    public PersonData getSecondaryPerson() {
        return getSecondPerson();
    }

    @Override
    public PersonData getPrimaryPerson() {
        return getFirstPerson();
    }

}
