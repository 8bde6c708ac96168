package unnamed;

/**
 * The module whose checkbox tells whether the taxpayer has a partner.
 */
public interface StatusModule {

	BooleanCell getHasPartnerStatus();
}
