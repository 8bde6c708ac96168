package unnamed;

/** The calculation of a holding's inventory balance that can correct it: its data and its corrections. */
abstract class InventoryBalanceCalc extends AbstractTaxPeriodCalc implements CorrectionActions {

	protected InventoryBalanceCalc(SecuritiesDialog context, CalcOwner owner) {
		super(context, owner);
	}
}
