/*
 * Reads values for one fixed data context from a globals store, looking each one up by the key
 * string of an IUtcId; the typed readers are casts over the one raw lookup. Subclasses can use
 * indexById to find ids by key.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public abstract class AbstractValueAccessor {
    private static final Logger LOG = Logger.getLogger(AbstractValueAccessor.class.getName());
    private final DataContext context;
    private final int index;
    private final GlobalsStore store;

    public AbstractValueAccessor(final GlobalsStore store, final DataContext context) {
        this(store, context, -1);
    }

    public AbstractValueAccessor(final GlobalsStore store, final DataContext context, final int maxIndex) {
        this.store = store;
        this.context = context;
        this.index = maxIndex;
    }

    /**
     * Every typed reader below goes through here; the lookup uses only the id's key and this
     * accessor's context.
     */
    public Object readValue(final IUtcId id) {
        return store.getValue(id.getKey(), context);
    }

    /**
     * The cast throws ClassCastException if the stored value has another type; a null value comes
     * back as null.
     */
    public Date readDate(final IUtcId id) {
        return (Date) readValue(id);
    }

    public String readString(final IUtcId id) {
        return (String) readValue(id);
    }

    public BigDecimal readDecimal(final IUtcId id) {
        return (BigDecimal) readValue(id);
    }

    public Boolean readBoolean(final IUtcId id) {
        return (Boolean) readValue(id);
    }
    
    /**
     * If two ids share a key, the later one in the array replaces the earlier one in the map.
     */
    protected static Map<String, IUtcId> indexById(final IUtcId[] variables) {
        final Map<String, IUtcId> result = new HashMap<String, IUtcId>();
        for (final IUtcId refId : variables) {
            result.put(refId.getKey(), refId);
        }
        return result;
    }
}
