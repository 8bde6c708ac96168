package com.beltavia.reports.jasper.domain.dsp.impl;

/**
 * An element of a report data-source definition: a record, a group or an entry (each a
 * ReportNode).
 */
public interface INode {
}
