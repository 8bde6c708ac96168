package unnamed;

/**
 * The fields of a tax card (TaxCard): the grid of payments and withholdings, one row each, with its
 * type (a WithholdingType code), its amount and the amount of the special payment.
 */
public final class TaxCardFieldKeys extends FormElement {

	/** Must precede all fields: it is the parent they are made with. */
	private static final TaxCardFieldKeys taxCard = new TaxCardFieldKeys(EgSection.eg, "TaxCard");

	private TaxCardFieldKeys(FormContainer parent, String name) {
		super(parent, name);
	}

	public static final TableField WITHHOLDINGS = new TableField(taxCard, "Tb_Withholdings", "");
	public static final InputField WITHHOLDING_TYPE = new InputField(taxCard, "Tx_WithholdingType", "");
	public static final TextField WITHHOLDING_VALUE = new TextField(taxCard, "Nr_WithholdingValue", "");
	public static final TextField WITHHOLDING_SPS = new TextField(taxCard, "Nr_WithholdingSps", "");
}
