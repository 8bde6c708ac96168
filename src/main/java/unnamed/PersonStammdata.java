/*
 * Gives the person data module's master data as fields: combo fields for names, postal address,
 * tax place and display, date cells for two pairs of tax period bounds and boolean cells, with
 * calls that refresh, display, attach controllers to, clear and fill these fields.
 */
package unnamed;

import com.beltavia.dm.model.IPropertyBag;

/**
 * The master data of the persons of a declaration (taxpayer, spouse, address, representative,
 * tax place), as the person data module offers them.
 */
public interface PersonStammdata {

    ComboField getLastNameST();

    ComboField getFirstNameST();

    ComboField getPostPlz();

    ComboField getPostOrt();

    ComboField getSteuergemeinde();

    DateCell getTaxPeriodStartST();

    DateCell getTaxPeriodEndST();

    DateCell getTaxPeriodStartEG();

    DateCell getTaxPeriodEndEG();

    BooleanCell getHasPartnerField();

    BooleanCell getNebensteuerField();

    boolean isPrimaryCalcEnabled();

    boolean isSecondaryCalcEnabled();

    void refreshFields();

    void prepareDisplay();

    void attachControllers(boolean updating);

    /**
     * Every field the implementation holds, in one array.
     */
    BaseField[] getAllFields();

    void importVertreter(IPropertyBag properties);

    void clearVertreterFields();

    void clearRueckfragen1();

    void clearRueckfragen2();

    void warnNotImplemented();

    void applyVertreterProperties(IPropertyBag properties);

    ComboField getIdField();

    ComboField getPlaceholderField();

    ComboField getDisplayFirstName();

    ComboField getDisplayLastName();

    void fillSampleData(SampleDataFiller filler);

    /**
     * This pair switches the tax calculation mapping on and off.
     */
    void activateTaxCalcMapping();

    void deactivateTaxCalcMapping();
}
