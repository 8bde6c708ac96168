package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

/**
 * A chain of resource bundles: keys missing in one bundle are looked up in
 * its parent.
 */
public class BundleChain {

    /**------------------------------------------------------------------------------------------
     * Constants
     *------------------------------------------------------------------------------------------*/
    private static final Logger log = Logger.getLogger(BundleChain.class.getName());
    
    /** No name */
    public static final String NO_NAME = null;

    /** Cache of loaded bundle chains. */
    private static final ConcurrentMap<BundleCacheKey, SoftBundleRef> cache =
            new ConcurrentHashMap<BundleCacheKey, SoftBundleRef>(32);

    /** Queue of cleared references whose cache entries are removed. */
    static final ReferenceQueue refQueue = new ReferenceQueue();

    /**------------------------------------------------------------------------------------------
     * Attributes
     *------------------------------------------------------------------------------------------*/
    protected BundleChain parent = null;

    /**
     * Used as the folder and suffix of the bundle name; null means the plain name.
     */
    String variant = null;

    String baseName;
    
    /**
     * False means this link has no bundle of its own, and lookups go straight to the parent.
     */
    private boolean useCache = true;
    
    /**
     * Set by cacheBundle and supplies the class loader to getBundle, so getBundle works only on
     * chains that have been cached.
     */
    private volatile BundleCacheKey cacheKey;

    /*------------------------------------------------------------------------------------------
     * Constructors
     *------------------------------------------------------------------------------------------*/
    protected BundleChain() {
    }

    /*------------------------------------------------------------------------------------------
     * Methods
     *------------------------------------------------------------------------------------------*/
    public boolean containsKey(final String key) {
        // Uses the JVM default locale.
        return containsKey(key, Locale.getDefault());
    }

    /**
     * Checks this bundle and its parents for the given key.
     *
     * @param key the requested resource id
     * @return whether a resource with the specified key exists within this
     * bundle
     * @throws NullPointerException if <code>key</code> is <code>null</code>
     */
    public boolean containsKey(final String key, Locale locale) {
        if (key == null) {
            throw new NullPointerException();
        }
        // 1. check own resources
        if (isUseCache() && getBundle(locale).containsKey(key)) {
            return true;
        }
        // 2. ask parents
        BundleChain parent = this.parent;
        while (parent != null) {
            if (parent.containsKey(key, locale)) {
                return true;
            }
            parent = parent.parent;
        }
        return false;
    }

    /**
     * Returns the string for the given key, searching the parents if this
     * bundle does not contain it.
     */
    public final String getString(String key, Locale loc) {
        return (String)getObject(key, loc);
    }

    /**
     * Returns the object for the given key, searching the parents if this
     * bundle does not contain it.
     *
     * @throws MissingResourceException if no bundle of the chain contains the key
     */
    public final Object getObject(String key, Locale loc) {
        // Walks up the parents until one has the key. The root throws when none does. getString
        // throws ClassCastException for a value that is not a String.
        if(isUseCache()) {
            ResourceBundle bundle = getBundle(loc);
            // If the bundle has no resource for the specified key
            if ( ! bundle.containsKey(key) ) {
                if ( parent != null ) {
                    return parent.getObject(key, loc);
                }
                else {
                    throw new MissingResourceException("Can't find resource for bundle "+getClass().getName()+", key "+key, getClass().getName(), key);
                }
            }
            else {
                return bundle.getObject(key);
            }
        } else {
             if ( parent != null ) {
                return parent.getObject(key, loc);
            }
            else {
                throw new MissingResourceException("Can't find resource for bundle "+getClass().getName()+", key "+key, getClass().getName(), key);
            }            
        }
    }

    public final ResourceBundle getBundle(Locale locale) {
            return loadBundle(locale, cacheKey.getLoader());
    }
    
    final ResourceBundle loadBundle(Locale locale, ClassLoader loader) {
        // The name is prefix + [variant "/"] + baseName + ["_" variant]. Example: with prefix
        // "res/", variant "v1" and baseName "Msg" it is "res/v1/Msg_v1".
        if ( baseName != null ) {
            StringBuilder sb = new StringBuilder(AppConfig.getResourcePrefix());
            if (variant != null) {
                sb.append(variant);
                sb.append("/");
            }
            sb.append(baseName);
            if (variant != null) {
                sb.append("_" + variant);
            }
            if (loader != null) {
                return ResourceBundle.getBundle(sb.toString(),
                        locale, loader, BundleControl.getInstance());
            }
            else {
                return ResourceBundle.getBundle(sb.toString(), locale, BundleControl.getInstance());
            }
        }
        else {
            // Reached for the unnamed link at the end of a chain. createBundle turns off
            // isUseCache on such links, so lookups never call this.
            throw new IllegalArgumentException("Module default bundle has no resource bundles.");
        }
    }

    /**
     * Sets the parent bundle that is searched when a key is missing in this one.
     */
    protected void setParent( BundleChain parent ) {
        this.parent = parent;
    }

    /**
     * Get the instance of this {@link BundleChain} associated with the specified
     * resource name.
     * @see #loadBundle
     */
    public static final BundleChain getBundle( String name ) {
        // The module code becomes the first entry of the chain, and the null loader is shared by
        // every link.
        final AppConfig instance = AppConfig.getInstance();
        final BundleProvider bundleLoader = BundleProvider.getInstance();
        return lookupBundle(name, instance.getModuleCode(), null, bundleLoader);
    }

