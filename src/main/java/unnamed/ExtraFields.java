/*
 * Holder for up to three optional DoubleValue cells, which PageD1 links to its extra fields only
 * when hasAny reports that one is set.
 */
package unnamed;

import java.util.logging.Logger;

public class ExtraFields {

    private static final Logger logger = Logger.getLogger(ExtraFields.class.getName());
    private DoubleValue first;
    private DoubleValue second;
    private DoubleValue third;

    DoubleValue getFirst() {
        return first;
    }

    public void setFirst(DoubleValue first) {
        this.first = first;
    }

    DoubleValue getSecond() {
        return second;
    }

    public void setSecond(DoubleValue second) {
        this.second = second;
    }

    public BaseField getThird() {
        return third;
    }

    /**
     * True when at least one of the three cells is non-null; all three null gives false.
     */
    public boolean hasAny() {
        return second != null || first != null || third != null;
    }
}
