package unnamed;

/**
 * <p>
 * Notifikációkra reagáló kifejezés objektum api.
 */
public interface Expression extends DependencyHolder {
         
    Object evaluate(DataContext ctx);
    
    String toText() ;

    /**
     * AbstractExpression and NullaryFunction return false here unless a subclass overrides it.
     */
    boolean isConstant();

    EntityReference getEntityReference();
        
}
