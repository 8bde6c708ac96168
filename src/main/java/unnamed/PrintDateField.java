package unnamed;

import java.text.SimpleDateFormat;

import javax.swing.JFormattedTextField;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

/**
 * A text field for a date or a time of the print dialog, in a pattern of its own.
 */
public class PrintDateField extends JFormattedTextField {

    public PrintDateField(String name) {
        setName(name);
        setColumns(10);
        setDatePattern("dd.MM.yyyy");
    }

    public void setDatePattern(String pattern) {
        setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat(pattern))));
    }
}
