package com.beltavia.app.tool;

/** Whether and how a print may go ahead after the checks before printing. */
public enum PrintDecision {
    Print,
    PrintWithWatermark,
    DoNotPrint
}
