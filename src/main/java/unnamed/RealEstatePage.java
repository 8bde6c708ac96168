package unnamed;

/**
 * The real estate page of the common forms. A page of kind 105, made by TaxFormBase; its values are kept under its
 * namespace. It declares no fields of its own.
 */
public class RealEstatePage extends ValueModule {

    public RealEstatePage(AbstractTaxData owner) {
        super(owner, (byte) 105);
    }

    @Override
    public String getNamespace() {
        return "EG_RE";
    }
}
