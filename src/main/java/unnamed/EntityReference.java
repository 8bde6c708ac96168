package unnamed;

import java.util.List;

/**
 * <p>
 * Entitásra való referencia fenntartási, és kiértékelési API.
 */
public interface EntityReference extends Expression {

    /**
     * Hivatkozott modell entitására pointer
     */
    DomainEntity getEntity();

    /**
     * Being an Expression, a reference can serve as a function parameter; ConditionalFunction
     * casts parameters to this type.
     */
    boolean isScalar();

    List<ElementScope> getScopes(DataContext ctx) ;

    List<ElementScope> getCreatedScopes(DataContext ctx) ; 
        
    List<ElementScope> getScopes(DataContext ctx, boolean allowNull);

    /**
     * The scopes the referenced entity lives in, seen from a context of the referring side.
     */
    List<ElementScope> evalReferencedScopeIds(DataContext ctx);

    /**
     * The scopes of the referring side that see the referenced entity in the given context.
     */
    List<ElementScope> evalReferencingScopeIds(DataContext ctx);
}
