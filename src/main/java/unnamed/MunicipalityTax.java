/*
 * Represents one municipality share of a canton record. It resolves the municipality from the
 * canton's municipality list, exposes its id, name and postal code, and holds the income and asset
 * amounts taken from one repartition row. It also keeps one value store per AuthorityKind for
 * per-authority figures.
 */
package unnamed;

import com.beltavia.tax.data.IVGemeinde;

import java.util.HashMap;
import java.util.Map;

final class MunicipalityTax implements TaxAuthorityEntry {

	private final IVGemeinde municipality;
	private final String code;
	private double incomeAmount;
	private double assetAmount;
	private final CantonTaxRecord canton;
	private final Map<AuthorityKind, ParameterValueStore> rates;

	public MunicipalityTax(TaxDataContext context, CantonTaxRecord canton, String code, String municipalityCode) {
		this.context = context;
		this.rates = new HashMap<>();
		this.canton = canton;
		// Every AuthorityKind gets a store up front, so getValueFor returns null only for a null
		// key.
		for (AuthorityKind s : AuthorityKind.values()) {
			this.rates.put(s, new ParameterValueStore());
		}
		// Runs after canton is set because the lookup reads its canton code; an unknown code
		// leaves municipality null, and the getters then return null or 0.
		municipality = lookupMunicipality(municipalityCode);
		this.code = code;
	}

	private IVGemeinde lookupMunicipality(String municipalityCode) {
		return context.getMunicipalities(this.canton.getCantonCode()).get(municipalityCode);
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
		// Example: postal code 1234 and name Town give the label "1234 Town".
		return municipality != null ? municipality.getPlz() + " " + municipality.getName() : null;
	}

	@Override
	public int getRank() {
		// Reports the canton's entry count at call time, not a value fixed when this entry was
		// added.
		return this.canton.getEntryCount();
	}

	public void setAssetAmount(Number assets) {
		this.assetAmount = assets == null ? 0.0 : assets.doubleValue();
	}

	@Override
	public double getRateValue() {
		return this.assetAmount;
	}

	public void setIncomeAmount(Number income) {
		this.incomeAmount = income == null ? 0.0 : income.doubleValue();
	}

	@Override
	public double getRateLimit() {
		return this.incomeAmount;
	}

	@Override
	public ValueAccessor getValueFor(AuthorityKind rateKind) {
		return rates.get(rateKind);
	}

	/**
	 * The repartition code given to the constructor, distinct from getCode, which returns the
	 * municipality postal code.
	 */
	public String getCode2() {
		return code;
	}
	
	final TaxDataContext context;
}
