package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * Makes the source of an import from the bytes of a file, such as another declaration.
 */
public final class ImportSourceFactory {

    private ImportSourceFactory() {
    }

    /** The bytes as an import source; copy takes a copy of them. */
    public static ImportSource create(InstanceContext context, byte[] content, boolean copy) {
        final byte[] bytes = copy ? content.clone() : content;
        return () -> bytes;
    }
}
