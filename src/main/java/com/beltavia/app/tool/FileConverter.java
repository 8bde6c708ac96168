package com.beltavia.app.tool;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.AttachmentImporter;

/**
 * Turns an image attachment (the extensions of AttachmentExtensions) into a PDF document of one
 * page, the image scaled to fit the page.
 */
public class FileConverter {

	public static boolean isConvertible(String fileName) {
		String name = fileName.toLowerCase(Locale.ROOT);
		for (String extension : AttachmentExtensions.listFileExtensions()) {
			if (name.endsWith(extension))
				return true;
		}
		return false;
	}

	/**
	 * Writes the PDF next to the temporary files, named like the image with ".pdf".
	 *
	 * @return the PDF, or null, after telling the user, when the image can't be read
	 */
	public File convert(File file) {
		try {
			String base = file.getName();
			int dot = base.lastIndexOf('.');
			File target = new File(System.getProperty("java.io.tmpdir"), (dot > 0 ? base.substring(0, dot) : base) + ".pdf");
			target.deleteOnExit();
			Document document = new Document(PageSize.A4);
			try (FileOutputStream out = new FileOutputStream(target)) {
				PdfWriter.getInstance(document, out);
				document.open();
				Image image = Image.getInstance(file.getAbsolutePath());
				image.scaleToFit(PageSize.A4.getWidth() - document.leftMargin() - document.rightMargin(),
						PageSize.A4.getHeight() - document.topMargin() - document.bottomMargin());
				document.add(image);
				document.close();
			}
			return target;
		} catch (IOException | RuntimeException e) {
			String msg = MessageFormat.format(AttachmentImporter.localize("FileUnknownError"), file.getName(), e.getMessage());
			Logger.getLogger(FileConverter.class.getName()).log(Level.WARNING, msg, e);
			MessageBox.showMessage(msg);
			return null;
		}
	}
}
