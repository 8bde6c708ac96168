/*
 * Exception for a failed merge that carries the path of merge ids leading to the point of failure.
 */
package unnamed;

import java.util.logging.Logger;

public class MergeException extends Exception {
    private static final Logger LOG = Logger.getLogger(MergeException.class.getName());
    private String mergePath;

    public MergeException(final Object source, final String reason) {
        // The source object is not stored, and the merge path starts empty.
        this("", reason);
    }

    public MergeException(final String mergePath, final String reason) {
        super(reason);
        this.mergePath = mergePath;
    }

    public MergeException(final String mergePath) {
        this(mergePath, "Merge not supported");
    }

    public String getMergePath() {
        return mergePath;
    }

    /**
     * Each call puts an id in front: starting from c, prepending a and then b gives b/a/c.
     */
    public void prependMergePath(final String mergeId) {
        mergePath = mergeId + "/" + mergePath;
    }
}
