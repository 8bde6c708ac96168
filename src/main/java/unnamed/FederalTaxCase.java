package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The federal case data.
 * 
 */
final class FederalTaxCase implements TaxSection {

    /** the mapping of results. */
    private final Map<SectionKey, ParameterValueStore> results;

    /** our current tariff parameter. */
    private TaxationType tariff;

    /** the parent tax case.  */
    private final TaxCaseImpl taxCase;

    /** enclosing context instance. */
    final TaxResultWriter context;

    /**
     * Creates a new FederalTaxCase object.
     * 
     * @param ctx the enclosing context
     * @param tCase the parent tax case
     */
    public FederalTaxCase(TaxResultWriter ctx, TaxCaseImpl tCase) {
        super();
        this.context = ctx;
        this.results = new java.util.HashMap<SectionKey, ParameterValueStore>();
        this.taxCase = tCase;
        for (SectionKey key : SectionKey.values()) {
            // A store is created for every SectionKey, so getSectionCalc never returns null for a
            // non-null key.
            results.put(key, new ParameterValueStore());
        }

    }

    /**
     * Gets the sectionCalc.
     * 
     * @param key the entry key
     * @return the sectionCalc
     */
    @Override
    public ValueAccessor getSectionCalc(SectionKey key) {
        return results.get(key);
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

}
