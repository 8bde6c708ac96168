package unnamed;

/**
 * A declaration that loads part of its data only when it is needed, for instance before a print.
 */
public interface DeferredTaxData {

    void loadDeferred();
}
