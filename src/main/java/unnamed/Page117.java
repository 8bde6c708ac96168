package unnamed;

/**
 * Page 117 of the common forms (a module's additional form). A page of kind 117, made by TaxFormBase; its values are kept under its
 * namespace. It declares no fields of its own.
 */
public class Page117 extends ValueModule {

    public Page117(AbstractTaxData owner) {
        super(owner, (byte) 117);
    }

    @Override
    public String getNamespace() {
        return "EG_117";
    }
}
