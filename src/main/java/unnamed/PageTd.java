package unnamed;

/**
 * The tax declaration page of the common forms (its fields: TaxDeclarationFields). A page of kind 118, made by TaxFormBase; its values are kept under its
 * namespace. It declares no fields of its own.
 */
public class PageTd extends ValueModule {

    public PageTd(AbstractTaxData owner) {
        super(owner, (byte) 118);
    }

    @Override
    public String getNamespace() {
        return "EG_TD";
    }
}
