package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * base class for section mappings
 */
public abstract class SectionMapper {
    private static final Logger logger = Logger.getLogger(SectionMapper.class.getName());
    /**
     * The context is fixed for the lifetime of the mapper and is used after every run.
     */
    private final AbstractTaxData context;

    /**
     * create a new section mapper instance
     * @param context the parent context
     */
    public SectionMapper(AbstractTaxData context) {
        this.context = context;
    }

    /**
     * start the mapping operation
     * @param src the source session
     * @return true if something was mapped
     */
    public final boolean execute(DataSession src) {
        // execute is final, so subclasses cannot skip the update processing and root reset. They
        // implement process instead.
        boolean mapped = false;
        try {
            try {
                // A null source maps nothing, but update processing and root reset still run.
                if (src != null) {
                    mapped = this.process(src);
                }
            }
            finally {
                this.context.processUpdateList(this.context.getDocumentModel().getRootContext().getChangeTracker(), this);
                this.context.getDocumentModel().resetRootContext();
            }
        }
        catch(Throwable t) {
            // Every Throwable is logged and swallowed. If process threw, the result stays false.
            logger.log(Level.WARNING, "Unhandled exception in " + this.getClass().getSimpleName(), t);
        }

        return mapped;
    }

    /**
     * method responsible for the actual mapping operation
     * @param src the source session
     * @return true if something was mapped
     */
    protected abstract boolean process(DataSession src);

    /**
     * copy a value from one section to another
     *
     * @param dAry target section
     * @param dIdx target index
     * @param sAry source section
     * @param sIdx source index
     * @param key  name of the field in both sections
     */
    protected void copyValue(ArrayHandle dAry, int dIdx, ArrayHandle sAry, int sIdx, String key) {
        // The value is written unconditionally, so an unset source value overwrites the target.
        Object o = sAry.valueAt(sIdx, key).getValue();
        ValueHandle target = dAry.valueAt(dIdx, key);
        target.setValue(o);
    }

    /**
     * copy a value from one section to another, if the value was set
     *
     * @param dAry target section
     * @param dIdx target index
     * @param sAry source section
     * @param sIdx source index
     * @param key  name of the field in both sections
     */
    protected void copyIfPresent(ArrayHandle dAry, int dIdx, ArrayHandle sAry, int sIdx, String key) {
        ValueHandle source = sAry.valueAt(sIdx, key);
        // Only overridden source values are copied, and the target is then marked overridden too.
        if (source.isOverridden()) {
            Object o = source.getValue();
            ValueHandle target = dAry.valueAt(dIdx, key);
            target.setValue(o);
            target.setOverridden(true);
        }
    }
    protected AbstractTaxData getContext() {
        return context;
    }

}
