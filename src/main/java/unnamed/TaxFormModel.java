/*
 * Form binding whose primary field is the form model's has-partner check box and whose secondary
 * field is the first person's secondary flag.
 */
package unnamed;

public class TaxFormModel extends FormBinding {

    private TaxFormBinding binding;
    final AbstractTaxCalcModule form;

    public TaxFormModel(AbstractTaxCalcModule form, AbstractTaxCalcModule formContext) {
        super(formContext);
        this.form = form;
    }

    @Override
    protected void initialize() {
        super.initialize();
        // binding is built only here, after the inherited initialization, so getBinding returns
        // null until initialize has run.
        binding = new TaxFormBinding(getSource());
    }

    protected AbstractTaxCalcModule getFormContext() {
        return getSource();
    }


    @Override
    public BooleanCell getPrimaryField() {
        return getFormContext().getLocalCodes().getHasPartnerField();
    }


    @Override
    public BooleanCell getSecondaryField() {
        return getFormContext().getLocalCodes().getPersonST().getSecondaryFlag();
    }

    @Override
    public TaxFormBinding getBinding() {
        return binding;
    }
}
