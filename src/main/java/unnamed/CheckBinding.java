package unnamed;

/**
 * The tax data of a declaration that the formulas of the calculation depend on: the check boxes of
 * both persons and the income and contribution fields a formula listens to. The declaration creates
 * one set lazily (AbstractTaxCalcModule.refreshSecondary) and disposes it with itself. A field the
 * canton's set does not supply is null; the formulas skip it.
 */
public abstract class CheckBinding {

	private final Object source;

	public CheckBinding(Object source) {
		this.source = source;
	}

	/**
	 * The declaration the fields are read from.
	 */
	public Object getSource() {
		return source;
	}

	public abstract BooleanCell getCheckOne();

	public abstract BooleanCell getCheckTwo();

	public abstract BooleanCell getCheckThree();

	public abstract BooleanCell getCheckFour();

	/**
	 * The payroll field of the payroll-based formulas: the net salary of the taxable person.
	 */
	public BaseField getBaseField() {
		return getNettolohnBaSt();
	}

	public BaseField getNettoEinkommenS() {
		return null;
	}

	public BaseField getNettoEinkommenB() {
		return null;
	}

	public BaseField getNettolohnBaSt() {
		return null;
	}

	public BaseField getNettolohnBaEg() {
		return null;
	}

	public BaseField getNebenerwerbBaSt() {
		return null;
	}

	public BaseField getNebenerwerbBaEg() {
		return null;
	}

	public BaseField getSpecialAmountA() {
		return null;
	}

	public BaseField getSpecialAmountB() {
		return null;
	}

	public BaseField getEinkommenZvaSt() {
		return null;
	}

	public BaseField getEinkommenZvaEg() {
		return null;
	}

	public BaseField getMitarbeitEhegatte() {
		return null;
	}

	public BaseField getSaeulenBeitraege() {
		return null;
	}

	/**
	 * Releases what the set holds; the declaration drops it afterwards.
	 */
	public void dispose() {
	}

	/**
	 * The deduction constants the declaration's limits are worked out with: the federal ones
	 * of the program's tax year (such as the legal maximum of the pillar 3a contributions);
	 * null without tax data for the year.
	 */
	public com.beltavia.tax.data.IModuleConstantsNp getParameters() {
		com.beltavia.tax.data.ITaxRates rates = ModuleDataLoader.getTaxRates();
		return rates == null ? null : rates.getFederalConstantsNp();
	}
}
