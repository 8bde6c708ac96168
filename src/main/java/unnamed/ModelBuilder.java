/*
 * Keeps a declaration's data in memory as a tree of Scope objects, indexed by id in scopesById,
 * with one Doc per scope in documents holding that scope's named items; a Table item lists, in
 * order, the child scopes that are its rows. A scope id is its parent's id plus "/column[serial]",
 * so findScope can rebuild a scope and its missing ancestors from a saved id, and nextId picks a
 * free serial for a new row. removeScope and reset keep the maps, the children lists and the table
 * rows in step. save and revert copy item values into saved and back, and accept walks properties,
 * metadata, columns and then documents, descending through table rows.
 */
package unnamed;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

/**
 * The data model of a declaration: a tree of element scopes, each with its document of data
 * items. The root scope stands for the whole declaration; an element of a structure or array is
 * a child scope of the scope holding the structure or array, listed in that scope's table of the
 * same name. A scope knows its depth (root 0), so an entity can find the element it belongs to in
 * any deeper scope (getChildAt, hasChild).
 * <p>
 * The flags of a data item serve the domain entities: required = active, read-only = enabled,
 * enabled = calculated, visible = overridden, selected = default applies. A document's valid flag
 * is the active state of its element, its dirty flag the enabled state.
 */
public class ModelBuilder implements DocumentReader {

    /**
     * Keyed by scope identity, as Scope does not override equals; a scope made by findScope has no
     * entry until getChildDocument is called for it.
     */
    private final Map<ElementScope, Doc> documents = new HashMap<ElementScope, Doc>();
    /**
     * Every Scope puts itself here in its constructor under its id, so an id found here is taken
     * and nextId skips it.
     */
    private final Map<String, Scope> scopesById = new HashMap<String, Scope>();
    /**
     * The root has id "" and depth 0; its initializer runs the Scope constructor, which writes to
     * scopesById, so that map has to be declared above this line.
     */
    private final Scope rootScope = new Scope(this, null, null, "");
    /**
     * Replaced as a whole by setProperties; getProperties hands out this live map, not a copy.
     */
    private Map<String, String> properties = new LinkedHashMap<String, String>();
    private final Bag metadata = new Bag();
    private final Columns columns = new Columns();
    private int version;
    /**
     * Read by each new Doc, which starts read-only when this is false.
     */
    private boolean editable = true;
    private String location;
    private LoadMode loadMode = LoadMode.NORMAL;
    /**
     * Filled by save and read by revert; holds the same value objects the items had, not copies.
     */
    private final Map<BindingContext, Object> saved = new HashMap<BindingContext, Object>();

    /**
     * reset registers the root and gives it its document, so right after construction
     * getDocument(getRootScope()) is not null.
     */
    public ModelBuilder() {
        reset();
    }

    @Override
    public BindingContext getBinding(ElementScope scope, String key) {
        // A fresh key each time; keys are equal by scope identity and name, so two calls for the
        // same item work as one map key.
        return new Key(scope, key);
    }

    @Override
    public ScopeDocument getDocument(ElementScope scope) {
        // Null for a scope without a document; unlike getChildDocument this never creates one.
        return documents.get(scope);
    }

    @Override
    public boolean contains(ElementScope scope) {
        return documents.containsKey(scope);
    }

    /**
     * The document of the scope, created (active and enabled) when the scope has none yet.
     */
    @Override
    public ScopeDocument getChildDocument(ElementScope scope) {
        Doc document = documents.get(scope);
        if (document == null) {
            document = new Doc((Scope) scope);
            documents.put(scope, document);
        }
        return document;
    }

