package unnamed;

/**
 * What the entities of an open domain model share: the model, the expression parser, the
 * functions and processor builders, and the values the modules registered (looked up by key).
 */
public class DomainContext {

    private final DomainModel model;
    private final DomainRegistry registry;
    private final ExpressionParser parser;

    public DomainContext(DomainModel model, DomainRegistry registry) {
        this.model = model;
        this.registry = registry;
        this.parser = new ExpressionParser(this);
    }

    public DomainModel getModel() {
        return model;
    }

    /**
     * The model as source of load-mode changes (importing, upgrading).
     */
    public DomainModel getDataModel() {
        return model;
    }

    public ExpressionParser getExpressionParser() {
        return parser;
    }

    public ExpressionParser getParser() {
        return parser;
    }

    public BuilderFactory getBuilderFactory() {
        return registry.getBuilderFactory();
    }

    public ClassRegistry getClassRegistry() {
        return registry.getClassRegistry();
    }

    /**
     * The value a module registered under the key, or null.
     */
    public Object get(String key) {
        return registry.get(key);
    }

    public Object lookup(String key) {
        return get(key);
    }

    public Object getValue(String key) {
        return get(key);
    }

    public Object getAttribute(String key) {
        return get(key);
    }
}
