package unnamed;

/**
 * Page GA of the common forms. A page of kind 115, made by TaxFormBase; its values are kept under its
 * namespace. It declares no fields of its own.
 */
public class PageGa extends ValueModule {

    public PageGa(AbstractTaxData owner) {
        super(owner, (byte) 115);
    }

    @Override
    public String getNamespace() {
        return "EG_GA";
    }
}
