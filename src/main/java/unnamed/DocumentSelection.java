package unnamed;

import java.io.File;

/**
 * The declaration file the user chose to open or save to; none while a new declaration has not
 * been saved.
 */
public final class DocumentSelection {

    private File file;

    public boolean isSelected() {
        return file != null;
    }

    /** The file's path, or null. */
    public String getName() {
        return (file == null) ? null : file.getPath();
    }

    public File getFile() {
        return file;
    }

    public void select(File file) {
        this.file = file;
    }

    public void clear() {
        file = null;
    }
}
