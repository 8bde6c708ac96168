package unnamed;

import java.io.IOException;

/**
 * A container for a data model.
 */
public interface DataSession {
    DomainModel getDomainModel();

    BindingDocument getDataModel();

    /**
     * Returns null if the path names no entity.
     */
    ElementScope resolveScopeId(String domainPath);

    ElementScope resolveScopeId(ElementScope containerId, String domainPath);

    DataContext createContext(ElementScope scopeId);

    /**
     * Builds a new context on each call, while getRootContext caches one.
     */
    DataContext createRootContext();

    DataContext getRootContext();

    void resetRootContext();

    DomainReference resolveReference(String domainPath);

    /**
     * @param parent the array or null if domainPath is global.
     * @param scopeId the context's scopeId
     * @param domainPath the relative path from root
     * @return a domain reference or null
     */
    DomainReference resolveRelativeReference(ArrayHandle parent, ElementScope scopeId, String domainPath);

    ValueHandle resolveValueHandle(DomainReference reference);

    ArrayHandle resolveArrayHandle(DomainReference reference);

    void resetModel();

    /**
     * The upgrader may be null; a version problem is then passed on as UpgradeException.
     */
    void loadModel(DocumentLoader loader, ModelUpgrader upgrader) throws LoadException, UpgradeException, IOException;

    void loadModel(DocumentLoader loader);

    StringPropertyBag getMetadata();

    void putProperty(String key, Object value);

    DataSession copy();
}
