/*
 * Unit whose value can be read as a double, as UnitSumUpdater requires.
 */
package unnamed;

public interface NumericUnit extends Unit {
	double getValue();
}
