package unnamed;

/**
 * The page of the withholding tax cards of the common forms. A page of kind 114, made by TaxFormBase; its values are kept under its
 * namespace. It declares no fields of its own.
 */
public class TaxCardHost extends ValueModule {

    public TaxCardHost(AbstractTaxData owner) {
        super(owner, (byte) 114);
    }

    @Override
    public String getNamespace() {
        return "EG_TC";
    }
}
