package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Reads a declaration file of the earlier program (steXML) into a TaxDocument. The file is an XML
 * document with the root element steXML: its attribute type is the SteType number of the
 * declaration, its element names the value names separated by "|", its element values their
 * values in the same order (TaxDocument.loadValues), then one element page a form page, in order:
 * its attribute form the form's name (TaxDocument.addPage), its element data the page's data
 * string (FormSheetPage.parseData) and one element table a table of the page, its attribute name the
 * field it stands for and its text the table's data string (FormTable.loadData).
 */
public final class TaxDocumentReader {

    /** The name of the document's root element. */
    public static final String ROOT = "steXML";

    private TaxDocumentReader() {
    }

    /** True when the bytes of a file begin as those of a steXML document. */
    public static boolean isTaxDocument(byte[] bytes) {
        return new String(bytes, 0, Math.min(bytes.length, 128), StandardCharsets.ISO_8859_1).contains("<" + ROOT);
    }

    /** The document of the bytes of a steXML file. */
    public static TaxDocument read(byte[] bytes) throws Exception {
        Element root;
        try {
            SAXBuilder builder = new SAXBuilder();
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            root = builder.build(new ByteArrayInputStream(bytes)).getRootElement();
        } catch (JDOMException e) {
            throw new IOException("not a steXML document", e);
        }
        if (!ROOT.equals(root.getName()) || root.getChild("names") == null || root.getChild("values") == null) {
            throw new IOException("not a steXML document");
        }
        TaxDocument document = new TaxDocument(ROOT);
        document.setType(SteType.fromValue(Integer.parseInt(root.getAttributeValue("type"))));
        document.loadValues(root.getChildText("names").split("\\|"), root.getChildText("values"));
        for (Element page : (List<Element>) root.getChildren("page")) {
            FormSheetPage formPage = document.addPage(page.getAttributeValue("form"), page.getChildText("data"));
            for (Element table : (List<Element>) page.getChildren("table")) {
                FormTable formTable = new FormTable(table.getAttributeValue("name"));
                if (!formTable.loadData(table.getText())) {
                    throw new IOException("table " + formTable.getName() + " of form " + page.getAttributeValue("form")
                            + " cannot be read");
                }
                formPage.addField(formTable);
            }
        }
        return document;
    }
}
