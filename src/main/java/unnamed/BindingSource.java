package unnamed;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A binding of a collection (a table or a directory of pages) to the element scopes of an array:
 * it holds the bindings of each element and follows insertions, moves and removals.
 */
public interface BindingSource extends Binding {

    /**
     * Matches the collection and the elements and creates the bindings of every element.
     */
    List<Binding> prepareBindings(DataContext context, ChangeOrigin origin);

    /**
     * Creates the bindings of the element at the index, in the element's context.
     */
    List<Binding> getElementBindings(DataContext context, int index);

    Set<ElementScope> getBindingKeys();

    List<Binding> removeBindingsFor(ElementScope scope);

    boolean hasBindingsFor(ElementScope scope);

    /**
     * An entry was inserted into the domain model before the index: the collection gets one too.
     */
    void refreshAt(int index);

    void removeEntryAt(int index);

    void moveEntry(int from, int to);

    /**
     * The active state of the element at the index changed.
     */
    void onEntryChanged(int index);

    /**
     * The collection object itself.
     */
    Object getValue();

    void setScopeLocale(DataContext context, Locale locale);

    default void ignoreScope(DataContext context) {
    }
}
