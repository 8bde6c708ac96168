/*
 * Declares the data of one tax case plus the setter setReligionShare. Canton records are reachable
 * as a list, by name or by position. It also exposes a TaxSection, child and supported person
 * counts, two persons with fire service data, church and school municipalities, and withholding
 * and allocation figures. Several flags are Boolean objects and so may be null, unlike isSingle
 * and isForeign.
 */
package unnamed;

import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.ISGemeinde;

import java.util.List;

public interface TaxCase {

    List<? extends CantonRecord> getRecords();

    CantonRecord getRecord(String name);

    CantonRecord getRecordAt(int position);

    TaxSection getSection();

    int getChildReligionCount(Religion rel);

    Double getChildDeductionFactor();

    int getChildCount();

    int getSupportedPersonCount();

    int getTotalChildCount();

    PersonData getPrimaryPerson();

    PersonData getSecondaryPerson();

    int getPrimaryFireServiceYears();

    int getSecondaryFireServiceYears();

    Boolean getPrimaryFireServiceExempt();

    Boolean getSecondaryFireServiceExempt();

    void setReligionShare(Religion rel, Double val);

    Double getWithholdingTax();

    Double getWithholdingTaxPrevYear();

    boolean isSingle();

    Boolean getSingleHousehold();

    boolean isForeign();

    IKGemeinde getPrimaryChurchMunicipality();

    IKGemeinde getSecondaryChurchMunicipality();

    ISGemeinde getSchoolMunicipality();

    int getTaxDays();

    Double getMainDomicileAllocationRate();

    Double getPropertyTaxValue();

    Boolean getExpenditureTaxation();
}
