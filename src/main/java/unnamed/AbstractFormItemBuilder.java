package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the bindings of one form module against the domain model. Subclasses list their fields
 * with the domain paths in createBindings; each path goes through resolvePath, so the same builder
 * serves another part of the model when its caller hands in a map of path rewrites (regular
 * expression to replacement). The binding mode and converter of each field come from the spec
 * registered with bind, or else from the default spec.
 */
public abstract class AbstractFormItemBuilder implements BindingCreator {
    private static final Logger LOG = Logger.getLogger(AbstractFormItemBuilder.class.getName());

    private final ValueModule module;
    private final DataSession session;
    private final BindingFactory factory;
    private final Map<FieldKey, FieldBindingSpec> specs = new HashMap<FieldKey, FieldBindingSpec>();
    private final Map<FieldKey, FieldKey[]> tableColumns = new HashMap<FieldKey, FieldKey[]>();
    private FieldBindingSpec defaultSpec = FieldBindingSpec.DEFAULT;
    private Binding lastCreated;

    public AbstractFormItemBuilder(ValueModule module, DataSession session, BindingFactory factory) {
        this.module = module;
        this.session = session;
        this.factory = factory;
    }

    /**
     * Creates the bindings of the module under the given context, each domain path rewritten by
     * the given map.
     */
    public abstract List<Binding> createBindings(DataContext context, Map<String, String> paths);

    public List<Binding> bindAll(DataContext context) {
        return createBindings(context, Collections.<String, String>emptyMap());
    }

    public List<Binding> bind(DataContext context) {
        return bindAll(context);
    }

    public List<Binding> build(DataContext context) {
        return bindAll(context);
    }

    public List<Binding> buildBindings(DataContext context) {
        return bindAll(context);
    }

    public List<Binding> map(DataContext context) {
        return bindAll(context);
    }

    public List<Binding> map(DataContext context, Map<String, String> paths) {
        return createBindings(context, paths);
    }

    /**
     * Each row of a bound collection is a page that binds itself.
     */
    @Override
    public List<Binding> createBindings(DataContext context, BindingPage page) {
        return ((Bindable) page).buildBindings(session, factory, context);
    }

    /**
     * Rewrites the path by the first entry of the map whose pattern matches it; the path stays as
     * it is when none does.
     */
    public String resolvePath(String path, Map<String, String> paths) {
        if (paths != null) {
            for (Map.Entry<String, String> entry : paths.entrySet()) {
                Matcher matcher = Pattern.compile(entry.getKey()).matcher(path);
                if (matcher.find()) {
                    return matcher.replaceFirst(Matcher.quoteReplacement(entry.getValue()));
                }
            }
        }
        return path;
    }

    public String mapPath(String path, Map<String, String> paths) {
        return resolvePath(path, paths);
    }

    public String replacePath(String path, Map<String, String> paths) {
        return resolvePath(path, paths);
    }

    public String rewritePath(String path, Map<String, String> paths) {
        return resolvePath(path, paths);
    }

    /**
     * The context of the element scope that the domain path names, relative to the given context;
     * the given context itself when the path names no entity.
     */
    public DataContext resolveContext(DataContext context, String path) {
        ElementScope scope = session.resolveScopeId(context.getScopeId(), path);
        if (scope == null) {
            LOG.warning("No element scope for domain path " + path);
            return context;
        }
        return context.forScope(scope);
    }

    public DataContext scopeFor(DataContext context, String path) {
        return resolveContext(context, path);
    }

    public DataContext subContext(DataContext context, String path) {
        return resolveContext(context, path);
    }

    public DataContext getChildContext(DataContext context, String path) {
        return resolveContext(context, path);
    }

    public DataContext childContext(DataContext context, String path) {
        return resolveContext(context, path);
    }

    public DataContext createContext(DataContext context, String path) {
        return resolveContext(context, path);
    }

    public void bind(FieldKey key, FieldBindingSpec spec) {
        specs.put(key, spec);
    }

    public void add(FieldKey key, FieldBindingSpec spec) {
        bind(key, spec);
    }

    public void addBinding(FieldKey key, FieldBindingSpec spec) {
        bind(key, spec);
    }

    public void setSpec(FieldKey key, FieldBindingSpec spec) {
        bind(key, spec);
    }

    public void setMode(FieldKey key, FieldBindingSpec spec) {
        bind(key, spec);
    }

    public void setDefaultSpec(FieldBindingSpec spec) {
        defaultSpec = spec;
    }

    public void setDefaultMode(FieldBindingSpec spec) {
        setDefaultSpec(spec);
    }

    public void setSpec(FieldBindingSpec spec) {
        setDefaultSpec(spec);
    }

    public void setBindingSpec(FieldBindingSpec spec) {
        setDefaultSpec(spec);
    }

    /**
     * Marks the columns whose own spec applies within the table; the other columns take the
     * table's spec.
     */
    public void addTableColumns(FieldKey table, FieldKey... columns) {
        tableColumns.put(table, columns);
    }

