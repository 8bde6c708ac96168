package unnamed;

/**
 * Ties the formulas of a module to the values they compute: a computed value is marked derived,
 * so an import fills it after the values it is computed from.
 */
public final class FormulaBinder {

	private FormulaBinder() {
	}

	public static void bindFormula(AbstractTaxData owner, ValueModule module, BaseField value, FormulaSpec spec) {
		spec.setModule(module);
		value.setDerived(true);
	}

	/** A formula of a module that holds periods computes one value a period: it is not exported. */
	public static void bindFormulaTarget(AbstractTaxData owner, FormulaSpec spec, boolean perPeriod) {
		ValueModule module = spec.getModule();
		if (module == null || spec.isTableCell())
			return;
		BaseField target = module.resolveValue(spec.getKey(), spec.getCategory(), true);
		if (target != null)
			target.setExported(!perPeriod);
	}
}
