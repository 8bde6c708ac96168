/*
 * Exports a string form field by writing its evaluated value under the field id and format.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.StringType;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StringField extends StringType {
    
    private static final Logger logger = Logger.getLogger(StringField.class.getName());

    public StringField() {
    }

    @Override
    public void export(DataContext ctx, ExportWriter writer) {
        try {
            Object val = eval(ctx);
            // Null values are written only for required fields.
            if (val != null || getRequired()) {
                writer.writeString(getId(), getFormat(), val);
            }
        } catch (IOException ex) {
            // A write failure is logged under the field id, and the export carries on without
            // rethrowing.
            logger.log(Level.SEVERE, getId(), ex);
        }
    }

}
