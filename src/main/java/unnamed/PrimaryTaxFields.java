package unnamed;

/**
 * Fields of the person whose labels end in "_ST". Label keys are resolved once per instance. Each
 * getter looks the cell up in the model on every call.
 */
public class PrimaryTaxFields extends FieldBase {

    protected final String maritalStatusKey = FormModel.lookupLabel("Zivilstand");
    protected final String maritalStatusSinceKey = FormModel.lookupLabel("ZivilstandSeit");
    private final String taxFromKey = FormModel.lookupLabel("SteuerVon");
    private final String taxToKey = FormModel.lookupLabel("SteuerBis");
    private final String mobilePhoneKey = FormModel.lookupLabel("TelefonMobil_ST");
    private final String withholdingYesKey = FormModel.lookupLabel("Quellensteuerpflichtig_ja_ST");
    private final String withholdingNoKey = FormModel.lookupLabel("Quellensteuerpflichtig_nein_ST");
    /**
     * Same model as the one passed to the superclass, kept for the getters below.
     */
    final FormModel context;


    public PrimaryTaxFields(FormModel modelContext) {
        super(modelContext, "_ST");
        context = modelContext;
    }

    @Override
    public DateCell getTaxFrom() {
        return context.getDateCell(taxFromKey);
    }

    @Override
    public DateCell getTaxTo() {
        return context.getDateCell(taxToKey);
    }

    @Override
    public ComboField getMaritalStatus() {
        return context.getChoiceField(maritalStatusKey);
    }

    @Override
    public DateCell getMaritalStatusSince() {
        return context.getDateCell(maritalStatusSinceKey);
    }

    @Override
    public ComboField getMobilePhone() {
        // Read with getTextField but returned as a ComboField, so getTextField must yield that
        // type.
        return context.getTextField(mobilePhoneKey);
    }

    /**
     * Yes and no are separate check boxes, each with its own label key.
     */
    @Override
    public BooleanCell getWithholdingYes() {
        return context.getBooleanCell(withholdingYesKey);
    }

    @Override
    public BooleanCell getWithholdingNo() {
        return context.getBooleanCell(withholdingNoKey);
    }
}
