package unnamed;

/**
 * The bank of a declaration as one line of text under its name: the bank's address and place,
 * separated by a comma, the empty ones left out.
 */
public class CompanyFormatter {

	private final CompanyModel company;

	public CompanyFormatter(CompanyModel company) {
		this.company = company;
	}

	/** A field holding the line as it reads now; it does not follow later changes. */
	public ComboField format() {
		StringBuilder text = new StringBuilder();
		for (ComboField part : new ComboField[] { company.getBankAddress(), company.getBankPlace() }) {
			if (part != null && !part.getText().isEmpty()) {
				text.append(text.length() > 0 ? ", " : "").append(part.getText());
			}
		}
		ComboField value = new ComboField("BankLabel");
		value.setText(text.toString());
		return value;
	}
}
