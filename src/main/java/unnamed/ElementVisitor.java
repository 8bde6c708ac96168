package unnamed;

/**
 * Visited by a data store for an element it shows: may add options (such as the entries of a
 * combo box) to the element's report data, taken from the domain value in its scope.
 */
public interface ElementVisitor {

    ReportNodeData appendOptions(ReportNodeData reportNodeData, Column column, ValueEntity element, DataContext scope);
}
