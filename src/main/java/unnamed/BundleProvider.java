package unnamed;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Following the strategy pattern defaults exist for the mechanisms how the
 * property files are organised.
 */
public class BundleProvider {
    
    /**
     * Weakly held, so a new provider may be created after garbage collection. The class has no
     * fields, so any instance behaves alike.
     */
    private static WeakReference<BundleProvider> instance;
    
    public static final BundleProvider getInstance() {
        BundleProvider provider = ( instance == null ) ? null : instance.get();
        if ( provider == null ){
            provider = new BundleProvider();
            instance = new WeakReference<BundleProvider>(provider);
        }//no else
        return provider;
    }
    
    protected BundleProvider() { }
    
    /**
     * Creates a locale chain based on the input variant (SubModule, Variant, etc).
     * The configured sub-module and variant codes follow the given variant if they
     * differ from it; the chain always ends with the unnamed default.
     * Providing <code>null</code> as variant results in a chain containing only
     * the unnamed default.
     * @param name base of the bundle name
     * @param variant prefix of the bundle name (can be null)
     * @return the names of the chain, the unnamed default last
     */
    public List<String> getLocaleChain(String name, String variant) {
        List<String> chain = new ArrayList<String>(4);

        String defaultVariant = AppConfig.getInstance().getVariant();
        String defaultCountry = AppConfig.getInstance().getSubModuleCode();
        
        // Example with configured variant "V" and sub-module "C": "M" gives [M, C, V, null], "C"
        // gives [C, V, null], "V" gives [V, null], and null gives [null]. The configured codes
        // must not be null when the given variant is non-null.
        boolean useVariant = ( variant != null && !defaultVariant.equals(variant) );
        boolean useCountry = useVariant && !defaultCountry.equals(variant);
        
        if ( variant != null ) {
            chain.add(variant);
        }
        if ( useCountry ) {
            chain.add(defaultCountry);
        }
        if ( useVariant ) {
            chain.add(defaultVariant);
        }
        chain.add(BundleChain.NO_NAME);
        return chain;
    }
    
    /** Default bundle creation. */
    public BundleChain createBundle(String name, String defaultCode, ClassLoader loader) 
            throws IllegalAccessException, InstantiationException, IOException {
            
        // Loads once with the default locale only to see whether the bundle exists, and discards
        // the result. Real lookups load again for the locale requested.
        BundleChain b = new BundleChain();
        b.baseName = name;
        b.variant = defaultCode;
        
        if ( name != null ) {
            try {
                b.loadBundle(Locale.getDefault(), loader);
            }
            catch (MissingResourceException ignored) {
                // bundle not found: the chain skips this bundle on lookups
                b.setUseCache(false);
            }
        }
        else {
            b.setUseCache(false);
        }
        return b;
    }
}
