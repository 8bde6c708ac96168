package unnamed;

/**
 * Instances of this type describe the possible recipients of receipts.
 */
public enum RecipientType {
	
	/**
	 * matchesRecipient maps each constant to its own exclusion flag on the form.
	 */
	TaxAuthorities,
	TaxPayer
	
}