    /**
     * Lookup the bundle in the cache. Create and cache it if it
     * wasn't found.
     * @param name
     * @param defaultCode
     * @param loader
     * @param bundleLoader
     * @return
     */
    private static BundleChain lookupBundle( String name,
            String defaultCode,
            ClassLoader loader,
            BundleProvider bundleLoader ) {
        // The key's path is the module code, which is also the path of the first chain entry. A
        // chain that has already been built is therefore found without a rebuild.
        if (bundleLoader == null) {
            throw new NullPointerException();
        }

        final BundleCacheKey key = new BundleCacheKey(name, defaultCode, loader);
        BundleChain b = null;

        // check whether an object reference is present and return it, if not return null
        final SoftBundleRef ref = cache.get(key);
        if (ref != null) {
            b = ref.get();
        }

        if (isPresent(b)) {
            return b;
        }
        else {
            // the default bundle is at the end of the List
            final List<String> localeChain = bundleLoader.getLocaleChain(name, defaultCode);
            // Example: a chain of ["m1", "c1", "v1", null]; see BundleProvider.getLocaleChain.
            return loadChain(key, localeChain, 0, bundleLoader);
        }
    }

    private static final BundleChain loadChain(BundleCacheKey key,
            List<String> localeChain,
            int index,
            BundleProvider bundleLoader) {
        // variant of the bundle at this level of the chain
        final String variant = localeChain.get(index);

        // Parents are built first so this link can be attached to them and compared with them.
        BundleChain parent = null;
        if (index != localeChain.size()-1) {
            // load the parents first, down to the end of the chain
            parent = loadChain(key, localeChain, index+1, bundleLoader);
        }

        // flush queue
        Reference<? extends BundleChain> reference = null;
        // Evicts entries whose bundle was reclaimed or whose loader was collected. Both reference
        // types carry their cache key.
        while ((reference = refQueue.poll()) != null) {
            cache.remove(((CacheKeyHolder)reference).getKey());
        }

        // The same key object is reused and changed at every level. cacheBundle stores a copy, so
        // stored keys never change.
        key.setPath(variant);

        // check cache for requested object
        BundleChain b = getCachedBundle(key, bundleLoader);
        if (isPresent(b)) {
            // Let's check whether another thread has changed the parent:
            if (b.parent == parent) {
                return b;
            }
            // Remove the cache entry, but only if it still refers to this bundle.
            SoftBundleRef ref = cache.get(key);
            if ( ref != null && ref.get() == b ) {
                cache.remove(key, ref);
            }
        }

        // The bundle was not found in the cache. Let's create it.
        BundleCacheKey tempKey = (BundleCacheKey) key.clone();
        try {
            b = createBundle(tempKey, bundleLoader);

            // An exception in the provider yields null. This level is then omitted and its child
            // links directly to the parent.
            if (b == null) {
                return parent;
            }
            
            // A parent already set by the provider is kept.
            if ( b.parent == null ) {
                b.setParent(parent);
            }
            b.variant = variant;
            return cacheBundle(key, b, bundleLoader);
        }
        finally {
            if (tempKey.getFailure() instanceof InterruptedException) {
                // We are being interrupted, let's try and restore.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * LinkageError and exceptions are recorded on the key and turned into null. Other errors
     * propagate.
     */
    private static final BundleChain createBundle(BundleCacheKey key, BundleProvider bundleLoader) {
        BundleChain chain = null;
        try {
            chain = bundleLoader.createBundle(key.getName(), key.getPath(), key.getLoader());
        }
        catch( LinkageError e) {
            key.recordFailure(e);
        }
        catch(Exception e) {
            key.recordFailure(e);
        }
        return chain;
    }


    private static final boolean isPresent(BundleChain r) {
        return r != null;
    }
    
    private static final BundleChain getCachedBundle(BundleCacheKey key, BundleProvider bundleLoader) {
        final SoftBundleRef ref = cache.get(key);
        if (ref == null) {
            return null;
        }
        else {
            return ref.get();
        }
    }

    /**
     * If putIfAbsent loses a race, the winner's bundle is returned. The losing reference is
     * cleared, which keeps it off the queue, so it can never evict the winner's equal key.
     */
    private static final BundleChain cacheBundle(BundleCacheKey key, BundleChain m, BundleProvider bundleLoader) {
        // Get a copy of the cache key.
        key = (BundleCacheKey) key.clone();

        final SoftBundleRef ref = new SoftBundleRef(m, refQueue, key);
        // Set before the bundle is published in the map.
        m.cacheKey = key;

        // Put the bundle into the cache. If we cannot we stop!
        SoftBundleRef rr = cache.putIfAbsent(key, ref);
        if ( rr != null ) {
            // oops. Another thread put this bundle into the map before we did.
            // Get that bundle from its reference object.
            BundleChain e = rr.get();
            if (e != null) {
                // OK, the reference was still good.
                m.cacheKey = null; // invalidate the reference.
                m = e;
                ref.clear(); // clear the soft-reference to avoid it going to the queue.
            }
            else {
                // The reference in the map has been cleared; put our m in the map.
                cache.put(key, ref);
            }
        }

        return m;
    }
    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }
}
