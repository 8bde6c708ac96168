package unnamed;

/**
 * The withholding page of the common forms (its fields: WithholdingFields), whose table
 * ReferenceDocumentsView fills from the deductions. A page of kind 124, made by TaxFormBase; its
 * values are kept under its namespace.
 */
public class DataSection extends ValueModule {

    public DataSection(AbstractTaxData owner) {
        super(owner, (byte) 124);
    }

    @Override
    public String getNamespace() {
        return "EG_WH";
    }
}
