package com.beltavia.app.tool;

/**
 * Gives the processor that handles a printout in a way of its own, for instance to pass it on to
 * another program. The main module has one only when such a processor is installed.
 */
public interface ProcessorHandle {

    CustomPrintProcessor createProcessor() throws Exception;
}
