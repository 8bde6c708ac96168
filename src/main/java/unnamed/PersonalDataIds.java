package unnamed;

/**
 * Field definitions of the personal data section of the gross-up form ("EG_ED"): the tax year and
 * the descriptions of the tax period, the taxable person's number and the municipality.
 */
public final class PersonalDataIds extends FormElement {

	private PersonalDataIds(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final PersonalDataIds owner = new PersonalDataIds(EgSection.eg, "EG_ED");

	public static final TextField TAX_YEAR = new TextField(owner, "taxYear", "");
	public static final InputField TAX_PERIOD_START_DESC = new InputField(owner, "taxPeriodStartDesc", "");
	public static final InputField TAX_PERIOD_END_DESC = new InputField(owner, "taxPeriodEndDesc", "");
	public static final InputField TAXABLE_PERSON_NUMBER_DESC = new InputField(owner, "taxablePersonNumberDesc", "");
	public static final InputField MUNICIPALITY_DESC = new InputField(owner, "municipalityDesc", "");
}
