package unnamed;

/**
 * Page D4, the form of the United States (its fields: UsTaxFields). A page of kind 104, made by TaxFormBase; its values are kept under its
 * namespace. It declares no fields of its own.
 */
public class PageD4 extends ValueModule {

    public PageD4(AbstractTaxData owner) {
        super(owner, (byte) 104);
    }

    @Override
    public String getNamespace() {
        return "EG_US";
    }
}
