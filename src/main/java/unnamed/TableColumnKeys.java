package unnamed;

/** Columns of the securities dialog's data that views read by key, with their titles. */
enum TableColumnKeys {
	/** Whether the tax value is given in percent of the face value (bonds). */
	colIsTaxValuePercent;

	public String getLabel() {
		return SecuritiesMessages.getString("TableColumnKeys." + name());
	}
}
