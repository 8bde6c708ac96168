/*
 * Holds the case-level rate sections, with one value store per SectionKey created eagerly, plus a
 * tariff that callers set. TaxPayerData writes federal income into these sections after
 * constructing it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class TaxRateTable implements TaxSection {

	private final TaxPayerData owner;
	private final Map<SectionKey,ParameterValueStore> rateByKind;
	private TaxationType tariff;
	
	public TaxRateTable(TaxDataContext context, TaxPayerData owner) {
		this.context = context;
		this.rateByKind = new HashMap<>();
		this.owner = owner;
		// Every key gets a store up front, so getSectionCalc returns null only for a null key.
		for (SectionKey st : SectionKey.values()) {
			this.rateByKind.put(st, new ParameterValueStore());
		}
	}

	@Override
	public ValueAccessor getSectionCalc(SectionKey val) {
		return this.rateByKind.get(val);
	}

	@Override
	public TaxationType getTariff() {
		// Stays null until setTariff is called.
		return this.tariff;
	}

	@Override
	public void setTariff(TaxationType tariff) {
		this.tariff = tariff;
	}

	final TaxDataContext context;


}
