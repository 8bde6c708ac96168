package unnamed;

/**
 * Something that owns expressions: it names itself in messages and gives the scope entity its
 * relative paths start from.
 */
public interface Exportable {

    String getIdentification();

    ScopeEntity getScopeHolder();
}
