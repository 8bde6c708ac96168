package unnamed;

/**
 * Page 116 of the common forms (a module's additional form). A page of kind 116, made by TaxFormBase; its values are kept under its
 * namespace. It declares no fields of its own.
 */
public class Page116 extends ValueModule {

    public Page116(AbstractTaxData owner) {
        super(owner, (byte) 116);
    }

    @Override
    public String getNamespace() {
        return "EG_116";
    }
}