    protected FieldBindingSpec getSpec(FieldKey key) {
        FieldBindingSpec spec = specs.get(key);
        return spec != null ? spec : defaultSpec;
    }

    public Binding createBinding(FieldKey key, DataContext context, String path) {
        FieldBindingSpec spec = getSpec(key);
        lastCreated = factory.createBindingWithValue(module.bindField(key), context, path, spec.getMode(),
                spec.getConverter(), spec.getParameter(), spec.getOptions());
        return lastCreated;
    }

    public Binding bindValue(FieldKey key, DataContext context, String path) {
        return createBinding(key, context, path);
    }

    public Binding bindField(FieldKey key, DataContext context, String path) {
        return createBinding(key, context, path);
    }

    /**
     * Binds a table to a domain array; column i binds the array element's value columns[i] to the
     * field keys[i].
     */
    public Binding createTableBinding(FieldKey table, DataContext context, String path, String[] columns,
            FieldKey[] keys) {
        FieldBindingSpec tableSpec = getSpec(table);
        FieldKey[] own = tableColumns.get(table);
        BindingHandler[] converters = new BindingHandler[columns.length];
        Object[] parameters = new Object[columns.length];
        BindingMode[] modes = new BindingMode[columns.length];
        for (int i = 0; i < columns.length; i++) {
            FieldBindingSpec spec = tableSpec;
            if (own != null && keys != null) {
                for (FieldKey column : own) {
                    if (column == keys[i]) {
                        spec = getSpec(column);
                    }
                }
            }
            converters[i] = spec.getConverter();
            parameters[i] = spec.getParameter();
            modes[i] = spec.getMode();
        }
        lastCreated = factory.createListBinding((TableModel) module.bindField(table), context, path,
                tableSpec.getMode(), tableSpec.getConverter(), tableSpec.getParameter(), columns, converters,
                parameters, modes, keys);
        return lastCreated;
    }

    public Binding bindTable(FieldKey table, DataContext context, String path, String[] columns, FieldKey[] keys) {
        return createTableBinding(table, context, path, columns, keys);
    }

    public Binding createBinding(FieldKey table, DataContext context, String path, String[] columns, FieldKey[] keys) {
        return createTableBinding(table, context, path, columns, keys);
    }

    /**
     * Binds each entry of the node to an element of the domain array; the creator builds the
     * bindings of one entry.
     */
    public Binding createDirectoryBinding(DirectoryNode node, DataContext context, String path,
            BindingCreator creator) {
        lastCreated = factory.createEntityBinding(node, context, path, defaultSpec.getMode(), creator);
        return lastCreated;
    }

    public Binding bindRows(DirectoryNode node, DataContext context, String path, BindingCreator creator) {
        return createDirectoryBinding(node, context, path, creator);
    }

    public Binding bindDirectory(DirectoryNode node, DataContext context, String path, BindingCreator creator) {
        return createDirectoryBinding(node, context, path, creator);
    }

    public Binding bindDynamicForm(DirectoryNode node, DataContext context, String path, BindingCreator creator) {
        return createDirectoryBinding(node, context, path, creator);
    }

    public Binding createBinding(DirectoryNode node, DataContext context, String path, BindingCreator creator) {
        return createDirectoryBinding(node, context, path, creator);
    }

    /**
     * Binds the row pages of a bound table, each page to an element of the domain array: the pages
     * of the directory the table shows (a TableBinding binds the table's own cells itself).
     */
    public Binding createRowBindings(Binding table, DataContext context, String path, BindingCreator creator) {
        Object rows = table.getBoundObject() instanceof DirectoryNode ? table.getBoundObject() : module;
        return createDirectoryBinding((DirectoryNode) rows, context, path, creator);
    }

    public Binding bindTableRows(Binding table, DataContext context, String path, BindingCreator creator) {
        return createRowBindings(table, context, path, creator);
    }

    /**
     * Whether the rows of the field's table have pages to bind: the module is a directory of pages
     * and holds the table.
     */
    public boolean isEnabled(FieldKey key) {
        return module instanceof DirectoryNode && module.hasFieldValue(key);
    }

    public boolean isFieldEnabled(FieldKey key) {
        return isEnabled(key);
    }

    public boolean hasEntries(FieldKey key) {
        return isEnabled(key);
    }

    public boolean hasTable(FieldKey key) {
        return isEnabled(key);
    }

    public boolean hasTableRows(FieldKey key) {
        return isEnabled(key);
    }

    public boolean isDynamicFormActive(FieldKey key) {
        return isEnabled(key);
    }

    public Binding getLastCreated() {
        return lastCreated;
    }

    public Binding lastBinding() {
        return getLastCreated();
    }

    public ValueModule getDirectoryNode() {
        return module;
    }

    public ValueModule getModule() {
        return module;
    }

    public ValueModule getOwner() {
        return module;
    }

    public ValueModule getRoot() {
        return module;
    }

    public ValueModule getRootNode() {
        return module;
    }

    public DataSession getSession() {
        return session;
    }
}
