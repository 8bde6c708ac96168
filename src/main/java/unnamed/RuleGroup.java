package unnamed;

/**
 * The rules of one entry of a multi-entry page (a property, an activity), tied to the field that
 * shows the entry's number. A failing rule of the group names its entry by that field.
 */
public class RuleGroup {

    private final BaseField field;

    public RuleGroup(BaseField field) {
        this.field = field;
    }

    public BaseField getField() {
        return field;
    }
}
