package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies, reads and writes whole files and streams.
 */
public final class FileCopier {

    private FileCopier() {
    }

    /** Copies the stream to the file, replacing it, and closes the stream. */
    public static void copy(InputStream in, File target) throws IOException {
        try (InputStream is = in) {
            Files.copy(is, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public static void copy(File source, File target) throws IOException {
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** All bytes of the stream; the stream is not closed. */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The text of the stream in the given encoding; the stream is closed. */
    public static String readText(InputStream in, String encoding) throws IOException {
        if (in == null) {
            throw new IOException("no such resource");
        }
        try (InputStream is = in) {
            return new String(readAll(is), Charset.forName(encoding));
        }
    }

    public static String readFile(File file, String encoding) throws IOException {
        return readText(new FileInputStream(file), encoding);
    }

    public static void writeFile(String text, File file, String encoding) throws IOException {
        Files.write(file.toPath(), text.getBytes(Charset.forName(encoding)));
    }
}
