/*
 * Opens a PDF from a stream with OpenPDF at construction and exposes the result as a wrapper
 * giving the page count, an unprotected copy and disposal. The constructor closes the stream
 * whatever happens; a wrong or missing password leaves the wrapper null and sets the protected
 * flag instead of throwing.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.external.pdf.IPrintPdfWrapper;
import com.beltavia.external.pdf.PdfPages;
import com.lowagie.text.Document;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads a PDF document with OpenPDF. A document that needs a password to be opened gives no
 * wrapper and counts as password protected; a damaged or non-PDF stream throws an IOException.
 */
public class PdfLoader {

	private static final Logger logger = Logger.getLogger(PdfLoader.class.getName());

	private IPrintPdfWrapper wrapper;
	private boolean passwordProtected;

	public PdfLoader(InstanceContext context, InputStream in, double scale, String password) throws IOException {
		try {
			// A null password opens without one; otherwise its bytes come from the platform
			// default charset.
			PdfReader reader = password == null ? new PdfReader(in) : new PdfReader(in, password.getBytes());
			wrapper = new Wrapper(reader);
		} catch (BadPasswordException e) {
			logger.log(Level.INFO, "PDF needs a password", e);
			passwordProtected = true;
		} finally {
			in.close();
		}
	}

	public IPrintPdfWrapper getWrapper() {
		return wrapper;
	}

	public boolean isPasswordProtected() {
		return passwordProtected;
	}

	private static final class Wrapper implements IPrintPdfWrapper {

		private PdfReader reader;

		Wrapper(PdfReader reader) {
			this.reader = reader;
		}

		@Override
		public PdfPages getPageable() {
			final int pages = reader.getNumberOfPages();
			// The count is read once, when this method is called.
			return () -> pages;
		}

		@Override
		public File removePdfSecurity() throws IOException {
			// A copy is made only when the document is encrypted and was opened with full
			// permissions; in every other case null is returned.
			if (!reader.isEncrypted() || !reader.isOpenedWithFullPermissions())
				return null;
			File copy = File.createTempFile("attachment", ".pdf");
			copy.deleteOnExit();
			Document document = new Document();
			try (FileOutputStream out = new FileOutputStream(copy)) {
				PdfCopy writer = new PdfCopy(document, out);
				document.open();
				// PdfReader numbers pages from 1, so the loop runs up to and including the count.
				for (int page = 1; page <= reader.getNumberOfPages(); page++)
					writer.addPage(writer.getImportedPage(reader, page));
				document.close();
			}
			return copy;
		}

		@Override
		public void dispose() {
			// The null check makes dispose safe to repeat; after it the other methods must not be
			// called.
			if (reader != null) {
				reader.close();
				reader = null;
			}
		}
	}
}
