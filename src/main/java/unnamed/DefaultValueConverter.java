package unnamed;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Brings a value typed by the user into the type of the data item it is stored in: numbers as
 * BigDecimal, dates as Date (text as dd.MM.yyyy), booleans as Boolean, text as String. Empty text
 * becomes null; a value that can't be converted is kept as it is, so the constraints reject it.
 */
public class DefaultValueConverter {

    public Object format(Object value, DataType type) {
        if (value instanceof String && ((String) value).trim().isEmpty()) {
            return null;
        }
        if (value == null || type == null) {
            return value;
        }
        switch (type) {
            case DECIMAL:
                if (value instanceof BigDecimal) {
                    return value;
                }
                if (value instanceof Double || value instanceof Float) {
                    return BigDecimal.valueOf(((Number) value).doubleValue());
                }
                if (value instanceof Number) {
                    return BigDecimal.valueOf(((Number) value).longValue());
                }
                try {
                    return new BigDecimal(value.toString().trim().replace("'", ""));
                } catch (NumberFormatException e) {
                    return value;
                }
            case DATE:
                if (value instanceof String) {
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
                        dateFormat.setLenient(false);
                        return dateFormat.parse(((String) value).trim());
                    } catch (ParseException e) {
                        return value;
                    }
                }
                return value;
            case BOOLEAN:
                return value instanceof String ? Boolean.valueOf(((String) value).trim()) : value;
            case STRING:
                return value instanceof Date || value instanceof String ? value : value.toString();
            default:
                return value;
        }
    }
}
