package unnamed;

/**
 * Where a symbol hands its value over to another symbol, as BidirectionalBinding does for the
 * primary keys of a secondary array.
 */
public interface Delegator {

    AbstractSymbolType getTarget();

    boolean updateInScopes(DataContext context, Object newValue, ChangeOrigin origin);

    boolean updateNamed(DataContext context, String name, Object newValue, ChangeOrigin origin);
}
