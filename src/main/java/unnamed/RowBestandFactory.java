package unnamed;

/**
 * Gives the holding of one securities table row to a dialog that edits it, and takes it back.
 */
public interface RowBestandFactory {

	/** The holding of the row, read from the row; null if the row cannot be read. */
	Holding getRowBestand();

	/** Writes the edited holding back into the row. */
	void setRowBestand(Holding bestand);
}
