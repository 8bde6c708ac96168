package unnamed;

/**
 * The attribute of an amount cell: its range and how what is entered is rounded (a
 * NumberRoundingMode code).
 */
public class RoundingCell implements NumberRange {

	private double minimum = Double.NaN;
	private double maximum = Double.NaN;
	private int roundingMode = NumberRoundingMode.NOT_ROUND.getCode();

	@Override
	public double getMinimum() {
		return minimum;
	}

	public void setMinimum(double minimum) {
		this.minimum = minimum;
	}

	@Override
	public double getMaximum() {
		return maximum;
	}

	public void setMaximum(double maximum) {
		this.maximum = maximum;
	}

	public int getRoundingMode() {
		return roundingMode;
	}

	public void setRoundingMode(int roundingMode) {
		this.roundingMode = roundingMode;
	}
}
