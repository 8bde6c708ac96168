package unnamed;

/**
 * Page 120 of the common forms. A page of kind 120, made by TaxFormBase; its values are kept under its
 * namespace. It declares no fields of its own.
 */
public class Page120 extends ValueModule {

    public Page120(AbstractTaxData owner) {
        super(owner, (byte) 120);
    }

    @Override
    public String getNamespace() {
        return "EG_120";
    }
}
