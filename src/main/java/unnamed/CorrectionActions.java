package unnamed;

/** The corrections of a holding's closing balance that the warning offers, with their texts. */
interface CorrectionActions {

	String getCorrectionInfoText();

	String getFaceValueCorrectionLinkText();

	String getOpeningBalanceCorrectionLinkText();

	String getNegativeBalanceText();

	/** Sets the quantity to the balance the movements give. */
	void correctFaceValueQuantity();

	/** Sets the opening balance so the movements give the quantity. */
	void correctOpeningBalance();
}
