package com.beltavia.app.tool;

import java.awt.Component;

import unnamed.PrintSet;
import unnamed.ReceiptDialog;

/**
 * Handles a printout after it was made: asked first whether it takes this print, told whether it
 * writes a PDF and where, then given the print job, and released at the end.
 */
public interface CustomPrintProcessor {

    boolean canProcess(Component parent, PrintSet printSet, boolean taxPayerCopy);

    void setPdfMode(boolean pdfMode);

    /** The folder the processor writes to, with its trailing separator. */
    String getOutputPath();

    void setOutputFile(String path);

    void process(ReceiptDialog printJob) throws Exception;

    void release();
}
