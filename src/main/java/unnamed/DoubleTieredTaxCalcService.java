/*
 * Applies the configured rate bands to one double value in floating point through roundValue. The
 * configuration is read back as a RevenueConfig. Both roundValue and isActive use the bands stored
 * for a null mode, so a service with no such bands reports itself inactive.
 */
package unnamed;

import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.TaxCalcConfig;

import java.math.BigDecimal;

public class DoubleTieredTaxCalcService extends UTCAbstractTaxCalcService<TaxCalcConfig> implements RoundingService {

	public DoubleTieredTaxCalcService(ITaxRegistry registry, TaxCalcConfig config) {
		super(registry, config);
	}
	public RevenueConfig getCalcConfig() {
		return (RevenueConfig) super.getServiceConfig();
	}

	@Override
	public void initService() {
		super.initService();
	}

	@Override
	public boolean isActive() {
		var bands = getCalcConfig().getRateBands(null);
		return bands.length > 0;
	}
	
	/**
	 * Each band starts from the full value. A band with a rate ends the loop once that rate
	 * exceeds the value; otherwise the value is clamped to the band's surcharge and the rate is
	 * subtracted. Example: value 100, rate 50, surcharge 80 and threshold 0.1 give (80 - 50) * 0.1
	 * = 3.
	 */
	@Override
	public Double roundValue(Double value) {
		if (value == null)
			return null;
		var total = value.doubleValue();
		var parcel = 0.0;
		var chunk = total;
		var applied = false;
		for (var band : getCalcConfig().getRateBands(null)) {
			var amount = chunk;
			if (band.getRate() != null) {
				if (band.getRate().doubleValue() > total)
					break;
				if (band.getSurcharge() != null)
					amount = Math.min(amount, band.getSurcharge().doubleValue());
				amount = amount - band.getRate().doubleValue();
			}
			parcel = parcel + (amount * band.getThreshold().doubleValue());
			applied = true;
		}
		var limit = getCalcConfig().getBaseLimit();
		if (limit != null)
			parcel = Math.min(parcel, limit.doubleValue());
		// Null results when no band contributed, e.g. there are no bands, or the first band's rate
		// exceeds the value.
		if (applied)
			return parcel;
		else
			return null;
	}

	@Override
	public TaxCalcConfig getServiceConfig() {
		return getCalcConfig();
	}

}
