package unnamed;

import java.text.DecimalFormat;
import java.util.logging.Logger;

/**
 * class for a form field within a form
 */
public class FormField {

    private static final Logger logger = Logger.getLogger(FormField.class.getName());
    /**
     * Pads ids to at least three digits: 7 gives "007", while 1000 prints as "1000".
     */
    private static final DecimalFormat formatter = new DecimalFormat("000");

    private int type;
    private String value;
    protected String name;

    /**
     * create a new form field
     *
     * @param type  the type of the field
     *              <ul>
     *              <li>0 = A</li>
     *              <li>1 = N</li>
     *              <li>2 = R</li>
     *              <li>3 = D</li>
     *              </ul>
     * @param id    the id of the field
     * @param value the value of the field
     */
    public FormField(final int type, final int id, final String value) {
        this.type = type;
        this.value = value;

        // The name is the type letter plus the padded id, so type 1 with id 42 gives "N042". Any
        // other type gets "X".
        switch (this.type) {
        case 0:
            this.name = "A" + formatter.format(id);
            break;

        case 1:
            this.name = "N" + formatter.format(id);
            break;

        case 2:
            this.name = "R" + formatter.format(id);
            break;

        case 3:
            this.name = "D" + formatter.format(id);
            break;

        default:
            this.name = "X" + formatter.format(id);
        }
    }

    /**
     * create a new form field. Only used by the child class FormTable
     *
     * @param name the name of the form table
     */
    protected FormField(final String name) {
        // The name is used as given and type keeps its default 0, so a table never counts as a
        // date.
        this.name = name;
    }


    /**
     * clear all data
     */
    public void clear() {
        // After clear both name and value are null, so the field is not meant for further use.
        this.name = null;
        this.value = null;
    }

    /**
     * get the name of the field
     *
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * get the value of the field
     *
     * @return the value
     */
    public String getValue() {
        return this.value;
    }

    /**
     * check if the field is of type "D"
     *
     * @return true if the field type is D
     */
    public boolean isDate() {
        return this.type == 3;
    }

    /**
     * check if this filed has a value
     *
     * @return true if the field is of type "D" and was filled (getValue() != "1")
     */
    public boolean isFilled() {
        // Only date fields can count as filled. A value of "1" marks an empty date.
        return this.isDate() && !this.getValue().equals("1");
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append("     ");
        sb.append("Name: ");
        sb.append(this.name);
        sb.append(" Value: ");
        sb.append(this.value);
        sb.append("\n");

        return sb.toString();
    }
}
