/*
 * Exports a decimal form field by writing its evaluated value to the writer under the field id and
 * format.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.DecimalType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DecimalField extends DecimalType {
   
    private static final Logger logger = Logger.getLogger(DecimalField.class.getName());
    
    public DecimalField() {

    }

    @Override
    public void export(DataContext ctx, ExportWriter writer) {

        try {
            Object val = eval(ctx);
            // A null value is skipped unless the field is required, in which case the writer
            // receives null.
            if (val != null || getRequired()) {
                writer.writeDecimal(getId(), getFormat(), val);
            }
        } catch (IOException ex) {
            // Write errors are logged under the field id and rethrown unchecked.
            logger.log(Level.SEVERE, getId(), ex);
            throw new UncheckedIOException(ex);
        }

    }
    
}
