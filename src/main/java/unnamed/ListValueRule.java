/*
 * Constraint exception for a value checked against a named value list. It keeps the list alongside
 * the subject and value given to its parent.
 */
package unnamed;

import java.util.logging.Logger;

public class ListValueRule extends ConstraintException {
    private static final Logger LOGGER = Logger.getLogger(ListValueRule.class.getName());

    private final NamedValueList valueList;

    public ListValueRule(BindingContext subject, Object value, NamedValueList valueList) {
        super(subject, value);
        this.valueList = valueList;
    }
}
