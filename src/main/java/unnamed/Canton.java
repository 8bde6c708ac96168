package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Canton result data.
 *
 */
public final class Canton implements CantonRecord {

    /** our current tariff parameter. */
    private TaxationType tariff;

    /** the mapping of results. */
    private final Map<TaxItemKey, ParameterValueStore> results;

    /** the list of municipalities. */
    private final List<Municipality> municipalities;

    /** the associate tax case. */
    private final TaxCaseImpl taxCase;

    /** the canton code (name). */
    private final String cantonCode;

    /** the tax freedom day. */
    private Date taxFreedomDay;

    /** enclosing context instance.*/
    final TaxResultWriter context;

    /**
     * Creates a new Canton object.
     *
     * @param ctx the enclosing context
     * @param tCase associate tax case
     * @param name the canton name
     */
    public Canton(TaxResultWriter ctx, TaxCaseImpl tCase, String name) {
        super();
        this.context = ctx;
        this.results = new java.util.HashMap<TaxItemKey, ParameterValueStore>();
        this.municipalities = new ArrayList<Municipality>();

        this.taxCase = tCase;
        this.cantonCode = name;

        // fill values.
        for (TaxItemKey key : TaxItemKey.values()) {
            // A store is created up front for every TaxItemKey, so getValueFor never returns null
            // for a non-null key. setResultValue depends on this.
            results.put(key, new ParameterValueStore());
        }
    }

    @Override
    public List<? extends TaxAuthorityEntry> getChildren() {
        // This is a read-only view, not a copy, so it reflects later addMunicipality calls.
        return Collections.unmodifiableList(this.municipalities);
    }

    /**
     * Adds the a municipality.
     *
     * @param municipality the municipality to add
     */
    protected void addMunicipality(Municipality municipality) {
        this.municipalities.add(municipality);
    }

    @Override
    public TaxationType getTariff() {
        // This is null until setTariff is called.
        return tariff;
    }

    @Override
    public void setTariff(TaxationType tariff) {
        this.tariff = tariff;
    }

    @Override
    public TaxCase getTaxCase() {
        return this.taxCase;
    }

    @Override
    public String getName() {
        return this.cantonCode;
    }

    @Override
    public Date getTaxFreedomDay() {
        return taxFreedomDay;
    }

    @Override
    public void setTaxFreedomDay(Date date) {
        taxFreedomDay = date;
    }

    @Override
    public ValueAccessor getValueFor(TaxItemKey key) {
        return results.get(key);
    }

    /**
     * Gets the tax days of the associated tax case.
     *
     * @return the tax days of the tax case
     */
    public int getTaxDays() {
        // This returns the tax days that were passed to the TaxCaseImpl constructor.
        return this.taxCase.getTaxDays();
    }

    /**
     * Adds the value to the current result.
     *
     * @param key the item
     * @param stepKey the step key
     * @param value the amount value
     */
    public void setResultValue(TaxItemKey key, CalcKey stepKey, Number value) {
        ValueAccessor step = getValueFor(key);
        // The new value is combined with the stored one through NullableMath.add, so repeated
        // calls for the same key and step accumulate instead of overwriting.
        step.setValue(stepKey, NullableMath.add(value, step.getValue(stepKey)));
    }

}
