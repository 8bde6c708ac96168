package unnamed;

import java.util.regex.Pattern;

/**
 * Requires a filled field to match a regular expression as a whole; an empty field passes.
 */
public class PatternCheck extends FieldCondition {

    private final Pattern pattern;

    public PatternCheck(BaseField field, String regex) {
        super(field);
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public boolean check() {
        BaseField field = getFields()[0];
        return !isFilled(field, false) || pattern.matcher(field.getDisplayText().trim()).matches();
    }
}
