package unnamed;

/**
 * The hash is cached, and any change to name, path or loader must recompute it. Otherwise a key
 * stored in the map can no longer be found. failure plays no part in equality.
 */
final class BundleCacheKey implements Cloneable {
    private String name;
    private String path;
    private WeakLoaderRef loaderRef;
    private Throwable failure;
    private int hash;
    
    BundleCacheKey( String baseName, String module, ClassLoader loader ) {
        // A null name is stored as "" and a null path as "/", and the getters map them back. A
        // null name and "" are therefore the same key.
        name = (baseName != null ? baseName : "");
        path = (module != null ? module : "/");
        
        if (loader == null) {
            loaderRef = null;
        }
        else {
            // Weak so the cache does not keep the loader alive. When it is cleared on the shared
            // queue, the entry is evicted.
            loaderRef = new WeakLoaderRef(loader, BundleChain.refQueue, this); 
        }
        computeHash();
    }
    
    String getName() {
        return (name.length() > 0 ? name : null);
    }
    
    String getPath() {
        return ("/".equals(path) ? null : path);
    }
    
    BundleCacheKey setPath(String path) {
        if (path == null) {
            path = "/";
        }
        if (!this.path.equals(path)) {
            this.path = path;
            computeHash();
        } // or else hash code is unaffected
        return this;
    }

    ClassLoader getLoader() {
        return (loaderRef != null ? loaderRef.get() : null);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        try {
            BundleCacheKey key = (BundleCacheKey)obj; 
            
            // Once the loader is collected, a key equals only itself through the identity check
            // above. That is still enough for the queue flush to remove it.
            if (hash != key.hash) {
                return false;
            }
            if (!name.equals(key.name)) {
                return false;
            }
            if (!path.equals(key.path)) {
                return false;
            }
            if (loaderRef == null) {
                return key.loaderRef == null;
            }
            /* loaderRef != null */ {
                ClassLoader loader = loaderRef.get();
                return (key.loaderRef != null)           // the other has a loaderRef
                       && (loader != null)               // this has a nonnull loader
                       && (loader == key.loaderRef.get());// the other has the same loader
            }
        } 
        // if key is null or another class which doesnt extend BundleCacheKey we end up here:
        catch (   NullPointerException npe ) { /* do nothing */ }
        catch (   ClassCastException   cce ) { /* do nothing */ }
        return false;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    /**
     * Example: the name "" (hash 0) with path "/" gives 0 << 3 ^ 47 = 47, and no loader adds
     * nothing.
     */
    private void computeHash() {
        // combine the hashes of name (shifted), path and loader
        hash = name.hashCode();
        hash = hash << 3;
        hash ^= path.hashCode();

        ClassLoader loader = getLoader();
        if ( loader!=null ) {
            hash ^= loader.hashCode();
        }
    }

    /**
     * We need this clone to keep a local (an newly allocated copy) of the key.
     * This clone is needed so that the key we insert into the cache-map has
     * its own copy.
     */
    @Override
    public Object clone() {
        try {
            BundleCacheKey clone = (BundleCacheKey) super.clone();
            if (loaderRef != null) {
                // The clone gets its own weak reference that points back to the clone, which is
                // the key stored in the map.
                clone.loaderRef = new WeakLoaderRef(loaderRef.get(), BundleChain.refQueue, clone);
            }
            clone.failure = null;
            return clone;
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    /**
     * Store failure information in this cache key.  If a non-null value is
     * already cached, it will be kept instead of this new value with one
     * exception: a ClassNotFoundException is replaced by any other failure.
     *
     * @param t exception caused by this key
     */
    void recordFailure(final Throwable t) {
        if ( failure == null ) {
            failure = t;
        }
        else if ( failure instanceof ClassNotFoundException ) {
            failure = t;
        }
    }

    /**
     * Returns a cached exception for this key.  The return value may be null.
     */
    final Throwable getFailure() {
        return failure;
    }

    @Override
    public String toString() {
        return "CacheKey["+name+", mod="+path+", ldr="+getLoader()+"]";
    }
}
