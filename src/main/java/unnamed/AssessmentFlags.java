package unnamed;

/**
 * The assessment flags of a declaration that a canton may fix: whether the taxpayer is liable to
 * tax and whether the couple is assessed jointly (AbstractTaxData.adjustAssessmentFlags).
 */
public class AssessmentFlags {

	private final BooleanCell taxLiable = new BooleanCell("taxLiable");
	private final BooleanCell jointAssessment = new BooleanCell("jointAssessment");

	public BooleanCell getTaxLiable() {
		return taxLiable;
	}

	public BooleanCell getJointAssessment() {
		return jointAssessment;
	}
}
