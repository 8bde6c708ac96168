package unnamed;

import com.beltavia.app.tool.MainWindowActions;
import com.beltavia.app.tool.MessageBox;
import com.beltavia.app.tool.XmlFileFilter;
import com.beltavia.core.domain.export.forms.jaxb.ExportType;
import com.beltavia.core.domain.export.forms.jaxb.ObjectFactory;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Exports the values of a declaration to an XML file the user chooses (forms-export/1): one form
 * a key of the pages of the declaration with a value, in it one source a page of that key (an
 * entry of a card list in its list's order), and in that one string element a filled field, its
 * key as id and its text as content, and one table element a table, with its filled rows.
 */
public class ExportDialog {

    private static final Logger logger = Logger.getLogger(ExportDialog.class.getName());

    public void showFor(AbstractTaxData taxData) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new XmlFileFilter());
        chooser.setSelectedFile(new File(taxData.getDisplayName() + ".xml"));
        if (chooser.showSaveDialog(taxData.getContext().getMainFrame()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = MainWindowActions.resolveFileName(chooser.getSelectedFile(), ".xml");
        if (!MainWindowActions.confirmOverwrite(file)) {
            return;
        }
        try {
            write(taxData, file);
        } catch (JAXBException e) {
            logger.log(Level.WARNING, "export failed", e);
            MessageBox.showError(LocaleResources.getFallbackString("Framework", "Message.ExportFailed.text")
                    + "\n" + ReceiptDialog.causeOf(e));
        }
    }

    /** The declaration's values as an export tree: one form a key, and in it one source a page of that key. */
    public static ExportType export(AbstractTaxData taxData) {
        ExportRoot root = new ExportRoot();
        Map<String, FormNode> formNodes = new HashMap<String, FormNode>();
        for (FormItem form : new FormList(taxData).getForms()) {
            FormNode formNode = formNodes.get(form.getFormKey());
            if (formNode == null) {
                formNode = new FormNode();
                formNode.setId(form.getFormKey());
                formNodes.put(form.getFormKey(), formNode);
                root.getForms().add(formNode);
            }
            SourceNode source = new SourceNode();
            for (BaseField field : form.getModule().getValues()) {
                if (field instanceof TableModel) {
                    if (!field.isEmpty()) {
                        source.getElements().add(tableOf((TableModel) field));
                    }
                } else if (!field.isEmpty() && StringUtils.hasText(field.getDisplayText())) {
                    source.getElements().add(stringOf(field.getKey(), field.getDisplayText()));
                }
            }
            formNode.getSources().add(source);
        }
        return root;
    }

    private static StringField stringOf(String id, String text) {
        StringField element = new StringField();
        element.setId(id);
        element.setValue(text);
        return element;
    }

    /** A table with one source a filled row, its factory the table's key, a string a filled cell. */
    private static TableNode tableOf(TableModel table) {
        TableNode node = new TableNode();
        node.setId(table.getKey());
        for (int row = 0; row < table.getRowCount(); row++) {
            if (table.isRowEmpty(row, false)) {
                continue;
            }
            List<String> texts = table.getCellTexts(row);
            TableSourceNode source = new TableSourceNode();
            source.setFactory(new PathField());
            source.getFactory().setValue(table.getKey());
            for (int column = 0; column < texts.size(); column++) {
                if (!texts.get(column).isEmpty()) {
                    source.getElements().add(stringOf(table.getColumnName(column), texts.get(column)));
                }
            }
            node.getSources().add(source);
        }
        return node;
    }

    public static void write(AbstractTaxData taxData, File file) throws JAXBException {
        Marshaller marshaller = JAXBContext.newInstance(ObjectFactory.class).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.marshal(new ObjectFactory().createExport(export(taxData)), file);
    }
}
