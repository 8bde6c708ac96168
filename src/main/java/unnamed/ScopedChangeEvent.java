/*
 * Change descriptor for one scope of a repeating element, giving the kind of change, its origin,
 * the scope id and an index.
 */
package unnamed;

public class ScopedChangeEvent implements SourceInfo {
    private final ScopedChangeKind kind;
    private final ChangeOrigin source;
    private final ElementScope scopeId;
    private final int index;

    public ScopedChangeEvent(ScopedChangeKind kind, ChangeOrigin source, ElementScope scopeId, int index) {
        this.kind = kind;
        this.source = source;
        this.scopeId = scopeId;
        this.index = index;
    }

    public ScopedChangeKind getKind() {
        return kind;
    }

    public ElementScope getScopeId() {
        return scopeId;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getName());
        sb.append("{");
        sb.append(kind);
        sb.append(",").append(source);
        // LIST_CHANGED concerns the whole list, so the scope id and index are left out of its
        // text.
        if (kind != ScopedChangeKind.LIST_CHANGED) {
            sb.append(", scopeId=").append(scopeId);
            sb.append(", index=").append(index);
        }
        sb.append("}");
        return sb.toString();
    }

    @Override
    public ChangeOrigin getSource() {
        return source;
    }

}
