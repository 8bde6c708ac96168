/*
 * Writes a declaration with one typed field to a temporary XML file through ExportDialog, reads it
 * back with a JAXB unmarshaller built from the export's ObjectFactory, and checks the typed text
 * under its form and field id. The shared AppConfig is set before and cleared after each test,
 * since the declaration reads it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.domain.export.forms.jaxb.ExportType;
import com.beltavia.core.domain.export.forms.jaxb.ObjectFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The XML export of a declaration holds the entered values and reads back through the same
 * JAXB classes.
 */
class ExportDialogTest {

    @BeforeEach
    void configure() {
        AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
        AppConfig.instance.setSupportedLocales(new Locale("fr"));
    }

    @AfterEach
    void reset() {
        AppConfig.instance = null;
    }

    @Test
    void theExportReadsBackWithTheEnteredValues() throws Exception {
        AbstractTaxDataTest.Declaration declaration = new AbstractTaxDataTest.Declaration();
        declaration.setTaxType(SteType.type_NP);
        declaration.rebuild();
        declaration.getModule((byte) 1).bindField(TaxDeclarationFields.li000).setText("Muster");
        File file = File.createTempFile("export", ".xml");
        try {
            ExportDialog.write(declaration, file);

            JAXBElement<?> read = (JAXBElement<?>) JAXBContext.newInstance(ObjectFactory.class)
                    .createUnmarshaller().unmarshal(file);
            Map<String, String> values = new HashMap<String, String>();
            // Flattens every field of each form's first source into a map keyed "formId.fieldId",
            // so one lookup finds the value regardless of order.
            for (FormNode form : ((ExportType) read.getValue()).getForms()) {
                for (Object element : form.getSources().get(0).getElements()) {
                    values.put(form.getId() + "." + ((StringField) element).getId(), ((StringField) element).getValue());
                }
            }
            // The whole map is the failure message, showing every value that was read.
            assertEquals("Muster", values.get("PD." + TaxDeclarationFields.li000.getKey()), values.toString());
        } finally {
            // The temporary file is deleted even when writing or reading fails.
            file.delete();
        }
    }
}
