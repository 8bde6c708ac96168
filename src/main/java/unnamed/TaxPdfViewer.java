package unnamed;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;

import com.beltavia.app.tool.FileActions;

/**
 * Shows a snapshot of the declaration as PDF: reads the snapshot's declaration (with a progress
 * bar), has the print part write its receipt or its forms to a temporary PDF file, in the chosen
 * language, and opens that file with the system's viewer.
 */
public final class TaxPdfViewer {

	private static final Logger logger = Logger.getLogger(TaxPdfViewer.class.getName());

	private TaxPdfViewer() {
	}

	/** The declaration of the snapshot, read while a progress bar shows. */
	public static AbstractTaxData resolveDocument(DocumentDialogSource source, JDialog owner) {
		SnapshotDocumentDialog loader = new SnapshotDocumentDialog(owner, source);
		try {
			loader.start();
			return loader.getDocument();
		} finally {
			loader.dispose();
		}
	}

	/** The taxpayer's receipt of the declaration; a null locale keeps the program's language. */
	public static void showReceiptPdf(AbstractTaxData document, Component owner, Locale locale) {
		showPdf(document, locale, true);
	}

	/** The declaration's forms; a null locale keeps the program's language. */
	public static void showDeclarationPdf(AbstractTaxData document, Component owner, Locale locale) {
		showPdf(document, locale, false);
	}

	private static void showPdf(AbstractTaxData document, Locale locale, boolean receipt) {
		if (document == null) {
			return;
		}
		if (locale != null) {
			LocaleResources.pushLocale(locale);
		}
		try {
			File file = File.createTempFile(receipt ? "receipt" : "declaration", ".pdf");
			file.deleteOnExit();
			ReceiptDialog printer = new ReceiptDialog(document, false, false);
			printer.setTaxPayerCopy(receipt);
			printer.printToFile(file.getAbsolutePath(), null);
			FileActions.open(file);
		} catch (IOException e) {
			logger.log(Level.WARNING, "cannot show the PDF", e);
		} finally {
			if (locale != null) {
				LocaleResources.popLocale();
			}
		}
	}
}
