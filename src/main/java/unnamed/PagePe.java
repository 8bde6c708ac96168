package unnamed;

/**
 * The pension page of the common forms. A page of kind 113, made by TaxFormBase; its values are kept under its
 * namespace. It declares no fields of its own.
 */
public class PagePe extends ValueModule {

    public PagePe(AbstractTaxData owner) {
        super(owner, (byte) 113);
    }

    @Override
    public String getNamespace() {
        return "EG_PE";
    }
}
