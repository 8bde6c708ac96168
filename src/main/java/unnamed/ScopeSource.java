/*
 * Supplies the element scopes created and removed in a data context.
 */
package unnamed;

import java.util.List;

public interface ScopeSource {
    
    List<ElementScope> getCreatedScopes(DataContext dataContext);
    
    List<ElementScope> getRemovedScopes(DataContext dataContext);
    
}
