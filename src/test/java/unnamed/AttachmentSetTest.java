/*
 * Tests that a PDF imported into an AttachmentSet survives a write and a read through data streams
 * with the same checksum and bytes. It also tests that PdfLoader counts a real PDF's pages and
 * refuses a text file with an IOException. The pdf helper builds every test file in the JUnit
 * temporary folder, which JUnit removes after each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Attachments kept with a declaration, and the PDF check that refuses damaged or locked files.
 */
class AttachmentSetTest {

	@TempDir
	Path folder;

	/**
	 * Writes a one-paragraph PDF with OpenPDF; the paragraph fits on one page, which the
	 * page-count test relies on, and document.close inside the try finishes the file before the
	 * stream closes.
	 */
	private File pdf(String name) throws Exception {
		File file = folder.resolve(name).toFile();
		Document document = new Document();
		try (FileOutputStream out = new FileOutputStream(file)) {
			PdfWriter.getInstance(document, out);
			document.open();
			document.add(new Paragraph("Receipt"));
			document.close();
		}
		return file;
	}

	@Test
	void anAttachedPdfIsSavedAndReadBackWithTheDeclaration() throws Exception {
		File receipt = pdf("receipt.pdf");
		AttachmentSet set = new AttachmentSet();
		Attachment attachment = set.importFile(receipt);
		// The attachment from importFile is added to the set before writing, so write has one
		// entry to save.
		set.add(attachment);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		set.write(new DataOutputStream(bytes));
		AttachmentSet reopened = new AttachmentSet();
		reopened.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), false);

		assertEquals(1, reopened.size());
		Attachment back = reopened.getAttachment("receipt.pdf");
		assertEquals(attachment.getChecksum(), back.getChecksum());
		// The stored content is looked up through the attachment's id and must equal the file's
		// bytes, not just match its checksum.
		assertArrayEquals(Files.readAllBytes(receipt.toPath()), reopened.getStore(back.getId()).getContent());
	}

	@Test
	void aReadablePdfCountsItsPages() throws Exception {
		PdfLoader loader = new PdfLoader(null, new FileInputStream(pdf("ok.pdf")), 1.0, null);
		assertNotNull(loader.getWrapper());
		assertEquals(1, loader.getWrapper().getPageable().getNumberOfPages());
	}

	@Test
	void aDamagedOrNonPdfFileIsRefused() throws Exception {
		File fake = folder.resolve("letter.pdf").toFile();
		// A text file given a .pdf name shows that the loader judges the content, not the
		// extension.
		Files.writeString(fake.toPath(), "this is no PDF");
		assertThrows(IOException.class, () -> new PdfLoader(null, new FileInputStream(fake), 1.0, null));
	}
}
