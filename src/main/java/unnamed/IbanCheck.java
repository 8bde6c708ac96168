package unnamed;

/**
 * Gives an error when the field holds no valid IBAN of the country; see IbanValidator. An empty
 * field passes when allowEmpty. Text: Framework bundle, key ErrMsg_Wrong_IBAN, after the prefix
 * that names the page, if any.
 */
public class IbanCheck extends ValidationRule {

    private final BaseField field;
    private final CountryCode country;
    private final boolean allowEmpty;

    public IbanCheck(BaseField field, CountryCode country, boolean allowEmpty) {
        this(field, country, allowEmpty, "");
    }

    public IbanCheck(BaseField field, CountryCode country, boolean allowEmpty, String prefix) {
        super(prefix + LocaleResources.getFallbackString("Framework", "ErrMsg_Wrong_IBAN"));
        this.field = field;
        this.country = country;
        this.allowEmpty = allowEmpty;
    }

    @Override
    public BaseField getField() {
        return field;
    }

    @Override
    protected CheckResult evaluate() {
        if (!FieldCondition.isFilled(field, false)) {
            return allowEmpty ? CheckResult.OK : CheckResult.ERROR;
        }
        return new IbanValidator(field.getDisplayText(), country).isValid() ? CheckResult.OK : CheckResult.ERROR;
    }
}
