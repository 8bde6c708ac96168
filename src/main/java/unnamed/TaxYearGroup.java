package unnamed;

/**
 * One entry of the former partners' list (ExPartnerList): the basis, period, dates, status and
 * flag of a tax year shared with a former partner. Its updater flag follows whether any of them is
 * set (BlockSyncUpdater).
 */
public final class TaxYearGroup extends BlockBase implements BlockEntry {

	public final DoubleUnit basis = newDoubleUnit("Basis");
	public final StringUnit period = newStringUnit("Periode");
	public final LocalDateUnit dates = newLocalDateUnit("Datum");
	public final StringUnit status = newStringUnit("Status");
	public final BooleanUnit flag = newBooleanUnit("Flag");
	public final BooleanUnit updater = newBooleanUnit("Updater");

	private int index;

	@Override
	public void setIndex(int index) {
		this.index = index;
		setName("Expartner" + index);
	}

	public int getIndex() {
		return index;
	}

	@Override
	protected void onRefresh() {
		new BlockSyncUpdater(this);
	}
}
