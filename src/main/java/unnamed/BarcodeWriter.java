package unnamed;

/**
 * Writes the data a module prints as a barcode.
 */
public interface BarcodeWriter {

	String getData();
}
