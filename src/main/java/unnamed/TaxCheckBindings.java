/*
 * Supplies four withholding check boxes to CheckBinding: one and two are the first person's yes
 * and no, three and four the second person's. Each getter reads through getSource, the form
 * context given to the superclass.
 */
package unnamed;

/**
 * Binds the check boxes of both persons of the form.
 */
public class TaxCheckBindings extends CheckBinding {

    final AbstractTaxCalcModule form;

    public TaxCheckBindings(AbstractTaxCalcModule module, AbstractTaxCalcModule formContext) {
        super(formContext);
        this.form = module;
    }

    protected AbstractTaxCalcModule getFormContext() {
        // The cast throws a ClassCastException if the source is not an AbstractTaxCalcModule.
        return (AbstractTaxCalcModule) getSource();
    }

    @Override
    public final BooleanCell getCheckOne() {
        return getFormContext().getLocalCodes().getPersonST().getWithholdingYes();
    }

    @Override
    public BooleanCell getCheckTwo() {
        return getFormContext().getLocalCodes().getPersonST().getWithholdingNo();
    }

    @Override
    public final BooleanCell getCheckThree() {
        return getFormContext().getLocalCodes().getPersonEG().getWithholdingYes();
    }

    @Override
    public BooleanCell getCheckFour() {
        return getFormContext().getLocalCodes().getPersonEG().getWithholdingNo();
    }
}
