/*
 * Sink for exported field values. Each method writes one typed value under a field id and format,
 * and may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface ExportWriter {
    void writeDate(String id, String format, Object value) throws IOException;
    void writeBoolean(String id, String format, Object value) throws IOException;
    void writeString(String id, String format, Object value) throws IOException;
    void writeDecimal(String id, String format, Object value) throws IOException;
}
