/*
 * Supplies ValorResultWriter with the processor's current data scope and a parent element. It
 * finds entities by path under that element and maps a scope id onto a target's parent element.
 */
package unnamed;

class ProcessorContext implements ScopeResolver  {
    final KurslisteProcessor processor;
    private final ElementEntity parentElement;
    private final DataContext scope;

    public ProcessorContext(KurslisteProcessor processor, DataContext scope, ElementEntity parentElement) {
        super();
        this.processor = processor;
        this.scope = scope;
        this.parentElement = parentElement;
    }


    @Override
    public DataContext getScope() {
        return scope;
    }

    @Override
    public DataContext adjustScope(DataContext mainScope, Entity target) {
        ElementEntity parent = (ElementEntity) target.getParent();
        return mainScope.forScope(parent.adjustElementScopeId(mainScope.getScopeId()));
    }

    @Override
    public Entity findEntity(String path) {
        return parentElement.findEntity(path);
    }
}
