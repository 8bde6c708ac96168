/*
 * Chooses the input panel for one security group from its category, passing the caller's context
 * and the group to a SecurityDetailsPanel.
 */
package unnamed;

import java.util.logging.Logger;

public class SecurityValuationRule {
    private static final Logger logger = Logger.getLogger(SecurityValuationRule.class.getName());

    private ConfigService depot;
	private SecurityGroup category;
	private boolean flagged;
	
	public SecurityValuationRule(ConfigService depot, SecurityGroup category, boolean flagged) {
		this.depot = depot;
		this.category = category;
		this.flagged = flagged;
	}

	public InputPanel createValuation(AbstractTaxPeriodCalc context) {
	    InputPanel rv = null;
		switch (category.getCategory()) {
		case Aktien:
		case Anlagefonds:
			rv = new SecurityDetailsPanel(context, category);
			break;
		case BankKassenobligationen:
			// Only this category passes the extra true flag to the panel.
			rv = new SecurityDetailsPanel(context, category, true);
			break;
		case Anleihen:
		case DerivativeFinanzinstrumente:
		case GmbhGenossenschaftsanteile:
			rv = new SecurityDetailsPanel(context, category);
			break;
		case GoldmuenzenUndEdelmetalle:
			rv = new SecurityDetailsPanel(context, category);
			break;
		case UebrigeGuthaben:
		    rv = new SecurityDetailsPanel(context, category);
			break;
		// Any other category logs a warning and leaves rv null, so callers receive null.
		default:
			logger.warning("Titel art: '" + category + "' is not yet supported.");
			break;
		}
		
		return rv;
	}
	
	
}
