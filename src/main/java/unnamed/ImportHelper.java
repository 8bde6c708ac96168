package unnamed;

/**
 * Sets a value that a mapping names into the module of its namespace.
 */
public final class ImportHelper {

	private ImportHelper() {
	}

	/**
	 * Sets the mapping's value into the value of its control in the module of the namespace;
	 * source is the form index of that module, -1 for a module of one form.
	 */
	public static void applyMapping(AbstractTaxData taxData, TextUtils mapping, int source, boolean tableRows) {
		if (mapping.isIgnored())
			return;
		String namespace = TextUtils.getNamespace(mapping.getControlId());
		ValueModule module = source == -1 ? taxData.findModuleByNamespace(namespace) : taxData.findModuleByName(namespace, source);
		if (module == null)
			return;
		BaseField value = module.resolveValue(mapping.getControlId(), source, true);
		if (value != null && !(value instanceof TableModel && !tableRows))
			value.setValue(mapping.getValue());
	}
}
