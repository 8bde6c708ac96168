package unnamed;

/**
 * Collects the tax data of a canton module for the tax metadata; a module's class of this name is
 * found by TaxDataFactory.createDataCollector from the module code.
 */
public interface TaxDataCollector {
}
