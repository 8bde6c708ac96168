package unnamed;

/**
 * Shows in a field the value of an entity looked up in the domain model - given, or by its path in
 * dotted form ("personalData.taxPeriodStartDesc" = /personalData/taxPeriodStartDesc, found in the
 * model of the bound entity) - instead of the bound value. Field values go back unchanged. Without
 * the entity the bound value is shown.
 */
public class LookupConverter extends ValueConverter<Object> {

	private final String path;

	private ValueEntity entity;

	public LookupConverter(ValueEntity entity) {
		this.entity = entity;
		this.path = null;
	}

	public LookupConverter(String dottedPath) {
		this.path = "/" + dottedPath.replace('.', '/');
	}

	@Override
	public Object toFieldValue(Object domainValue, Object parameter, Binding binding, DataContext context) {
		ValueEntity lookup = getEntity(binding);
		return lookup == null ? domainValue : lookup.getValue(context);
	}

	private ValueEntity getEntity(Binding binding) {
		if (entity == null && path != null && binding != null && binding.getEntity() instanceof Entity) {
			Entity found = ((Entity) binding.getEntity()).getModel().findEntity(path);
			if (found instanceof ValueEntity) {
				entity = (ValueEntity) found;
			}
		}
		return entity;
	}
}
