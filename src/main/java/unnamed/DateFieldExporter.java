/*
 * Writes one date form field through an ExportWriter and logs any IOException under the field id
 * instead of passing it on.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.DateType;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DateFieldExporter extends DateType {
    private static final Logger LOGGER = Logger.getLogger(DateFieldExporter.class.getName());

    @Override
    public void export(DataContext context, ExportWriter writer) {
        try {
            Object value = eval(context);
            // Absent values are skipped unless the field is required, in which case null reaches
            // the writer.
            if (value != null || getRequired()) {
                writer.writeDate(getId(), getFormat(), value);
            }
        } catch (IOException e) {
            LOGGER.log(Level.SEVERE, getId(), e);
        }
    }
}
