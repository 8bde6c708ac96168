/*
 * Supplies a value per data context and tells whether it was calculated or overridden.
 */
package unnamed;

public interface ValueHolder {
    
    Object getValue(DataContext ctx);

    Object getValue(DataContext ctx, String defaultValue);
    
    boolean isCalculated(DataContext ctx);
    
    boolean isOverridden(DataContext ctx);
        
}
