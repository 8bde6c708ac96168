package unnamed;

/**
 * A rate of a tax card as the withholding rows read it: the current value of the rate's field.
 */
class RateHolder implements com.beltavia.app.tool.Disposable {

	private BaseField rate;

	RateHolder(BaseField rate) {
		this.rate = rate;
	}

	/** The rate's value; the same object as long as the rate is unchanged. */
	Object getRate() {
		return rate == null ? null : rate.getValue();
	}

	public void dispose() {
		rate = null;
	}
}
