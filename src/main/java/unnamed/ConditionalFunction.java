/*
 * Function base that filters change notifications. An InterfaceChange event goes on only when the
 * subclass filter accepts it, and every other event type always passes to the dependant.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * <p>
 * Olyan függvény, amely csak a szűrőn átmenő interfész változásokat továbbítja.
 */
public abstract class ConditionalFunction extends FunctionBase {
    
    private static final Logger logger = Logger.getLogger(ConditionalFunction.class.getName());

    public ConditionalFunction() {
        super();
    }

    /**
     * A parameter that is not an EntityReference makes the cast throw ClassCastException, while an
     * index out of range yields null.
     */
    protected EntityReference getArgEntity(int index) {
        return (EntityReference)getParam(index);
    }
    
    protected GlobalsStore getArgDefinition(EntityReference entityRef) {
        return (GlobalsStore)entityRef.getEntity();
    }

    protected abstract boolean passesFilter(DataContext ctx, InterfaceChange evt);
    
    @Override
    public void onChange(Object src, DataContext ctx, SourceInfo evt) {
        if (evt instanceof InterfaceChange && !passesFilter(ctx, (InterfaceChange)evt)) {
            return;
        }
        super.onChange(src, ctx, evt);
    }

}
