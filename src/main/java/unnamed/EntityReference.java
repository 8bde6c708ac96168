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
    
}
