package unnamed;

/**
 * A list of pages, one per element of an array.
 */
public interface ElementList {

    int size();

    ValueModule getChildAt(int index);
}
