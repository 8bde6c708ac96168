package unnamed;

/**
 * The children's page of the common forms. A page of kind 112, made by TaxFormBase; its values are kept under its
 * namespace. It declares no fields of its own.
 */
public class PageKih extends ValueModule {

    public PageKih(AbstractTaxData owner) {
        super(owner, (byte) 112);
    }

    @Override
    public String getNamespace() {
        return "EG_KIH";
    }
}
