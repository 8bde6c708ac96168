package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A parameter of a processor: an expression the processor reads, described by its descriptor and
 * carrying the options of its format ("key=value" or "key", separated by commas or semicolons).
 * A change of an input parameter's expression runs the processor in the context of the change,
 * with this parameter as the one that changed; the processor decides whether to act at once or
 * to queue itself.
 */
public class ParameterImpl implements Parameter, DependencySpace {

    private final AbstractParameterBuilder builder;
    private final ParameterDescriptor descriptor;
    private final Expression expression;
    private final String format;
    private CompositeParameterImpl composite;
    private int index;

    public ParameterImpl(AbstractParameterBuilder builder, ParameterDescriptor descriptor, Expression expression, String format) {
        this.builder = builder;
        this.descriptor = descriptor;
        this.expression = expression;
        this.format = format;
        ParameterDirection direction = descriptor.getDirection();
        if (expression != null && (direction == ParameterDirection.INPUT || direction == ParameterDirection.BIDI
                || direction == ParameterDirection.BIDI_DIRECT)) {
            expression.getDependencySpace().addDependant(new DependencyListener() {
                @Override
                public void onChange(Object source, DataContext context, SourceInfo info) {
                    ParameterImpl.this.builder.run(new ProcessingContextImpl(context, ParameterImpl.this), context, info);
                }
            });
        }
    }

    protected Expression getExpression() {
        return expression;
    }

    protected String getFormatText() {
        return format;
    }

    void setIndex(int index) {
        this.index = index;
    }

    void setComposite(CompositeParameterImpl composite) {
        this.composite = composite;
    }

    @Override
    public ParameterDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The value the format gives the option, the option's name when it has none, null when the
     * format lacks it.
     */
    @Override
    public String translate(String text) {
        if (format != null) {
            for (String option : format.split("[,;]")) {
                String[] pair = option.trim().split("=", 2);
                if (pair[0].trim().equals(text)) {
                    return pair.length > 1 ? pair[1].trim() : pair[0].trim();
                }
            }
        }
        return null;
    }

    @Override
    public boolean isSupported(String option) {
        return translate(option) != null;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public String getName() {
        return String.valueOf(descriptor);
    }

    /**
     * Whether the parameter holds a value the processor can write.
     */
    @Override
    public boolean isRequired() {
        return asValue() != null;
    }

    @Override
    public ValueParameter asValue() {
        return null;
    }

    @Override
    public CompositeParameter asComposite() {
        return null;
    }

    @Override
    public ArrayParameter asArray() {
        return null;
    }

    @Override
    public CompositeParameter getComposite() {
        return composite;
    }

    /**
     * The context of the scope the referenced entity lives in, seen from the given context; null
     * when there is none.
     */
    @Override
    public DataContext getScope(DataContext parentScope) {
        EntityReference reference = getEntityReference();
        if (reference == null) {
            return parentScope;
        }
        List<ElementScope> scopes = reference.getScopes(parentScope);
        return scopes.isEmpty() ? null : parentScope.forScope(scopes.get(0));
    }

    @Override
    public List<ElementScope> listElements(DataContext context) {
        return Collections.emptyList();
    }

    @Override
    public Object evaluate(DataContext ctx) {
        return expression != null ? expression.evaluate(ctx) : null;
    }

    @Override
    public String toText() {
        return getName() + "=" + (expression != null ? expression.toText() : "");
    }

    @Override
    public boolean isConstant() {
        return expression != null && expression.isConstant();
    }

    @Override
    public EntityReference getEntityReference() {
        return expression != null ? expression.getEntityReference() : null;
    }

    @Override
    public DependencySpace getDependencySpace() {
        return this;
    }

    @Override
    public void addDependant(DependencyListener listener) {
        if (expression != null) {
            expression.getDependencySpace().addDependant(listener);
        }
    }

    @Override
    public void propagate(Object source, DataContext context, SourceInfo change) {
    }

    @Override
    public String toString() {
        return toText();
    }
}
