package unnamed;

import java.util.logging.Logger;

public class SecurityValuationRule {
    private static final Logger logger = Logger.getLogger(SecurityValuationRule.class.getName());

    private Depot depot;
	private SecurityCategory category;
	private boolean flagged;
	
	public SecurityValuationRule(Depot depot, SecurityCategory category, boolean flagged) {
		this.depot = depot;
		this.category = category;
		this.flagged = flagged;
	}

	/**
	 * Returns null for category types without a case, after logging a warning, so callers must
	 * handle null. Only BankKassenobligationen passes true as the third argument.
	 */
	public SecurityValuation createValuation(ValuationContext context) {
	    SecurityValuation rv = null;
		switch (category.getType()) {
		case Aktien:
		case Anlagefonds:
			rv = new StandardSecurityValuation(context, category);
			break;
		case BankKassenobligationen:
			rv = new StandardSecurityValuation(context, category, true);
			break;
		case Anleihen:
		case DerivativeFinanzinstrumente:
		case GmbhGenossenschaftsanteile:
			rv = new StandardSecurityValuation(context, category);
			break;
		case GoldmuenzenUndEdelmetalle:
			rv = new StandardSecurityValuation(context, category);
			break;
		case UebrigeGuthaben:
		    rv = new StandardSecurityValuation(context, category);
			break;
		default:
			logger.warning("Titel art: '" + category + "' is not yet supported.");
			break;
		}
		
		return rv;
	}
	
	
}
