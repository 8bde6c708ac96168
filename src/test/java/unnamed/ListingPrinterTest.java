package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.awt.Graphics2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules of a layout table's print: it prints as many rows as its height holds (cells named
 * by the column key in their table's namespace too), and only the rows beyond need a listing.
 */
class ListingPrinterTest {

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

	private static ReportTable table() throws Exception {
		return (ReportTable) ControlContainer.read(new ByteArrayInputStream(LAYOUT.getBytes(StandardCharsets.UTF_8)))
				.getControls().get(0);
	}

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
		Graphics2D g = writer.getDirectContent().createGraphics(PageSize.A4.getWidth(), PageSize.A4.getHeight());
		new ListingPrinter(g, declaration, table(), rows(6), true, false, Locale.FRENCH, false).printPage(0);
		g.dispose();
		document.close();

		String text = new PdfTextExtractor(new PdfReader(pdf.toByteArray())).getTextFromPage(1);
		assertTrue(text.contains("Titre0") && text.contains("Banque0") && text.contains("Titre3"), text);
		assertFalse(text.contains("Titre4"), text);
	}

	@Test
	void onlyRowsBeyondTheFormNeedAListing() throws Exception {
		assertTrue(ListingPrinter.isListingRequired(table(), rows(6), false));
		assertFalse(ListingPrinter.isListingRequired(table(), rows(4), false));
	}
}
