/*
 * Checks three print rules. ListingPrinter writes a layout table into a PDF with only as many rows
 * as the table's height holds. isListingRequired is true only when the rows exceed that number.
 * TextCellPainter draws a number whole even when the cell is narrower than the text.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.swing.SwingConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules of a layout table's print: it prints as many rows as its height holds (cells named
 * by the column key in their table's namespace too), only the rows beyond need a listing, and a
 * number wider than its cell prints whole.
 */
class ListingPrinterTest {

	/**
	 * The table control is 20 high and its two cells are 5 high each, so it holds 4 rows. The
	 * cells are named T.a and T.b and match the model's columns a and b of table T.
	 */
	private static final String LAYOUT = "<Form><Controls>"
			+ "<Control controlType=\"7\"><name>T</name><x>10</x><y>10</y><width>80</width><height>20</height><Controls>"
			+ "<Control controlType=\"1\"><name>T.a</name><x>10</x><y>10</y><width>40</width><height>5</height></Control>"
			+ "<Control controlType=\"1\"><name>T.b</name><x>50</x><y>10</y><width>40</width><height>5</height></Control>"
			+ "</Controls></Control></Controls></Form>";

	@BeforeEach
	void configure() {
		AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
	}

	@AfterEach
	void reset() {
		AppConfig.instance = null;
	}

	/**
	 * The first control read from the layout is the table.
	 */
	private static ReportTable table() throws Exception {
		return (ReportTable) ControlContainer.read(new ByteArrayInputStream(LAYOUT.getBytes(StandardCharsets.UTF_8)))
				.getControls().get(0);
	}

	/**
	 * Builds count rows with "TitreN" in column a and "BanqueN" in column b. Both columns are
	 * added with type 3.
	 */
	private static TableModel rows(int count) {
		TableModel model = new TableModel("T");
		model.addColumn("a", (byte) 3);
		model.addColumn("b", (byte) 3);
		for (int row = 0; row < count; row++) {
			model.setCell(row, 0, "Titre" + row);
			model.setCell(row, 1, "Banque" + row);
		}
		return model;
	}

	@Test
	void aTablePrintsTheRowsItsHeightHolds() throws Exception {
		AbstractTaxDataTest.Declaration declaration = new AbstractTaxDataTest.Declaration();
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		Document document = new Document(PageSize.A4);
		PdfWriter writer = PdfWriter.getInstance(document, pdf);
		document.open();
		// The Graphics2D draws onto the PDF page's direct content. It is disposed and the document
		// closed before the bytes are read back.
		Graphics2D g = writer.getDirectContent().createGraphics(PageSize.A4.getWidth(), PageSize.A4.getHeight());
		new ListingPrinter(g, declaration, table(), rows(6), true, false, Locale.FRENCH, false).printPage(0);
		g.dispose();
		document.close();

		String text = new PdfTextExtractor(new PdfReader(pdf.toByteArray())).getTextFromPage(1);
		assertTrue(text.contains("Titre0") && text.contains("Banque0") && text.contains("Titre3"), text);
		// Six rows are given, but only rows 0 to 3 fit the table's height, so Titre4 must be
		// missing.
		assertFalse(text.contains("Titre4"), text);
	}

	@Test
	void onlyRowsBeyondTheFormNeedAListing() throws Exception {
		// Six rows exceed the four that fit, so a listing is required; four rows fit exactly, so
		// none is.
		assertTrue(ListingPrinter.isListingRequired(table(), rows(6), false));
		assertFalse(ListingPrinter.isListingRequired(table(), rows(4), false));
	}

	@Test
	void aNumberWiderThanItsCellPrintsWhole() {
		// The painter draws the same number of glyphs into a 20-point cell as into a 200-point
		// one, so the narrow cell does not clip the number.
		assertEquals(glyphs(paint(200)), glyphs(paint(20)));
	}

	/** "1370.85" painted right-aligned into a cell of the width (points), 8 pixels a point. */
	private static BufferedImage paint(double width) {
		BufferedImage image = new BufferedImage(2000, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		// Scaling by 8 leaves blank pixel columns between glyphs, so that each glyph forms its own
		// run.
		g.scale(8, 8);
		g.setColor(Color.BLACK);
		TextCellPainter.paintText(g, new Rectangle2D.Double(10, 10, width, 15), "1370.85",
				new Font(Font.SANS_SERIF, Font.PLAIN, 9), SwingConstants.RIGHT);
		g.dispose();
		return image;
	}

	/** The runs of pixel columns with ink: one a glyph. */
	private static int glyphs(BufferedImage image) {
		int runs = 0;
		boolean inked = false;
		for (int x = 0; x < image.getWidth(); x++) {
			boolean ink = false;
			for (int y = 0; y < image.getHeight() && !ink; y++) {
				// Any pixel that is not white counts as ink in its column.
				ink = (image.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF;
			}
			// A run is counted where an inked column follows one without ink.
			runs += ink && !inked ? 1 : 0;
			inked = ink;
		}
		return runs;
	}
}
