package unnamed;

import com.beltavia.tax.data.IVGemeinde;

import java.util.HashMap;
import java.util.Map;

/**
 * The municipality data.
 * 
 */
final class Municipality implements TaxAuthorityEntry {

    /** the mapping of results. */
    private final Map<AuthorityKind, ParameterValueStore> results;

    /** the municipality info. */
    private final IVGemeinde municipality;

    /** the parent record (canton). */
    private final Canton canton;

    /** the income amount. */
    private double incomeAmount;

    /** the asset amount. */
    private double assetAmount;

    /** the key of the municipality. */
    private final String key;

    /** enclosing context instance. */
    final TaxResultWriter context;

    /**
     * Creates a new Municipality object.
     * 
     * @param ctx enclosing context
     * @param cant the parent record (canton)
     * @param k the key value
     * @param name the name of municipality
     */
    public Municipality(TaxResultWriter ctx, Canton cant, String k, String name) {
        super();
        this.context = ctx;
        this.results = new java.util.HashMap<AuthorityKind, ParameterValueStore>();
        this.canton = cant;

        for (AuthorityKind item : AuthorityKind.values()) {
            results.put(item, new ParameterValueStore());
        }

        // This must run after canton and context are assigned, because the lookup reads both.
        this.municipality = findMunicipality(name);
        this.key = k;
    }

    /**
     * Gets the municipality from the municipalities of the parent canton.
     * 
     * @param name the name of municipality
     * @return the municipality
     */
    private IVGemeinde findMunicipality(String name) {
        Map<String, IVGemeinde> map = context.getMunicipalities(canton.getName());
        // A name that is not found gives null. The getters below then fall back to 0 or null.
        return map.get(name);
    }

    @Override
    public int getOrder() {
        return municipality != null ? municipality.getId() : 0;
    }

    @Override
    public String getName() {
        return municipality != null ? municipality.getName() : null;
    }

    @Override
    public String getCode() {
        return municipality != null ? municipality.getPlz() : null;
    }

    @Override
    public String getTypeLabel() {
        // The label is the zip code and the name joined by one space.
        return municipality != null ? municipality.getPlz() + " " + municipality.getName()
            : null;
    }

    @Override
    public int getRank() {
        // The rank is the canton's getTaxDays, which is the tax case's number of tax days.
        return canton.getTaxDays();
    }

    public void setAssetAmount(Number value) {
        // A null value is stored as 0.0, so an unset amount and zero cannot be told apart.
        // getRateValue returns this asset amount, and getRateLimit returns the income amount.
        assetAmount = value == null ? 0.0 : value.doubleValue();
    }

    @Override
    public double getRateValue() {
        return assetAmount;
    }

    public void setIncomeAmount(Number value) {
        incomeAmount = value == null ? 0.0 : value.doubleValue();
    }

    @Override
    public double getRateLimit() {
        return incomeAmount;
    }

    @Override
    public ValueAccessor getValueFor(AuthorityKind key) {
        return results.get(key);
    }

    public String getKey() {
        return key;
    }

}
