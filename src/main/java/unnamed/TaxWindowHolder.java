package unnamed;

/**
 * A declaration that keeps the securities (Kursliste) handlers of its tables.
 */
public interface TaxWindowHolder
{
	/**
	 * The securities handlers of the declaration, created on first use.
	 */
	KurslisteHandlers getDataBinder();
}
