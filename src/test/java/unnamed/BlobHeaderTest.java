/*
 * Checks that a BlobHeader written ahead of a payload is recognised and read, leaving the stream
 * at the payload's first byte, and that plain XML is not taken for a header.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

class BlobHeaderTest {

    @Test
    void headerWrittenBeforeADocumentIsFoundAndReadBack() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new BlobHeader("NE", "2015", "NP").write(out);
        byte[] payload = { 1, 2, 3 };
        out.write(payload);

        // The assertion on the remaining bytes shows that isBlobHeader looks without consuming and
        // that read takes exactly the header, leaving 1, 2, 3.
        InputStream in = new BufferedInputStream(new ByteArrayInputStream(out.toByteArray()));
        assertTrue(BlobHeader.isBlobHeader(in));
        assertNotNull(BlobHeader.read(in));
        assertArrayEquals(payload, in.readAllBytes());
    }

    @Test
    void streamWithoutHeaderIsNotTakenForOne() {
        InputStream in = new BufferedInputStream(new ByteArrayInputStream("<taxDeclaration/>".getBytes()));
        assertFalse(BlobHeader.isBlobHeader(in));
    }
}
