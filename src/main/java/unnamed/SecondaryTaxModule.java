package unnamed;

/**
 * The module whose checkbox tells that the taxpayer is liable to tax only secondarily.
 */
public interface SecondaryTaxModule {

	BooleanCell getSecondaryTaxStatus();
}
