/*
 * Contract for index-based access to the elements of one array entity in a scope: reading nested
 * values or arrays, and inserting and moving elements.
 */
package unnamed;

public interface ArrayHandle extends ScopeHolder {
    ValueHandle valueAt(int index, String domainPath);

    ArrayHandle arrayAt(int index, String domainPath);

    int size();

    boolean isElementEmpty(int index);

    ElementScope elementScopeAt(int index);

    ElementScope insertElement(int index);

    boolean moveElement(int fromIndex, int toIndex);

    ArrayEntity getArrayEntity();
}
