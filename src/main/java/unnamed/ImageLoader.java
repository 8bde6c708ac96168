package unnamed;

import java.io.IOException;
import java.net.URL;

/**
 * Reads the program's resources by their path on the class path.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** The text of the resource, read as UTF-8. */
    public static String readText(String resourcePath) throws IOException {
        URL url = LocaleResources.getResourceUrl(resourcePath);
        if (url == null) {
            throw new IOException("no resource " + resourcePath);
        }
        return FileCopier.readText(url.openStream(), "UTF-8");
    }
}
