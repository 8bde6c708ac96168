package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A rule of a page: while all its conditions hold, all its checks must hold too, else it gives its
 * message, as an error or as a warning. A rule without conditions always applies.
 */
public class ValidationRule implements Rule {

    private final List<FieldCondition> conditions = new ArrayList<>();
    private final List<FieldCondition> checks = new ArrayList<>();
    private ErrorMessage message;
    private String text;
    private RuleGroup group;
    private RowMarker marker;
    private int row = -1;
    private boolean warning;

    public ValidationRule() {
    }

    public ValidationRule(String text) {
        this.text = text;
    }

    public ValidationRule(String text, boolean warning) {
        this.text = text;
        this.warning = warning;
    }

    public void addCondition(FieldCondition condition) {
        conditions.add(condition);
    }

    public void addCheck(FieldCondition check) {
        checks.add(check);
    }

    /** Requires the field, and names it with the message. */
    public void markField(BaseField field) {
        checks.add(new RequiredField(field, false));
    }

    public void setGroup(RuleGroup group) {
        this.group = group;
    }

    public void setMessage(ErrorMessage message) {
        this.message = message;
    }

    public void setMessage(String text) {
        this.text = text;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setMarker(RowMarker marker) {
        this.marker = marker;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }

    public boolean isWarning() {
        return warning;
    }

    /** The 0-based table row the message is about, or -1. */
    public int getRow() {
        return marker != null ? marker.getRow() : row;
    }

    public String getText() {
        return message != null ? message.getText() : text;
    }

    /** The first field the rule checks, else the field of its entry, or null. */
    public BaseField getField() {
        for (FieldCondition check : checks) {
            if (check.getFields().length > 0) {
                return check.getFields()[0];
            }
        }
        return group != null ? group.getField() : null;
    }

    /** The rules of the pages hold for every tax type. */
    public SteType getTaxType() {
        return null;
    }

    protected CheckResult evaluate() {
        for (FieldCondition condition : conditions) {
            if (!condition.check()) {
                return CheckResult.OK;
            }
        }
        for (FieldCondition check : checks) {
            if (!check.check()) {
                return CheckResult.ERROR;
            }
        }
        return CheckResult.OK;
    }

    @Override
    public void validate(List<ValidationRule> failures) {
        if (evaluate() != CheckResult.OK) {
            failures.add(this);
        }
    }

    @Override
    public String toString() {
        return getText();
    }
}
