/*
 * Weak reference to a key's class loader that is queued on BundleChain.refQueue after the loader
 * is collected, so its cache entry is removed.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class WeakLoaderRef extends WeakReference<ClassLoader> implements CacheKeyHolder {
    /**
     * This is the key that owns this reference, and clone gives each copy its own.
     */
    private BundleCacheKey key;
    
    WeakLoaderRef( ClassLoader l, ReferenceQueue q, BundleCacheKey key ) {
        super(l,q);
        this.key = key;
    }
    
    @Override
    public BundleCacheKey getKey() {
        return key;
    }
}