    /**
     * Drops the scope with its documents and all its descendants, and its rows in the tables that
     * list it.
     */
    @Override
    public void removeScope(ElementScope scope) {
        // Looping over a copy lets each recursive call remove its child from this scope's children
        // list without disturbing the loop; descendants are removed first, depth first.
        for (ElementScope child : new ArrayList<ElementScope>(scope.getChildren())) {
            removeScope(child);
        }
        documents.remove(scope);
        scopesById.remove(scope.toString());
        // Every table of every remaining document drops the scope from its rows, so no table still
        // lists a removed element; the cost grows with documents times items.
        for (Doc document : documents.values()) {
            for (Node node : document.nodes.values()) {
                if (node instanceof Table) {
                    ((Table) node).rows.remove(scope);
                }
            }
        }
        // The root has no parent, so for it only the maps and tables are cleared.
        Scope parent = (Scope) scope.getParent();
        if (parent != null) {
            parent.children.remove(scope);
        }
    }

    @Override
    public void reset() {
        // Only the tree and the documents are cleared; properties, metadata, columns, version,
        // location, load mode and saved values stay.
        documents.clear();
        scopesById.clear();
        rootScope.children.clear();
        // clear just dropped the root, which registers itself only when constructed, so it is put
        // back by hand.
        scopesById.put(rootScope.toString(), rootScope);
        // The new root document takes its read-only flag from the current editable setting.
        getChildDocument(rootScope);
    }

    /**
     * Remembers the values of all data items, for revert.
     */
    @Override
    public void save() {
        // Values of an earlier save are dropped; table nodes are recorded too, though revert skips
        // them.
        saved.clear();
        for (Map.Entry<ElementScope, Doc> entry : documents.entrySet()) {
            for (Node node : entry.getValue().nodes.values()) {
                saved.put(new Key(entry.getKey(), node.getName()), node.getValue());
            }
        }
    }

    /**
     * Gives the data items that still exist the values they had at the last save.
     */
    @Override
    public void revert() {
        for (Map.Entry<ElementScope, Doc> entry : documents.entrySet()) {
            for (Node node : entry.getValue().nodes.values()) {
                Key key = new Key(entry.getKey(), node.getName());
                // Only items that existed at save time and still exist are set back; items made
                // later keep their values, removed scopes stay removed, and table rows, attributes
                // and flags are left as they are. matches treats BigDecimal 1.0 and 1.00 as equal,
                // so such a value is not replaced.
                if (saved.containsKey(key) && !(node instanceof Table)) {
                    node.matches(saved.get(key));
                }
            }
        }
    }

    @Override
    public ElementScope getRootScope() {
        return rootScope;
    }

    /**
     * Visits the properties, the metadata, the columns, then the documents from the root down.
     */
    @Override
    public void accept(DocumentVisitor saver) throws IOException {
        saver.beginDocument();
        saver.visitProperties(properties);
        saver.visitMetadata(metadata);
        saver.visitColumns(columns);
        // Child documents are reached only through the rows of tables, so a document whose scope
        // no table lists is not visited.
        documents.get(rootScope).accept(saver);
        saver.endDocument();
    }

    @Override
    public Map<String, String> getProperties() {
        return properties;
    }

    @Override
    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public ColumnCollection getColumns() {
        return columns;
    }

