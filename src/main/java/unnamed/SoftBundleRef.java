/*
 * Soft reference to a cached BundleChain that is queued on BundleChain.refQueue once it is
 * cleared.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

/**
 * SoftReference that contains a cache key.
 */
final class SoftBundleRef extends SoftReference<BundleChain> implements CacheKeyHolder {
	
    /**
     * This is the cloned key that cacheBundle stores in the map, so loadChain removes exactly that
     * entry.
     */
    private BundleCacheKey key;
    
    SoftBundleRef( BundleChain b, ReferenceQueue q, BundleCacheKey k ) {
        super(b,q);
        key = k;
    }
    
    @Override
    public BundleCacheKey getKey() {
        return key;
    }
}
