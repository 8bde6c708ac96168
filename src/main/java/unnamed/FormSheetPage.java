package unnamed;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Logger;

/**
 * class for storing the form data of one form sheet
 */
public class FormSheetPage {

    private static final Logger logger = Logger.getLogger(FormSheetPage.class.getName());
    private int pageNumber = -1;
    /**
     * Fields are keyed by generated name, so a repeated name replaces the earlier field. The
     * sorted map keeps toString output in name order.
     */
    private SortedMap<String, FormField> fields = new TreeMap<String, FormField>();

    /**
     * create a new fom page
     * @param pageNumber the number of the page
     */
    public FormSheetPage(final int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * clear all fields from this page
     */
    public void clear() {
        for (final FormField item : this.fields.values()) {
            item.clear();
        }
        this.fields.clear();
    }

    /**
     * add a new field to this page
     *
     * @param field the new field
     * @return true if ok
     */
    public boolean addField(final FormField field) {
        // Always returns true. A field with the same name is replaced.
        this.fields.put(field.getName(), field);
        return true;
    }

    /**
     * get a field
     * @param name the name of the field
     * @return data of the field or null if not found
     */
    public FormField getField(final String name) {
        return this.fields.get(name);
    }

    /**
     * parse the data of the steXML form section
     *
     * @param data the data
     * @return true if parsing is ok
     */
    public boolean parseData(final String data) {
        // Null or empty data means a page without fields and still counts as success.
        if (data == null || data.length() == 0) {
            return true;
        }

        try {
            // Parts 0 to 3 hold the header counts and part 5 holds the pipe-separated values. Part
            // 4 is not read here.
            final String[] parts = this.splitFields(data);

            int countA = 0;
            int countN = 0;
            int countR = 0;
            int countD = 0;

            // the header parts hold the last index of each field type
            if (parts[0] != null) {
                // A header value of 4 means indices 0..4, so five values. A non-numeric part
                // throws here and the method returns false.
                countA = Integer.valueOf(parts[0]).intValue() + 1;
            }

            if (parts[1] != null) {
                countN = Integer.valueOf(parts[1]).intValue() + 1;
            }

            if (parts[2] != null) {
                countR = Integer.valueOf(parts[2]).intValue() + 1;
            }

            if (parts[3] != null) {
                countD = Integer.valueOf(parts[3]).intValue() + 1;
            }

            // The trailing space keeps a trailing empty value. Values run in blocks A, N, R, D,
            // each starting right after the previous block ends.
            final String[] values = (parts[5] + " ").split("\\|");

            for (int i = 0; i < countA; i++) {
                if (values[i] != null && values[i].length() > 0) {
                    final FormField formField = new FormField(0, i, values[i].trim());
                    this.addField(formField);
                }
            }

            for (int i = 0; i < countN; i++) {
                if (values[i + countA] != null && values[i + countA].length() > 0) {
                    final FormField formField = new FormField(1, i, values[i + countA].trim());
                    this.addField(formField);
                }
            }

            for (int i = 0; i < countR; i++) {
                if (values[i + countA + countN] != null && values[i + countA + countN].length() > 0) {
                    // R field ids are offset by 1000, so the first one is named "R1000".
                    final FormField formField = new FormField(2, i + 1000, values[i + countA + countN].trim());
                    this.addField(formField);
                }
            }

            for (int i = 0; i < countD; i++) {
                if (values[i + countA + countN + countR] != null && values[i + countA + countN + countR].length() > 0) {
                    final FormField formField = new FormField(3, i, values[i + countA + countN + countR].trim());
                    this.addField(formField);
                }
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * split the data string into its parts
     *
     * @param data the data to split
     *
     * @return the parts
     */
    private String[] splitFields(final String data) {
        // There are six slots. Slots after the last separator found stay null.
        final String[] ret = new String[6];
        int i = 0;
        StringBuilder sb = new StringBuilder();

        for (int j = 0; j < data.length(); j++) {
            final char ch = data.charAt(j);
            if (ch != '\u00A6') {
                sb.append(ch);
            } else {
                ret[i] = sb.toString();
                sb = new StringBuilder();
                i++;
                // After the fifth separator the remainder goes into slot 5 unsplit. With fewer
                // than five separators, text after the last one is dropped.
                if (i == 5) {
                    ret[i] = data.substring(j + 1); // the last part takes the rest of the string
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append("--- Page ");
        sb.append(this.pageNumber);
        sb.append("\n");

        for (final FormField field : this.fields.values()) {
            sb.append(field.toString());
        }
        sb.append("--- End Page\n");

        return sb.toString();
    }

    /**
     * check if a field was filled (value 1 means empty)
     * @param fieldName the name of the field
     * @return true if the value of the field is not 1
     */
    public boolean isFieldFilled(final String fieldName) {
        final FormField field = this.getField(fieldName);
        // An unknown field name counts as not filled.
        if (field != null) {
            return field.isFilled();
        }

        return false;
    }

}
