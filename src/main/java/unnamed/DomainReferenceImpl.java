/*
 * Immutable pair of a binding context and a domain path, both required to be non-null, with
 * equality and hashing over both.
 */
package unnamed;

import java.util.logging.Logger;

public class DomainReferenceImpl implements DomainReference {
    private static final Logger LOG = Logger.getLogger(DomainReferenceImpl.class.getName());
    private final String path;
    /**
     * Holds a BindingContext; getScopeId exposes only its scope, while equality and hashing use
     * the whole binding.
     */
    private final BindingContext scopeId;

    public DomainReferenceImpl(final BindingContext id, final String path) {
        if (id == null) {
            throw new IllegalArgumentException(path + ": scopeId must not be null.");
        }
        if (path == null) {
            throw new IllegalArgumentException(String.valueOf(id) + ": domainPath must not be null.");
        }
        scopeId = id;
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public ElementScope getScopeId() {
        return scopeId.getScope();
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }

        if (other instanceof DomainReferenceImpl) {
            final DomainReferenceImpl that = (DomainReferenceImpl) other;
            return scopeId.equals(that.scopeId) && path.equals(that.path);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The binding's hash shifted left by 16 bits plus the path's hash; int overflow simply
        // wraps around.
        return (scopeId.hashCode() << 16) + path.hashCode();
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "[dataId=" + scopeId.toString() + ", domainPath=" + path.toString()
                + "]";
    }
}
