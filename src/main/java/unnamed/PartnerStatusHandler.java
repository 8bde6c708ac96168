package unnamed;

/**
 * Follows the checkbox that tells whether the taxpayer has a partner and sets the declaration
 * flags of the partner fields from it.
 */
public interface PartnerStatusHandler {

	BooleanCell getStatusValue();

	void refresh();

	void dispose();
}
