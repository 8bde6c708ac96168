/*
 * Owns one binding document built for a domain model, and turns domain paths into scope ids,
 * domain references and value or array handles. The document can be created empty, loaded through
 * a document loader with an optional upgrade loop, or copied into a new session by writing it to
 * bytes and reading it back. Each time the model is replaced, the cached root context is dropped
 * and then rebuilt on demand from the new document's root scope. Properties put on the session are
 * held by every context it creates.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DataSessionImpl implements DataSession {
    private static final Logger LOG = Logger.getLogger(DataSessionImpl.class.getName());
    private final DomainModel domainModel;
    /**
     * Replaced, never changed in place, by resetModel, both loadModel methods and the copy
     * constructor; it is null until one of them runs.
     */
    private BindingDocument dataModel;

    /**
     * Passed by reference to every context created, so later putProperty calls are seen through
     * existing contexts.
     */
    private final Map<String, Object> properties;
    /**
     * Cached root context, set back to null whenever dataModel is replaced.
     */
    private DataContext rootContext;

    public DataSessionImpl(DomainRegistry repository, String id, boolean enableJavascript) throws RepositoryException {
        this.domainModel = repository.openDomainModel(id, enableJavascript);
        properties = new HashMap<String, Object>();
    }

    /**
     * Copy constructor: the property entries go into a new map, so later puts on either session
     * stay separate, while the domain model object is shared.
     */
    private DataSessionImpl(DataSessionImpl source) {
        domainModel = source.getDomainModel();
        properties = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : source.properties.entrySet()) {
            properties.put(entry.getKey(), entry.getValue());
        }
        // An empty builder is put in place first; copyModelTo then loads the serialized source
        // model into this session and logs any failure itself.
        dataModel = new ModelBuilder();
        source.copyModelTo(this);
    }

    public DataSessionImpl duplicate() {
        return new DataSessionImpl(this);
    }

    @Override
    public DomainModel getDomainModel() {
        return domainModel;
    }

    /**
     * Creates a new instance of the model.
     */
    @Override
    public void resetModel() {
        // The new builder and the cleared cache must be in place before createRootContext reads
        // the root scope that initialize works on.
        this.dataModel = new ModelBuilder();
        rootContext = null;
        domainModel.initialize(createRootContext());
    }

    /**
     * Loads an instance of the model.
     * 
     * @throws UpgradeException if the upgrade does not succeed.
     */
    @Override
    public void loadModel(final DocumentLoader loader, final ModelUpgrader upgrader) throws LoadException,
            UpgradeException, IOException {
        // An UpgradeException from the loader or finishLoad starts the upgrade path. IOException
        // is logged and passed on to the caller.
        try {
            // Clearing rootContext makes getRootContext rebuild it against the new document.
            dataModel = new ModelBuilder();
            rootContext = null;
            // The builder is cast to DocumentReader, so the loader fills the builder directly.
            loader.load((DocumentReader) dataModel);
            dataModel.setLocation(domainModel.getId());
            // createRootContext builds a context that is not cached, so rootContext stays null
            // until getRootContext is called.
            domainModel.finishLoad(createRootContext());
        } catch (final UpgradeException up) {
            // Try to upgrade the data model if an upgrader is given.
            if (upgrader != null) {
                // Runs the upgrader once per step while the domain model supports the current
                // version, and each step must change the version or an UpgradeException ends the
                // loop. Example: if versions 3 and 4 are supported and each call adds one, the
                // steps go from 3 to 4 and from 4 to 5, and the loop exits at 5.
                while (getDomainModel().supportsVersion(this.getDataModel().getVersion())) {
                    final long previousVersion = this.getDataModel().getVersion();
                    try {
                        upgrader.upgrade(this);
                    } catch (final UpgradeException e) {
                        // Upgrade failures pass straight to the caller; any other throwable is
                        // only logged, and the version check below then decides whether to go on.
                        throw e;
                    } catch (final Throwable thr) {
                        LOG.log(Level.SEVERE, "Unhandled exception in upgrader", thr);
                    }
                    final long nextVersion = this.getDataModel().getVersion();
                    if (nextVersion == previousVersion) {
                        throw new UpgradeException("Upgrader failed to change level.");
                    }
                }
                domainModel.finishLoad(createRootContext());
            } else {
                // Without an upgrader, the original exception is rethrown unchanged.
                throw up;
            }
        } catch (final IOException e) {
            LOG.log(Level.SEVERE, "Unexpected", e);
            throw e;
        }
    }

    /**
     * Loads an instance of the model without performing an upgrade if necessary.
     */
    @Override
    public void loadModel(final DocumentLoader loader) {
        // The same loading steps as above but without finishLoad or any upgrade; an IOException is
        // logged and not passed on, and the new builder keeps whatever the loader had read.
        try {
            dataModel = new ModelBuilder();
            rootContext = null;
            loader.load((DocumentReader) dataModel);
            dataModel.setLocation(domainModel.getId());
        } catch (final IOException e) {
            LOG.log(Level.SEVERE, "Unexpected", e);
        }
    }

    @Override
    public BindingDocument getDataModel() {
        return dataModel;
    }

    /**
     * Resolves an scope id relative to the root scope.
     * 
     * @param relativeDomainPath the relative domain path
     * @return the resolved scopeId or null if not found.
     */
    @Override
    public ElementScope resolveScopeId(final String relativeDomainPath) {
        return resolveScopeId(dataModel.getRootScope(), relativeDomainPath);
    }

    @Override
    public ElementScope resolveScopeId(final ElementScope localScopeId, final String globalDomainPath) {
        // The path is looked up globally; an unknown path returns null and does not throw.
        final Entity entity = domainModel.findEntity(globalDomainPath);
        if (entity != null) {
            try {
                // Element paths use the element-specific adjustment when the entity is an
                // ElementEntity; otherwise a severe log is written and the generic adjustment
                // below is used.
                if (domainModel.isElementPath(globalDomainPath)) {
                    if (entity instanceof ElementEntity) {
                        return ((ElementEntity) entity).adjustElementScopeId(localScopeId);
                    } else {
                        LOG.severe("Global domain path does not lead to parent entity: " + globalDomainPath);
                    }
                }
                return entity.adjustScopeId(localScopeId);
            } catch (final IllegalArgumentException e) {
                // log then propagate to fail.
                LOG.log(Level.SEVERE, "Global domain path " + globalDomainPath + " for limiting scope id "
                        + localScopeId, e);
                throw e;
            }
        } else {
            return null;
        }
    }

    @Override
    public DataContext createContext(final ElementScope scopeId) {
        // Each context created here starts a new family with its own tracker, shields and task
        // queue, and shares only the document and the properties.
        return new DataContextImpl(dataModel, scopeId, properties);
    }

    @Override
    public DataContext createRootContext() {
        return createContext(dataModel.getRootScope());
    }

    @Override
    public DataContext getRootContext() {
        // Created once per model and cached; replacing the model drops the cached context.
        if (rootContext == null) {
            rootContext = createRootContext();
        }
        return rootContext;
    }

    @Override
    public void resetRootContext() {
        // Only clears the recorded changes of the cached root context and does not create one if
        // none exists; derived contexts share its tracker, so their changes are cleared too.
        if (rootContext != null) {
            rootContext.resetChanges();
        }
    }

    @Override
    public DomainReference resolveRelativeReference(final ArrayHandle parent, final ElementScope elementScopeId,
            final String domainPath) {
        Entity entity;
        // Global paths resolve against the domain model whatever the parent is; relative paths
        // need the parent array's entity and give null without one.
        if (domainModel.isGlobalPath(domainPath)) {
            entity = domainModel.findEntity(domainPath);
        } else {
            if (parent != null) {
                final ArrayEntity arrayEntity = parent.getArrayEntity();
                entity = arrayEntity.findEntity(domainPath);
            } else {
                LOG.log(Level.SEVERE, "Must provide a parent entity for relative domain path: " + domainPath + ", "
                        + elementScopeId);
                entity = null;
            }
        }

        if (entity != null) {
            try {
                // The entity adjusts the given scope to the one it lives in, and the binding is
                // then looked up for that scope and the entity id.
                ElementScope scopeId = entity.adjustScopeId(elementScopeId);
                BindingContext dataId = dataModel.getBinding(scopeId, entity.getId());
                return new DomainReferenceImpl(dataId, entity.getPath());
            } catch (final IllegalArgumentException e) {
                // log then propagate to fail.
                LOG.log(Level.SEVERE, "Descendant domain path " + domainPath + " from " + elementScopeId, e);
                throw e;
            }
        } else {
            return null;
        }
    }

    @Override
    public DomainReference resolveReference(final String globalDomainPath) throws IllegalArgumentException {
        // Works like the relative variant, but always starts from the document's root scope.
        final Entity entity = domainModel.findEntity(globalDomainPath);
        if (entity != null) {
            try {
                final ElementScope scopeId = entity.adjustScopeId(dataModel.getRootScope());
                BindingContext dataId = dataModel.getBinding(scopeId, entity.getId());
                return new DomainReferenceImpl(dataId, entity.getPath());
            } catch (final IllegalArgumentException e) {
                // log then propagate to fail.
                LOG.log(Level.SEVERE, "Global domain path " + globalDomainPath, e);
                throw e;
            }
        } else {
            return null;
        }
    }

    @Override
    public ArrayHandle resolveArrayHandle(final DomainReference id) {
        try {
            // A null reference, which arrayAt passes on when a path matches no entity, raises a
            // NullPointerException that the catch below turns into a logged null.
            Entity entity = domainModel.findEntity(id.getPath());
            if (entity == null) {
                return null;
            }
            // Only array entities give a handle; the handle keeps the reference's scope and builds
            // its context on first use.
            if (entity.isArrayEntity()) {
                return new ArrayHandleImpl(this, (ArrayEntity) entity, id.getScopeId());
            } else {
                LOG.severe("Not an array entity: " + id);
                return null;
            }
        } catch (final NullPointerException e) {
            LOG.severe("Called with null id");
            return null;
        }
    }

    @Override
    public ValueHandle resolveValueHandle(final DomainReference id) {
        try {
            // Mirrors resolveArrayHandle for value entities.
            Entity entity = domainModel.findEntity(id.getPath());
            if (entity == null) {
                return null;
            }
            if (entity.isValueEntity()) {
                return new ValueHandleImpl(this, (ValueEntity) entity, id.getScopeId());
            } else {
                LOG.severe("Not a value entity: " + id);
                return null;
            }
        } catch (final NullPointerException e) {
            LOG.severe("Called with null id");
            return null;
        }
    }

    @Override
    public StringPropertyBag getMetadata() {
        return dataModel.getMetadata();
    }

    @Override
    public void putProperty(final String key, final Object value) {
        // Seen at once through existing contexts, since they hold this same map.
        properties.put(key, value);
    }

    /**
     * Serializes the model into memory with its location and version, then loads those bytes into
     * the other session without an upgrader. It returns true only when both steps succeed and logs
     * failures rather than throwing.
     */
    private boolean copyModelTo(final DataSessionImpl other) {
        boolean result = false;
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            final ModelWriter writer = new ModelWriter(stream, getDataModel().getLocation(), getDataModel()
                    .getVersion());
            try {
                getDataModel().accept(writer);
            } finally {
                // finish runs whether or not visiting succeeds.
                writer.finish();
            }
            final byte[] byteArray = stream.toByteArray();
            // With a null upgrader, an UpgradeException from the load is rethrown and ends up in
            // the catch below.
            other.loadModel(new StreamDocumentLoader(new ByteArrayInputStream(byteArray)), null);
            result = true;
        } catch (final LoadException e) {
            LOG.log(Level.WARNING, "unexpected", e);
        } catch (final UpgradeException e) {
            LOG.log(Level.WARNING, "unexpected", e);
        } catch (final IOException e) {
            LOG.log(Level.WARNING, "unexpected", e);
        }
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The clone is built by the copy constructor, not by the platform's field-by-field copy.
        return duplicate();
    }

    @Override
    public DataSession copy() {
        return duplicate();
    }
}
