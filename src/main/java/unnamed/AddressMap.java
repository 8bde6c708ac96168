package unnamed;

/**
 * The lines of an address as laid out for a form: line i is a text cell.
 */
public interface AddressMap {

    ComboField getLine(int index);

    ComboField[] getFields();

    /**
     * The layout of the given name (its line count is the number it ends with) filled with the
     * non-empty texts in order; lines left over stay empty.
     */
    static AddressMap ofLines(String layoutName, String... texts) {
        String digits = layoutName.replaceAll("\\D", "");
        FieldList lines = new FieldList(digits.isEmpty() ? texts.length : Integer.parseInt(digits), layoutName);
        int line = 0;
        for (String text : texts) {
            if (text != null && !text.isEmpty() && line < lines.getFields().length) {
                lines.getLine(line++).setText(text);
            }
        }
        return lines;
    }
}
