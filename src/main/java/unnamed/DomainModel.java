/*
 * Merges domain definitions into one tree of structures keyed by id and acts as the tree's root.
 * Path lookups walk the structure map first, then each structure's own findNode, and the root's
 * single element scope is the data model's root scope. The constructor merges the structures and
 * collects the enumerations, then sets up the hierarchy and hands out the shared DomainContext. A
 * new document goes through initialize and a loaded one through finishLoad; both create any
 * missing scopes for every structure before the per-structure step. Dependants added here are
 * notified through propagate, for example when setLoadMode changes the mode.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.EnumerationType;
import com.beltavia.core.domain.jaxb.EnumerationValueType;
import com.beltavia.core.domain.jaxb.StructureType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * An open domain model: the structures of its definitions, merged by id, below one root whose
 * element scope is the root scope of the data model. Absolute paths start at the root
 * ("/personalData/taxYear"); a path ending with "/" names the element of a structure or array.
 * The enumerations of the definitions are its named lists.
 */
public class DomainModel implements ScopeEntity, ElementEntity, ScopedNode, DependencySpace {

    private static final Logger LOGGER = Logger.getLogger(DomainModel.class.getName());

    private final String id;
    private final int version;
    private final Map<String, StructureType> structures = new LinkedHashMap<String, StructureType>();
    private final Map<String, NamedValueList> lists = new LinkedHashMap<String, NamedValueList>();
    private final Propagator dependants = new Propagator();
    private final DomainContext context;

    /**
     * Builds the model from the definitions, the first one the main one: structures of the same
     * id are merged, the hierarchy set up and every expression parsed.
     */
    public DomainModel(String id, List<DomainDefinition> definitions, DomainRegistry registry) throws MergeException {
        this.id = id;
        // Only the first definition's upgrade level counts; with no definitions the level is 0, so
        // supportsVersion is false for every data version.
        this.version = definitions.isEmpty() ? 0 : definitions.get(0).getUpgradeLevel().intValue();
        for (DomainDefinition definition : definitions) {
            for (StructureType structure : definition.getStructure()) {
                StructureType existing = structures.get(structure.getId());
                // A later structure with an id already seen is merged into the first one, which
                // stays in the map, so definition order decides the merge target.
                if (existing != null) {
                    existing.mergeIn(structure);
                } else {
                    structures.put(structure.getId(), structure);
                }
            }
            for (EnumerationType enumeration : definition.getEnumerationDeclarations()) {
                List<ValueEntry> entries = new ArrayList<ValueEntry>();
                for (EnumerationValueType value : enumeration.getValue()) {
                    entries.add(new SimpleValueEntry(value.getValue()));
                }
                // Enumerations are not merged: a later one with the same id replaces the earlier
                // list.
                lists.put(enumeration.getId(), new ImmutableValueList(enumeration.getId(), entries));
            }
        }
        // The context is created only after every structure is merged. Every structure gets its
        // hierarchy before any gets the context, so the context step sees the complete tree.
        this.context = new DomainContext(this, registry);
        for (StructureType structure : structures.values()) {
            structure.initializeHierarchy(this);
        }
        for (StructureType structure : structures.values()) {
            structure.setDomainContext(context);
        }
    }

    public String getId() {
        return id;
    }

    public DomainContext getDomainContext() {
        return context;
    }

    /**
     * Whether an upgrade can bring data of the given version to this model's level.
     */
    public boolean supportsVersion(long dataVersion) {
        // True means the data is older than the model. With a model level of 5, data at 3 gives
        // true, while data at 5 or 6, or a negative level, gives false.
        return dataVersion >= 0 && dataVersion < version;
    }

    /**
     * Creates the scopes of a new document and initializes every entity.
     */
    public void initialize(DataContext rootContext) {
        // Scopes are created for all structures before any is initialized, so one structure's
        // initialization can reach the scopes of another.
        for (StructureType structure : structures.values()) {
            structure.ensureScopes(rootContext);
        }
        for (StructureType structure : structures.values()) {
            structure.initialize(rootContext);
        }
    }

    /**
     * Completes a loaded document: missing scopes are created, then every entity is upgraded.
     *
     * @throws UpgradeException if the document is of an older level than the model, so an
     *             upgrader must bring it up first
     */
    public void finishLoad(DataContext rootContext) throws UpgradeException {
        // Data below the model's level must be upgraded first; data at or above it, or with a
        // negative level, loads directly.
        if (supportsVersion(rootContext.getDataModel().getVersion())) {
            throw new UpgradeException("Data of level " + rootContext.getDataModel().getVersion() + " needs an upgrade to "
                    + version + " for domain " + id);
        }
        for (StructureType structure : structures.values()) {
            structure.ensureScopes(rootContext);
        }
        for (StructureType structure : structures.values()) {
            structure.upgrade(rootContext);
        }
    }

    /**
     * Switches the load mode of the data model; the functions that watch it re-evaluate.
     */
    public void setLoadMode(DataContext rootContext, LoadMode mode) {
        // Dependants are notified only when changeLoadMode reports an actual change, so setting
        // the same mode again triggers nothing.
        if (rootContext.getDataModel().changeLoadMode(mode)) {
            propagate(this, rootContext, new FlagSet(FlagKind.VALUE, ChangeOrigin.MODEL));
        }
    }

    public boolean isGlobalPath(String path) {
        return path != null && path.startsWith("/");
    }

    public boolean isElementPath(String path) {
        // A lone "/" is the root, not an element path, because the length must exceed 1; "/a/" is
        // an element path.
        return path != null && path.length() > 1 && path.endsWith("/");
    }

