/*
 * Person fields of the first person, using the _ST suffix. Each getter looks up its cell in the
 * form model on every call, by a label key resolved once per instance.
 */
package unnamed;

public class PrimaryTaxFields extends FieldBase {

    /**
     * These instance keys and context are set only after the FieldBase constructor returns. The
     * two marital status keys are protected so that subclasses can reach them.
     */
    protected final String maritalStatusKey = FormModel.lookupLabel("Zivilstand");
    protected final String maritalStatusSinceKey = FormModel.lookupLabel("ZivilstandSeit");
    private final String taxFromKey = FormModel.lookupLabel("SteuerVon");
    private final String taxToKey = FormModel.lookupLabel("SteuerBis");
    private final String mobilePhoneKey = FormModel.lookupLabel("TelefonMobil_ST");
    private final String withholdingYesKey = FormModel.lookupLabel("Quellensteuerpflichtig_ja_ST");
    private final String withholdingNoKey = FormModel.lookupLabel("Quellensteuerpflichtig_nein_ST");
    final FormModel context;


    public PrimaryTaxFields(FormModel modelContext) {
        super(modelContext, "_ST");
        context = modelContext;
    }

    @Override
    public DateCell getTaxPeriodStart() {
        return context.getDateByKey(taxFromKey);
    }

    @Override
    public DateCell getTaxPeriodEnd() {
        return context.getDateByKey(taxToKey);
    }

    @Override
    public ComboField getCivilStatus() {
        return context.getComboByKey(maritalStatusKey);
    }

    @Override
    public DateCell getCivilStatusSince() {
        return context.getDateByKey(maritalStatusSinceKey);
    }

    @Override
    public ComboField getPhoneMobile() {
        return context.getComboByKey(mobilePhoneKey);
    }

    /**
     * Yes and no are separate check boxes read by separate keys.
     */
    @Override
    public BooleanCell getWithholdingYes() {
        return context.getCheckboxByKey(withholdingYesKey);
    }

    @Override
    public BooleanCell getWithholdingNo() {
        return context.getCheckboxByKey(withholdingNoKey);
    }
}
