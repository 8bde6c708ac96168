package unnamed;

import com.beltavia.tax.data.IKGemeinde;

import java.math.BigDecimal;

/**
 * This class holds the data of a taxable person.
 *
 */
/*default*/ final class TaxablePersonData implements PersonData {

    /** the birth date. */
    private final java.util.Date birthDate;

    /** the gender. */
    private final Gender gender;

    /** the marital status. */
    private final MaritalStatus maritalStatus;

    /** the date the marital status last changed. */
    private final java.util.Date statusChangeDate;

    /** the religion. */
    private final Religion religion;

    /** the fire service exemption flag. */
    private Boolean fireServiceExempt;

    /** the years of fire service. */
    private BigDecimal fireServiceYears;

    /** the church municipality. */
    private IKGemeinde churchMunicipality;

    /** enclosing context instance. */
    final TaxResultWriter context;

    /**
     * Creates a new TaxablePersonData object.
     * 
     * @param ctx the enclosing context
     * @param birthDate the birth date
     * @param gender the gender
     * @param maritalStatus the marital status
     * @param statusChangeDate the date the marital status last changed
     * @param religion the religion
     */
    public TaxablePersonData(TaxResultWriter ctx, java.util.Date birthDate, Gender gender,
        MaritalStatus maritalStatus, java.util.Date statusChangeDate, Religion religion) {
        super();

        this.context = ctx;
        // Both dates are stored as given. java.util.Date is mutable, so later changes by the
        // caller show through getBirthDate and getStatusChangeDate.
        this.birthDate = birthDate;
        this.gender = gender;
        this.maritalStatus = maritalStatus;
        this.statusChangeDate = statusChangeDate;
        this.religion = religion;
    }

    /**
     * Gets the birth date.
     * 
     * @return the birth date
     */
    @Override
    public java.util.Date getBirthDate() {
        return birthDate;
    }

    /**
     * Gets the gender.
     * 
     * @return the gender
     */
    @Override
    public Gender getGender() {
        return gender;
    }

    /**
     * Gets the marital status.
     * 
     * @return the marital status
     */
    @Override
    public MaritalStatus getMaritalStatus() {
        return maritalStatus;
    }

    /**
     * Gets the date the marital status last changed.
     * 
     * @return the date the marital status last changed
     */
    @Override
    public java.util.Date getStatusChangeDate() {
        return statusChangeDate;
    }

    /**
     * Gets the religion.
     * 
     * @return the religion
     */
    @Override
    public Religion getReligion() {
        return religion;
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
     * Gets the church municipality.
     * 
     * @return the church municipality
     */
    public IKGemeinde getChurchMunicipality() {
        // This is null until set. TaxCaseImpl returns the first person's value as the primary
        // church municipality and the second person's as the secondary one.
        return churchMunicipality;
    }

    /**
     * Internal set church municipality.
     * 
     * @param value the church municipality
     */
    public void setChurchMunicipality(IKGemeinde value) {
        this.churchMunicipality = value;
    }

}
