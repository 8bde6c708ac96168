package unnamed;

/**
 * Page 122 of the common forms. A page of kind 122, made by TaxFormBase; its values are kept under its
 * namespace. It declares no fields of its own.
 */
public class Page122 extends ValueModule {

    public Page122(AbstractTaxData owner) {
        super(owner, (byte) 122);
    }

    @Override
    public String getNamespace() {
        return "EG_122";
    }
}
