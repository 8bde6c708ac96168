package unnamed;

/**
 * A change of the elements of an array or structure, recorded for the bindings: an element
 * inserted before, moved before or removed at an index, or its state changed.
 */
public class ScopeEvent {

    private final ElementScope scope;
    private final ChangeKind kind;
    private final int index;
    private final int fromIndex;

    public ScopeEvent(ElementScope scope, ChangeKind kind, int index) {
        this(scope, kind, index, -1);
    }

    /**
     * @param fromIndex the old index of a moved element
     */
    public ScopeEvent(ElementScope scope, ChangeKind kind, int index, int fromIndex) {
        this.scope = scope;
        this.kind = kind;
        this.index = index;
        this.fromIndex = fromIndex;
    }

    public ChangeKind getKind() {
        return kind;
    }

    /**
     * The element scope the change is about.
     */
    public ElementScope getScope() {
        return scope;
    }

    public int getIndex() {
        return index;
    }

    public int getFromIndex() {
        return fromIndex;
    }

    /**
     * What the event is about, to tell similar events apart: the element scope.
     */
    public Object getData() {
        return scope;
    }

    @Override
    public String toString() {
        return "ScopeEvent[" + kind + " " + scope + " at " + index + (fromIndex >= 0 ? " from " + fromIndex : "") + "]";
    }
}
