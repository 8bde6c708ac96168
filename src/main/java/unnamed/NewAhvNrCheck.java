package unnamed;

/**
 * Gives an error when a filled field holds no valid new AHV number (13 digits starting 756,
 * dots optional, EAN-13 check digit). Text: Framework bundle, key ErrMsg_Wrong_AHVNr.
 */
public class NewAhvNrCheck extends ValidationRule {

    private final BaseField field;

    public NewAhvNrCheck(BaseField field) {
        super(LocaleResources.getFallbackString("Framework", "ErrMsg_Wrong_AHVNr"));
        this.field = field;
    }

    @Override
    public BaseField getField() {
        return field;
    }

    @Override
    protected CheckResult evaluate() {
        if (!FieldCondition.isFilled(field, false)) {
            return CheckResult.OK;
        }
        return isValid(field.getDisplayText()) ? CheckResult.OK : CheckResult.ERROR;
    }

    static boolean isValid(String text) {
        String digits = text.trim().replace(".", "");
        if (!digits.matches("756\\d{10}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        }
        return (10 - sum % 10) % 10 == digits.charAt(12) - '0';
    }
}
