package unnamed;

/**
 * Parameter names read and written by UncoveredInterestRepartitioner. distUncoveredInterest and
 * distUncoveredInterestTotals hold one element per round, indexed from 0. uncoveredDebtInterest is
 * the positive amount a deficit unit receives, and distDebtInterest is the negative share a payer
 * gives up. distDebtInterestTotal sums both over all rounds.
 */
enum UncoveredInterestRepartitionField implements ParameterDescriptor {

    /**
     * Only TRUE lets units in canton "AU" contribute uncovered interest.
     */
    DISTRIBUTE_ABROAD_DEBTINTERESTS("distributeAbroadDebtInterests",ParameterDirection.INPUT),
    REPCC("repCantComm", ParameterDirection.INPUT),
    REPCC_CANTON("repCantComm.canton", ParameterDirection.INPUT),
    /**
     * Only units with a positive quota can pay a share.
     */
    REPCC_AS_QUOTA("repCantComm.assetQuota", ParameterDirection.INPUT),
    REPCC_REV("repCantComm.revenue", ParameterDirection.INPUT),
    /**
     * Starting residual revenue. Each later round starts from the previous round's
     * residualRevenue.
     */
    REPCC_REV_REVENUE("repCantComm.revenue.revenueOnAssets", ParameterDirection.INPUT),

	/* Ausserkantonale Schuldzinsen : Verteilung, in Stufen (nur für Output relevant)*/
    REPCC_REV_DIST("repCantComm.revenue.distUncoveredInterest", ParameterDirection.OUTPUT),
	/* Einnahme Z2 */
    REPCC_REV_DIST_U_INTEREST("repCantComm.revenue.distUncoveredInterest.uncoveredDebtInterest", ParameterDirection.OUTPUT),
	/* Aktivenquote nach Austragen aller Schuldzinsen, an denen die Quote mit Einnahme < 0 beteiligt war */
    REPCC_REV_DIST_QUOTA("repCantComm.revenue.distUncoveredInterest.residualAssetQuota", ParameterDirection.OUTPUT),
	/* Total Anteil der Einnahmen der Stufe an den  ausserkantonale Schuldzinsen */
    REPCC_REV_DIST_D_INTEREST("repCantComm.revenue.distUncoveredInterest.distDebtInterest", ParameterDirection.OUTPUT),
	/* Verteilung; Verbleibendes Einnahmetotal nach Verteilung der Schuldzinsen, Eingabe fuer die naechste Stufe */
    REPCC_REV_DIST_REVENUE("repCantComm.revenue.distUncoveredInterest.residualRevenue", ParameterDirection.OUTPUT),
	/* Total Anteil der Einnahmen an den  ausserkantonale Schuldzinsen, ueber alle Stufen */
    REPCC_REV_D_INTEREST_TOTAL("repCantComm.revenue.distDebtInterestTotal", ParameterDirection.OUTPUT, true),

    /** Verteilung, Summen pro Stufe */
    DIST_TOTALS("distUncoveredInterestTotals", ParameterDirection.OUTPUT),
	/* Total Außerkantonale Schuldzinsen */
    DIST_TOTALS_U_INTEREST("distUncoveredInterestTotals.uncoveredDebtInterest", ParameterDirection.OUTPUT),
	/* Total Aktivenquote nach Austragen aller Schuldzinsen, an denen die Quote mit Einnahme < 0 beteiligt war */
    DIST_TOTALS_QUOTA("distUncoveredInterestTotals.residualAssetQuota", ParameterDirection.OUTPUT),
	/* Total Anteil der Einnahmen der Stufe an den  ausserkantonale Schuldzinsen */
    DIST_TOTALS_D_INTEREST("distUncoveredInterestTotals.distDebtInterest", ParameterDirection.OUTPUT),
	/* Verteilung; Verbleibendes Einnahmetotal nach Verteilung der Schuldzinsen, Eingabe fuer die naechste Stufe */
    DIST_TOTALS_REVENUE("distUncoveredInterestTotals.residualRevenue", ParameterDirection.OUTPUT),
	;

    private final String m_value;
    private final ParameterDirection m_nature;

    private final boolean m_list;
    private final boolean m_optional;

    private UncoveredInterestRepartitionField(String a_value, ParameterDirection a_nature, boolean a_optional, boolean a_list) {
        m_value    = a_value;
        m_nature = a_nature;

        m_optional = a_optional;
        m_list     = a_list;
    }

    private UncoveredInterestRepartitionField(String a_value, ParameterDirection a_nature, boolean a_optional) {
        this(a_value, a_nature, a_optional, false);
    }

    /**
     * Outputs become optional and inputs required. No constant built through this constructor is
     * repeatable.
     */
    private UncoveredInterestRepartitionField(String a_value, ParameterDirection a_nature) {
        // optional if output
        this(a_value, a_nature, (a_nature == ParameterDirection.OUTPUT), false);
    }

    public static UncoveredInterestRepartitionField findByValue(String a_value) {
        for (UncoveredInterestRepartitionField param : values()) {
            if (param.m_value.equals(a_value))
                return param;
        }
        // Unknown names throw, so every name the builder requests must be listed here.
        throw new IllegalArgumentException("Unknown argument name: " + a_value);
    }

    @Override
    public ParameterDirection getDirection() {
        return m_nature;
    }
    @Override
    public boolean isRequired() {
        return !m_optional ;
    }
    @Override
    public boolean isRepeatable() {
        return m_list;
    }
}
