package com.beltavia.external.pdf;

import java.io.File;
import java.io.IOException;

/**
 * A PDF document that was read: its pages, and a copy without its security where the document
 * allows it.
 */
public interface IPrintPdfWrapper {

	PdfPages getPageable();

	/**
	 * Writes a copy of the document without encryption and permissions to a temporary file.
	 * Returns null when the document has none or when they cannot be removed.
	 */
	File removePdfSecurity() throws IOException;

	void dispose();
}
