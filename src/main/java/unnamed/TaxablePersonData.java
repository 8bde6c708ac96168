package unnamed;

import com.beltavia.tax.data.IKGemeinde;

import java.math.BigDecimal;

/**
 * This class holds the data of a tax period.
 *
 */
/*default*/ final class TaxablePersonData implements PersonData {

    /** the start date. */
    private final java.util.Date from;

    /** the period type. */
    private final Gender periodType;

    /** the tax type. */
    private final MaritalStatus taxType;

    /** the end date. */
    private final java.util.Date until;

    /** the item. */
    private final Religion item;

    /** the fire service exemption flag. */
    private Boolean fireServiceExempt;

    /** the years of fire service. */
    private BigDecimal fireServiceYears;

    /** the responsible municipality. */
    private IKGemeinde municipality;

    /** enclosing context instance. */
    final TaxResultWriter context;

    /**
     * Creates a new TaxablePersonData object.
     * 
     * @param ctx the enclosing context
     * @param start the start date
     * @param period the period type
     * @param state the tax type
     * @param end the end date
     * @param key the item
     */
    public TaxablePersonData(TaxResultWriter ctx, java.util.Date start, Gender period,
        MaritalStatus state, java.util.Date end, Religion key) {
        super();

        this.context = ctx;
        // Both dates are stored as given. java.util.Date is mutable, so later changes by the
        // caller show through getFrom and getUntil.
        this.from = start;
        this.periodType = period;
        this.taxType = state;
        this.until = end;
        this.item = key;
    }

    /**
     * Gets the start date.
     * 
     * @return the start date
     */
    @Override
    public java.util.Date getBirthDate() {
        return from;
    }

    /**
     * Gets the period type.
     * 
     * @return the period type
     */
    @Override
    public Gender getGender() {
        return periodType;
    }

    /**
     * Gets the tax type.
     * 
     * @return the tax type
     */
    @Override
    public MaritalStatus getMaritalStatus() {
        return taxType;
    }

    /**
     * Gets the end date.
     * 
     * @return the end date
     */
    @Override
    public java.util.Date getStatusChangeDate() {
        return until;
    }

    /**
     * Gets the item.
     * 
     * @return the item
     */
    @Override
    public Religion getReligion() {
        return item;
    }

    /**
     * Gets the fire service exemption flag.
     * 
     * @return the fire service exemption flag
     */
    public Boolean getFireServiceExempt() {
        // This is null until set. TaxCaseImpl exposes the first person's flag as
        // getPrimaryFireServiceExempt and the second person's as getSecondaryFireServiceExempt.
        return fireServiceExempt;
    }

    /**
     * Internal set fire service exemption flag.
     * 
     * @param checked the fire service exemption flag
     */
    public void setFireServiceExempt(Boolean checked) {
        this.fireServiceExempt = checked;
    }

    /**
     * Gets the years of fire service.
     * 
     * @return the years of fire service
     */
    public BigDecimal getFireServiceYears() {
        // This is null until set. TaxCaseImpl reads null as 0 in getPrimaryFireServiceYears and
        // getSecondaryFireServiceYears.
        return fireServiceYears;
    }

    /**
     * Internal set years of fire service.
     * 
     * @param value the years of fire service
     */
    public void setFireServiceYears(BigDecimal value) {
        this.fireServiceYears = value;
    }

    /**
     * Gets the municipality.
     * 
     * @return the municipality
     */
    public IKGemeinde getMunicipality() {
        // This is null until set. TaxCaseImpl returns the first period's value as the federal
        // municipality and the second period's as the state municipality.
        return municipality;
    }

    /**
     * Internal set municipality.
     * 
     * @param value the municipality
     */
    public void setMunicipality(IKGemeinde value) {
        this.municipality = value;
    }

}
