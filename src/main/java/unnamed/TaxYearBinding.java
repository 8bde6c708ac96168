package unnamed;

import java.math.BigDecimal;

/**
 * Shows the declaration's tax year in a field: the value of /personalData/taxYear of the domain
 * model, or the program's tax year where the model holds none.
 */
public class TaxYearBinding extends ValueConverter<Object> {

	private final DataSession session;

	public TaxYearBinding(DataSession session) {
		this.session = session;
	}

	@Override
	public Object toFieldValue(Object domainValue, Object parameter, Binding binding, DataContext context) {
		Entity entity = session.getDomainModel() == null ? null : session.getDomainModel().findEntity("/personalData/taxYear");
		Object year = entity instanceof ValueEntity && context != null ? ((ValueEntity) entity).getValue(context) : null;
		return year != null ? year : BigDecimal.valueOf(AppContext.getInstance().getTaxYear());
	}
}
