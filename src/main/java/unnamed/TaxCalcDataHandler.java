package unnamed;

import com.beltavia.tax.data.IVGemeinde;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Builds the data of a tax case (TaxPayerData) from its parameters - the FieldKeys besides the
 * tax-calculation parameters (TaxFormField) of the processor it extends - and hands it to the
 * calculation: the case is announced on the calculation's event bus ("utcEventBus" of the data
 * context) as changed as a whole.
 */
public class TaxCalcDataHandler extends TaxResultWriter implements TaxDataContext {

	@Override
	protected void process(ProcessingContext ctx, DataContext dataContext, SourceInfo sourceInfo) {
		// Only existing records are calculated.
		if (!dataContext.isScopeAvailable()) {
			return;
		}
		new TaxPayerData(this, dataContext).fireRecalculation();
	}

	@Override
	protected ParameterDescriptor findDescriptor(String path) throws IllegalArgumentException {
		try {
			return FieldKeys.fromName(path);
		} catch (IllegalArgumentException e) {
			return super.findDescriptor(path);
		}
	}

	@Override
	public Boolean getBooleanValue(DataContext context, ParameterDescriptor parameter) {
		return countOf(parameter) > 0 ? readBoolean(context, parameter) : null;
	}

	@Override
	public String getStringValue(DataContext context, ParameterDescriptor parameter) {
		return countOf(parameter) > 0 ? readString(context, parameter) : null;
	}

	@Override
	public Date getDateValue(DataContext context, ParameterDescriptor parameter) {
		return countOf(parameter) > 0 ? readDate(context, parameter) : null;
	}

	@Override
	public BigDecimal getDecimalValue(DataContext context, ParameterDescriptor parameter) {
		return countOf(parameter) > 0 ? readDecimal(context, parameter) : null;
	}

	@Override
	public CompositeParameter getCompositeParameter(ParameterDescriptor parameter) {
		return getComposite(parameter);
	}

	@Override
	public ArrayParameter getArrayParameter(ParameterDescriptor parameter) {
		return getArray(parameter);
	}

	@Override
	public Map<String, IVGemeinde> getMunicipalities(String canton) {
		return super.getMunicipalities(canton);
	}
}
