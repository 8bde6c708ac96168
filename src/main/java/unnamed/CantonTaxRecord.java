/*
 * Holds one canton's results for a TaxPayerData: an EnumMap with a ParameterValueStore created for
 * every TaxItemKey, the commune entries in the order they were added, and the tariff and tax
 * freedom day. setValue adds to the stored amounts, so calls for several entries of the canton sum
 * up. Readers get the stores through getValueFor and the communes as an unmodifiable list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The result record of one canton of a {@link TaxPayerData}: its amounts by item and its
 * communes.
 */
final class CantonTaxRecord implements CantonRecord {
    private final Map<TaxItemKey, ParameterValueStore> values = new EnumMap<>(TaxItemKey.class);
    private final List<MunicipalityTax> municipalities = new ArrayList<>();
    private final TaxPayerData owner;
    private final String cantonCode;
    private TaxationType tariff;
    private Date taxFreedomDay;

    CantonTaxRecord(TaxDataContext context, TaxPayerData owner, String cantonCode) {
        this.owner = owner;
        this.cantonCode = cantonCode;
        // Filling every key up front means getValueFor never returns null, so setValue can read
        // and write without a check.
        for (TaxItemKey key : TaxItemKey.values()) {
            values.put(key, new ParameterValueStore());
        }
    }

    String getCantonCode() {
        return cantonCode;
    }

    /**
     * The number of communes at the time of the call.
     */
    int getEntryCount() {
        return municipalities.size();
    }

    void addMunicipality(MunicipalityTax municipality) {
        municipalities.add(municipality);
    }

    ValueAccessor getValueAccessor(TaxItemKey key) {
        return getValueFor(key);
    }

    /**
     * Adds the amount to the stored value, as the entries of one canton add up.
     */
    void setValue(TaxItemKey key, CalcKey stepKey, Number value) {
        ValueAccessor step = getValueFor(key);
        // NullableMath.add sums the new amount and the stored one; e.g. 300 then 200 under the
        // same key and step leave 500.
        step.setValue(stepKey, NullableMath.add(value, step.getValue(stepKey)));
    }

    @Override
    public List<? extends TaxAuthorityEntry> getChildren() {
        // A read-only view: communes added later show through it, but callers cannot add to it.
        return Collections.unmodifiableList(municipalities);
    }

    @Override
    public TaxationType getTariff() {
        return tariff;
    }

    @Override
    public void setTariff(TaxationType tariff) {
        this.tariff = tariff;
    }

    @Override
    public TaxCase getTaxCase() {
        return owner;
    }

    @Override
    public String getName() {
        return cantonCode;
    }

    @Override
    public ValueAccessor getValueFor(TaxItemKey key) {
        return values.get(key);
    }

    @Override
    public Date getTaxFreedomDay() {
        return taxFreedomDay;
    }

    @Override
    public void setTaxFreedomDay(Date date) {
        this.taxFreedomDay = date;
    }
}