    @Override
    public StringPropertyBag getMetadata() {
        return metadata;
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
        // Overrides any read-only flag set per document by updateReadOnlyFlag; documents made
        // later take the new state from their initializer.
        for (Doc document : documents.values()) {
            document.readOnly = !editable;
        }
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public LoadMode getLoadMode() {
        return loadMode;
    }

    @Override
    public boolean changeLoadMode(LoadMode loadMode) {
        // Compared by reference; returns true only when the mode actually changes.
        if (this.loadMode == loadMode) {
            return false;
        }
        this.loadMode = loadMode;
        return true;
    }

    /**
     * The scope of the id (as toString gives it), created with its parents when it doesn't exist
     * yet, so a loader can rebuild the tree from saved ids.
     */
    @Override
    public ElementScope findScope(String id) {
        Scope scope = scopesById.get(id);
        if (scope == null) {
            int slash = id.lastIndexOf('/');
            int bracket = id.lastIndexOf('[');
            // The id must end in "/column[serial]": an id with no slash, or with no bracket after
            // its last slash, is rejected. Example: "/a[0]/b[2]" gives slash 5 and bracket 7, so
            // parent "/a[0]" and column "b"; "/a[0]" in turn gives parent "", the root.
            if (slash < 0 || bracket < slash) {
                throw new IllegalArgumentException("Not a scope id: " + id);
            }
            // Recursion creates any missing ancestor first and ends at the root id "", which reset
            // registers.
            Scope parent = (Scope) findScope(id.substring(0, slash));
            // The constructor links the new scope into its parent's children and into scopesById,
            // but no table lists it and it has no document yet.
            scope = new Scope(this, parent, id.substring(slash + 1, bracket), id);
        }
        return scope;
    }

    private String nextId(Scope parent, String column) {
        int serial = 0;
        String id;
        // Tries serials from 0 upward and takes the first free one, so a serial freed by
        // removeScope is reused. Example: with "/items[0]" and "/items[1]" taken below the root,
        // the result is "/items[2]".
        do {
            id = parent.toString() + "/" + column + "[" + serial++ + "]";
        } while (scopesById.containsKey(id));
        return id;
    }

    /**
     * An element scope: a node of the scope tree.
     */
    private static final class Scope implements ElementScope {
        private final ModelBuilder model;
        private final Scope parent;
        private final String column;
        private final String id;
        private final int depth;
        private final List<ElementScope> children = new ArrayList<ElementScope>();

        Scope(ModelBuilder model, Scope parent, String column, String id) {
            this.model = model;
            this.parent = parent;
            this.column = column;
            this.id = id;
            // Depth counts the steps from the root; getChildAt and hasChild compare levels against
            // it.
            this.depth = parent == null ? 0 : parent.depth + 1;
            if (parent != null) {
                parent.children.add(this);
            }
            // Constructing a scope registers it at once; an existing entry with the same id is
            // replaced.
            model.scopesById.put(id, this);
        }

        @Override
        public ElementScope getParent() {
            return parent;
        }

        @Override
        public List<ElementScope> getChildren() {
            // A snapshot: later changes to the tree don't show in it, and it can't be changed.
            return Collections.unmodifiableList(new ArrayList<ElementScope>(children));
        }

        /**
         * The element of the table of that name at the index, or null.
         */
        @Override
        public ElementScope getChild(String columnId, int elementScopeIndex) {
            Doc document = model.documents.get(this);
            // hasAttribute is checked first because getTable would otherwise create an empty table
            // of that name in the document.
            if (document == null || !document.hasAttribute(columnId)) {
                return null;
            }
            DataTable table = document.getTable(columnId);
            // An index at or past the row count gives null.
            return elementScopeIndex < table.getRowCount() ? table.getScope(elementScopeIndex) : null;
        }

        /**
         * Whether the ancestor (or this scope) at the depth is an element of the table of that
         * name.
         */
        @Override
        public boolean hasChild(String columnId, int level) {
            // Level 0 is excluded since the root has no column. Example: for "/a[0]/b[2]" (depth
            // 2), hasChild("a", 1) and hasChild("b", 2) are true, hasChild("b", 1) and
            // hasChild("b", 3) false.
            return level >= 1 && level <= depth && columnId.equals(((Scope) getChildAt(level)).column);
        }

        /**
         * The ancestor at the depth, this scope at its own depth.
         */
        @Override
        public ElementScope getChildAt(int level) {
            if (level < 0 || level > depth) {
                throw new IllegalArgumentException("No scope at depth " + level + " above " + this);
            }
            Scope scope = this;
            // Walks up one parent per step until the depth matches; at a level equal to this
            // scope's depth no step is taken.
            while (scope.depth > level) {
                scope = scope.parent;
            }
            return scope;
        }

        @Override
        public String toString() {
            // The id is the key in scopesById and the text findScope parses.
            return id;
        }
    }

    /**
     * The key of a data item: its scope and name.
     */
    private static final class Key implements BindingContext {
        private final ElementScope scope;
        private final String name;

        Key(ElementScope scope, String name) {
            this.scope = scope;
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public ElementScope getScope() {
            return scope;
        }

        @Override
        public boolean equals(Object other) {
            // The scope is compared by identity and the name with Objects.equals, so a null name
            // is allowed; hashCode uses the identity hash to match.
            return other instanceof Key && ((Key) other).scope == scope && Objects.equals(((Key) other).name, name);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(scope) * 31 + Objects.hashCode(name);
        }

        @Override
        public String toString() {
            return scope + ":" + name;
        }
    }

    /**
     * The document of one element scope: its data items by name.
     */
    private final class Doc implements ScopeDocument {
        private final Scope scope;
        /**
         * Insertion order is the order in which save, revert and accept go through the items.
         */
        private final Map<String, Node> nodes = new LinkedHashMap<String, Node>();
        /**
         * A new document starts dirty and valid, not loaded, and read-only when the model is not
         * editable.
         */
        private boolean dirty = true;
        private boolean loaded;
        /**
         * Doc is an inner class, so this reads the model's editable flag at the time the document
         * is created.
         */
        private boolean readOnly = !editable;
        private boolean valid = true;

        Doc(Scope scope) {
            this.scope = scope;
        }

        @Override
        public boolean hasAttribute(String name) {
            return nodes.containsKey(name);
        }

        /**
         * The data item of that name, created empty (a table for LIST) when absent.
         */
        @Override
        public DataNode getNode(DataType target, String name) {
            // The requested type only matters when the item is created; an existing item of that
            // name is returned as it is, so a name must keep one type for getTable's cast to hold.
            Node node = nodes.get(name);
            if (node == null) {
                node = target == DataType.LIST ? new Table(scope, name) : new Node(name, target);
                nodes.put(name, node);
            }
            return node;
        }

        @Override
        public DataTable getTable(String name) {
            return (DataTable) getNode(DataType.LIST, name);
        }

        @Override
        public ElementScope getScope() {
            return scope;
        }

        @Override
        public boolean isDirty() {
            return dirty;
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public boolean isReadOnly() {
            return readOnly;
        }

        @Override
        public boolean isValid() {
            return valid;
        }

        /**
         * True when no data item holds a value and no table a row.
         */
        @Override
        public boolean isEmpty() {
            for (Node node : nodes.values()) {
                // A table counts by its rows, any other item by its value; attributes are not
                // looked at.
                if (node instanceof Table ? ((Table) node).getRowCount() > 0 : node.getValue() != null) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Drops the data items that hold nothing, so their entities read their defaults again.
         */
        @Override
        public void refresh() {
            // A plain item stays while it has a value or any attribute; a table stays while it has
            // a row.
            nodes.values().removeIf(node -> node instanceof Table ? ((Table) node).getRowCount() == 0
                    : node.getValue() == null && node.getAttributeNames().isEmpty());
        }

        @Override
        public boolean updateDirty(boolean dirty) {
            boolean changed = this.dirty != dirty;
            this.dirty = dirty;
            return changed;
        }

        @Override
        public boolean updateLoaded(boolean loaded) {
            boolean changed = this.loaded != loaded;
            this.loaded = loaded;
            return changed;
        }

        @Override
        public boolean updateReadOnlyFlag(boolean readOnly) {
            boolean changed = this.readOnly != readOnly;
            this.readOnly = readOnly;
            return changed;
        }

        @Override
        public boolean updateValid(boolean valid) {
            boolean changed = this.valid != valid;
            this.valid = valid;
            return changed;
        }

        @Override
        public void accept(DocumentVisitor saver) throws IOException {
            // visitDocument and endVisit bracket the items, which the visitor gets in insertion
            // order.
            saver.visitDocument(this);
            for (Node node : nodes.values()) {
                node.accept(saver);
            }
            saver.endVisit();
        }

        @Override
        public String toString() {
            return "Document[" + scope + "]";
        }
    }

    /**
     * A data item: a value, named attributes (such as "backing") and the state flags.
     */
    private static class Node implements DataNode {
        private final String name;
        private final DataType type;
        private Object value;
        /**
         * Sorted by name; a TreeMap rejects a null key.
         */
        private final Map<String, Object> attributes = new TreeMap<String, Object>();
        private boolean readOnly;
        private boolean required;
        private boolean visible;
        private boolean enabled;
        private boolean selected;
        /**
         * Backs isLocked.
         */
        private boolean modified;
        private final List<DataNode> children = new ArrayList<DataNode>();

        Node(String name, DataType type) {
            this.name = name;
            this.type = type;
        }

        /**
         * BigDecimals are compared by value, so 1.0 and 1.00 count as the same although equals
         * would tell them apart; other values use Objects.equals, where two nulls are the same.
         */
        private static boolean same(Object a, Object b) {
            if (a instanceof BigDecimal && b instanceof BigDecimal) {
                return ((BigDecimal) a).compareTo((BigDecimal) b) == 0;
            }
            return Objects.equals(a, b);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isReadOnly() {
            return readOnly;
        }

        @Override
        public boolean isRequired() {
            return required;
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public Object getAttribute(String attribute) {
            return attributes.get(attribute);
        }

        @Override
        public Set<String> getAttributeNames() {
            return Collections.unmodifiableSet(new LinkedHashSet<String>(attributes.keySet()));
        }

        @Override
        public boolean updateReadOnly(boolean readOnly) {
            // Each update method stores the flag and returns true only when it differed, so a
            // caller can act on real changes alone.
            boolean changed = this.readOnly != readOnly;
            this.readOnly = readOnly;
            return changed;
        }

        @Override
        public boolean updateRequired(boolean required) {
            boolean changed = this.required != required;
            this.required = required;
            return changed;
        }

        @Override
        public boolean updateVisible(boolean visible) {
            boolean changed = this.visible != visible;
            this.visible = visible;
            return changed;
        }

        @Override
        public boolean updateEnabled(boolean enabled) {
            boolean changed = this.enabled != enabled;
            this.enabled = enabled;
            return changed;
        }

        @Override
        public boolean updateSelected(boolean selected) {
            boolean changed = this.selected != selected;
            this.selected = selected;
            return changed;
        }

        /**
         * Takes the value over; true when it differs from the one held.
         */
        @Override
        public boolean matches(Object object) {
            // No change when the value is the same by same(), so a BigDecimal of another scale
            // leaves the held one in place.
            if (same(value, object)) {
                return false;
            }
            value = object;
            return true;
        }

        @Override
        public boolean setAttribute(String key, Object attributeValue) {
            if (same(attributes.get(key), attributeValue)) {
                return false;
            }
            // A null value removes the attribute, so getAttributeNames never lists one holding
            // null; setting null on an absent attribute returns false.
            if (attributeValue == null) {
                attributes.remove(key);
            } else {
                attributes.put(key, attributeValue);
            }
            return true;
        }

        @Override
        public String getAttributeText(String attribute) {
            // A null attribute name means the item's value.
            Object attributeValue = attribute == null ? value : attributes.get(attribute);
            return attributeValue == null ? null : attributeValue.toString();
        }

        @Override
        public Set<String> getKeys() {
            return getAttributeNames();
        }

        /**
         * Sets the attribute of that name (the value for null) from its text.
         */
        @Override
        public boolean setText(String attribute, String text) {
            // The text is converted into the item's data type by a new DefaultValueConverter; null
            // text clears the value or the attribute.
            Object parsed = text == null ? null : new DefaultValueConverter().format(text, type);
            return attribute == null ? matches(parsed) : setAttribute(attribute, parsed);
        }

        @Override
        public DataType getDataType() {
            return type;
        }

        @Override
        public void accept(DocumentVisitor saver) throws IOException {
            saver.visitLeaf(this);
        }

        @Override
        public void addChild(DataNode node) {
            children.add(node);
        }

        /**
         * Set once the entity has initialized the item, so it isn't initialized twice.
         */
        @Override
        public boolean isLocked() {
            return modified;
        }

        @Override
        public void setModified(boolean modified) {
            this.modified = modified;
        }

        @Override
        public String toString() {
            return name + "=" + value;
        }
    }

    /**
     * The data item of a structure or array: the element scopes it lists, in order.
     */
    private final class Table extends Node implements DataTable {
        /**
         * The scope of the document holding this table, used as the parent when findScope gets no
         * Scope.
         */
        private final Scope owner;
        private final List<ElementScope> rows = new ArrayList<ElementScope>();

        Table(Scope owner, String name) {
            super(name, DataType.LIST);
            this.owner = owner;
        }

        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public boolean containsScope(ElementScope scope) {
            return rows.contains(scope);
        }

        @Override
        public ElementScope getScope(int index) {
            return rows.get(index);
        }

        @Override
        public List<ElementScope> getScopes() {
            return Collections.unmodifiableList(new ArrayList<ElementScope>(rows));
        }

        @Override
        public int indexOfScope(ElementScope scope) {
            return rows.indexOf(scope);
        }

        /**
         * Moves a listed scope to the index.
         */
        @Override
        public boolean setScope(int index, ElementScope child) {
            // The index is checked against the size before the scope is taken out. Example: rows
            // [A, B, C] and setScope(2, A) remove A to give [B, C], then insert at 2 to give [B,
            // C, A]; a scope not listed gives false and no change.
            if (index < 0 || index >= rows.size() || !rows.remove(child)) {
                return false;
            }
            rows.add(index, child);
            return true;
        }

        @Override
        public boolean insertScope(int index, ElementScope child) {
            // Null and already listed scopes are refused; the index may equal the row count, which
            // appends.
            if (child == null || rows.contains(child) || index < 0 || index > rows.size()) {
                return false;
            }
            rows.add(index, child);
            return true;
        }

        /**
         * A new element scope of this table below the given scope, not yet listed.
         */
        @Override
        public ElementScope findScope(ElementScope scope) {
            Scope parent = scope instanceof Scope ? (Scope) scope : owner;
            // The new scope is already in the tree and in scopesById, but the caller still has to
            // list it with insertScope and get its document with getChildDocument.
            return new Scope(ModelBuilder.this, parent, getName(), nextId(parent, getName()));
        }

        @Override
        public void accept(DocumentVisitor saver) throws IOException {
            saver.visitTable(this);
            // Rows are visited in order; a row whose scope has no document is skipped.
            for (ElementScope row : rows) {
                Doc document = documents.get(row);
                if (document != null) {
                    document.accept(saver);
                }
            }
            saver.endVisit();
        }
    }

    private static final class Bag implements StringPropertyBag {
        /**
         * Sorted by name, so property names come out in alphabetical order.
         */
        private final Map<String, String> values = new TreeMap<String, String>();

        @Override
        public Set<String> getPropertyNames() {
            // A read-only view that reflects later setProperty calls.
            return Collections.unmodifiableSet(values.keySet());
        }

        @Override
        public String getProperty(String key) {
            return values.get(key);
        }

        @Override
        public void setProperty(String key, String value) {
            values.put(key, value);
        }
    }

    private static final class Columns implements ColumnCollection {
        private final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();

        @Override
        public ColumnInfo addColumn(final String name, final String title, final int index, final ElementScope scope) {
            // Name, title, index and scope are fixed at creation; bounds and format start null and
            // can be set later.
            ColumnInfo column = new ColumnInfo() {
                private Rectangle2D bounds;
                private String format;

                @Override
                public String getName() {
                    return name;
                }

                @Override
                public String getTitle() {
                    return title;
                }

                @Override
                public int getIndex() {
                    return index;
                }

                @Override
                public ElementScope getScope() {
                    return scope;
                }

                @Override
                public Rectangle2D getBounds() {
                    return bounds;
                }

                @Override
                public void setBounds(Rectangle2D bounds) {
                    this.bounds = bounds;
                }

                @Override
                public String getFormat() {
                    return format;
                }

                @Override
                public void setFormat(String columnClass) {
                    this.format = columnClass;
                }
            };
            // Columns are kept in the order added; a second column of the same name is added
            // beside the first.
            columns.add(column);
            return column;
        }

        @Override
        public Collection<ColumnInfo> getColumns() {
            // A read-only view of the live list.
            return Collections.unmodifiableList(columns);
        }
    }
}
