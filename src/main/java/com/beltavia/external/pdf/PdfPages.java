package com.beltavia.external.pdf;

/**
 * The pages of a loaded PDF document.
 */
public interface PdfPages {

	int getNumberOfPages();
}
