package unnamed;

import com.beltavia.tax.data.IVGemeinde;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Where the case data of a tax calculation (TaxPayerData, its persons, cantons and municipalities)
 * reads its values: the parameters of the processor that builds it, read in a data context.
 */
public interface TaxDataContext {

	Boolean getBooleanValue(DataContext context, ParameterDescriptor parameter);

	String getStringValue(DataContext context, ParameterDescriptor parameter);

	Date getDateValue(DataContext context, ParameterDescriptor parameter);

	BigDecimal getDecimalValue(DataContext context, ParameterDescriptor parameter);

	CompositeParameter getCompositeParameter(ParameterDescriptor parameter);

	ArrayParameter getArrayParameter(ParameterDescriptor parameter);

	/**
	 * The municipalities of a canton by their code.
	 */
	Map<String, IVGemeinde> getMunicipalities(String canton);
}
