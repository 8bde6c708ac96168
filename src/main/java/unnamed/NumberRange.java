package unnamed;

/**
 * The range an amount cell takes: its least and greatest value, NaN where there is no bound.
 */
public interface NumberRange {

	double getMinimum();

	double getMaximum();
}
