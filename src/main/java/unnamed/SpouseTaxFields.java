/*
 * Person fields of the second person, using the _EG suffix. Only the mobile phone comes from its
 * own key in every case. The tax period cells come from its own keys only when the form model has
 * a partner tax period. Every other getter returns what the form model's first person returns.
 */
package unnamed;

public class SpouseTaxFields extends FieldBase {

    private final String spouseTaxFromKey = FormModel.lookupLabel("SteuerVon_EG");
    private final String spouseTaxToKey = FormModel.lookupLabel("SteuerBis_EG");
    private final String spouseMobilePhoneKey = FormModel.lookupLabel("TelefonMobil_EG");
    final FormModel context;


    public SpouseTaxFields(FormModel modelContext) {
        super(modelContext, "_EG");
        context = modelContext;
    }

    @Override
    public DateCell getTaxPeriodStart() {
        // The check is made on every call, so switching the partner tax period changes which cell
        // the next call returns.
        if (context.hasPartnerTaxPeriod()) {
            return context.getDateByKey(spouseTaxFromKey);
        }
        return context.getPersonST().getTaxPeriodStart();
    }

    @Override
    public DateCell getTaxPeriodEnd() {
        if (context.hasPartnerTaxPeriod()) {
            return context.getDateByKey(spouseTaxToKey);
        }
        return context.getPersonST().getTaxPeriodEnd();
    }

    @Override
    public ComboField getCivilStatus() {
        return context.getPersonST().getCivilStatus();
    }

    @Override
    public DateCell getCivilStatusSince() {
        return context.getPersonST().getCivilStatusSince();
    }

    @Override
    public ComboField getPhoneMobile() {
        return context.getComboByKey(spouseMobilePhoneKey);
    }

    @Override
    public BooleanCell getWithholdingYes() {
        return context.getPersonST().getWithholdingYes();
    }

    @Override
    public BooleanCell getWithholdingNo() {
        return context.getPersonST().getWithholdingNo();
    }
}
