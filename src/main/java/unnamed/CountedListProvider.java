/*
 * Boolean provider that also supplies a count, a required flag and a value list evaluated per
 * context.
 */
package unnamed;

public interface CountedListProvider extends BooleanProvider {
    int getCount();
    NamedValueList evaluateList(DataContext context);
    boolean isRequired();
}
