/*
 * Lets the loop that drains BundleChain.refQueue find which cache entry each cleared reference
 * belongs to.
 */
package unnamed;

interface CacheKeyHolder {
    BundleCacheKey getKey();
}