    /**
     * The entity at the absolute path, or null.
     */
    @Override
    public Entity findEntity(String path) {
        if (path == null || !path.startsWith("/")) {
            return null;
        }
        // For example, "/personalData/taxYear/" loses its trailing slash, then its leading one,
        // and splits into the segments personalData and taxYear.
        String trimmed = isElementPath(path) ? path.substring(0, path.length() - 1) : path;
        String[] segments = trimmed.substring(1).split("/");
        ScopedNode node = findNode(0, segments);
        // A node that is not an Entity counts as not found.
        return node instanceof Entity ? (Entity) node : null;
    }

    public Entity findEntityByPath(String path) {
        return findEntity(path);
    }

    /**
     * The enumeration declared under the name, or null.
     */
    public NamedValueList findNamedList(String name) {
        NamedValueList list = lists.get(name);
        if (list == null) {
            // A missing enumeration is logged and null is returned, so callers must handle null.
            LOGGER.warning("No enumeration '" + name + "' in domain " + id);
        }
        return list;
    }

    public NamedValueList getNamedValueList(String name) {
        return findNamedList(name);
    }

    public NamedValueList getList(String name) {
        return findNamedList(name);
    }

    public Collection<StructureType> getStructures() {
        return Collections.unmodifiableCollection(structures.values());
    }

    @Override
    public ScopedNode findNode(int level, String[] path) {
        // Once the path is used up, the model itself is the node; callers start at level 0.
        if (level >= path.length) {
            return this;
        }
        ScopedNode node = structures.get(path[level]);
        // The last segment resolves to the structure itself, and an unknown id gives null. Deeper
        // segments are resolved by the structure.
        if (node == null || level + 1 >= path.length) {
            return node;
        }
        return node.findNode(level + 1, path);
    }

    @Override
    public DomainEntity getChild(String childId) {
        return structures.get(childId);
    }

    @Override
    public ElementScope getElementScope(DataContext ctx, int index) {
        // The root has exactly one element, so only index 0 maps to the data model's root scope.
        return index == 0 ? ctx.getDataModel().getRootScope() : null;
    }

    @Override
    public List<ElementScope> getElementScopes(DataContext ctx) {
        return Collections.singletonList(ctx.getDataModel().getRootScope());
    }

    @Override
    public List<ElementScope> collectCreatedScopeIds(DataContext ctx) {
        return getElementScopes(ctx);
    }

    @Override
    public int getElementIndex(DataContext ctx, ElementScope scopeId) {
        // Any scope other than the root scope gives -1.
        return scopeId.equals(ctx.getDataModel().getRootScope()) ? 0 : -1;
    }

    @Override
    public boolean isScopeManager() {
        return true;
    }

    @Override
    public List<ElementScope> evalParentScopeIds(DataContext ctx) {
        return getElementScopes(ctx);
    }

    @Override
    public int getScopeDepth() {
        return 0;
    }

    @Override
    public boolean isElementEmpty(DataContext subCtx, DataContext ctx) {
        return isEmpty(ctx);
    }

    @Override
    public ElementScope adjustElementScopeId(ElementScope scopeId) {
        // Both adjustments step one level down, to the scope's first child.
        return scopeId.getChildAt(0);
    }

    @Override
    public ElementScope adjustScopeId(ElementScope scopeId) {
        return scopeId.getChildAt(0);
    }

    @Override
    public ElementScope verifyScopeId(ElementScope scopeId) {
        return scopeId;
    }

    @Override
    public DomainModel getModel() {
        return this;
    }

    @Override
    public DomainEntity getRoot() {
        return this;
    }

    @Override
    public ScopeEntity getParent() {
        return null;
    }

    /**
     * The root's path is empty, so its children's paths start with "/".
     */
    @Override
    public String getPath() {
        return "";
    }

    @Override
    public Object eval(DataContext ctx) {
        return getElementScopes(ctx);
    }

    @Override
    public Object eval(DataContext ctx, String method) {
        return eval(ctx);
    }

    @Override
    public boolean isEmpty(DataContext ctx) {
        for (StructureType structure : structures.values()) {
            // Structures that are not relevant are ignored. The model is empty when every relevant
            // structure is empty, and also when there are no structures.
            if (structure.isRelevant() && !structure.isEmpty(ctx)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEnabled(DataContext ctx) {
        return true;
    }

    @Override
    public boolean isActive(DataContext ctx) {
        return true;
    }

    @Override
    public boolean isArrayEntity() {
        return false;
    }

    @Override
    public boolean isValueEntity() {
        return false;
    }

    @Override
    public boolean isRelevant() {
        return true;
    }

    @Override
    public void mergeScopes(DataContext targetContext, DataContext sourceContext) {
        for (StructureType structure : structures.values()) {
            structure.mergeScopes(targetContext, sourceContext);
        }
    }

    @Override
    public BooleanProvider getConstraints() {
        return null;
    }

    /**
     * The context is created in the constructor, so nothing is set from outside.
     */
    @Override
    public void setDomainContext(DomainContext domainContext) {
    }

    @Override
    public void updateActive(DataContext ctx) {
    }

    @Override
    public void updateEnabled(DataContext ctx) {
    }

    @Override
    public DependencySpace getDependencySpace() {
        return this;
    }

    @Override
    public void addDependant(DependencyListener listener) {
        dependants.addDependant(listener);
    }

    /**
     * Forwards the change to the listeners added through addDependant.
     */
    @Override
    public void propagate(Object source, DataContext ctx, SourceInfo change) {
        dependants.propagate(source, ctx, change);
    }
}
