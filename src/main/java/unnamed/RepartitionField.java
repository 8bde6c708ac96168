package unnamed;

import static unnamed.ParameterDirection.INPUT;
import static unnamed.ParameterDirection.OUTPUT;

/**
 * Définition des noms des champs utilisés dans le processor de calcul des répartitions, ainsi que leur inputabilité et
 * répétabilité (pour une liste).
 */
enum RepartitionField implements ParameterDescriptor {

    /*
     * Autres
     */

	/** Indicateur d'activité courante du calcul des répartitions */
	ownActiveState("ownActiveState", OUTPUT),
	/** Code du module métier courant */
	MODULECODE("moduleCode", INPUT),
	/** Code du module métier de résidence principale */
	MAINDOMICILE_MODULECODE("mainDomicileModuleCode", INPUT),
	/** Code commune de résidence principale */
	MAINDOMICILE_TAXMUNICIPALITY("mainDomicileTaxMunicipality", INPUT),
	/** Canton cible */
	TARGETCANTON("targetCanton", INPUT),
	/** Quasi résident */
	QUASIRESIDENT("quasiResident", INPUT, true),

	/*
	 * Corrections en faveur du domicile principal (achat / vente)
	 */

	/** Correction domicile principal de la valeur de répartition, à l'achat */
	REPVAL_CORR_MD_P("repValCorrMainDomicilOnPurchase", INPUT),
	/** Correction domicile principal de la différence de répartition, à l'achat */
	REPDIFF_CORR_MD_P("repDiffCorrMainDomicilOnPurchase", INPUT),
	/** Correction domicile principal de la valeur de répartition, à la vente */
	REPVAL_CORR_MD_S("repValCorrMainDomicilOnSale", INPUT),
	/** Correction domicile principal de la différence de répartition, à la vente */
	REPDIFF_CORR_MD_S("repDiffCorrMainDomicilOnSale", INPUT),

	/** Correction domicile principal sur l'activité commerciale (début / fin dans la période) */
	BUSINESS_CORR_MD_S("businessCorrMainDomicilOnStartInTp", INPUT),
	/**
	 * This is the end-of-period counterpart of BUSINESS_CORR_MD_S and is also an input.
	 */
	BUSINESS_CORR_MD_E("businessCorrMainDomicilOnEndInTp", INPUT),
	/** Correction domicile principal sur la société de personnes (début / fin dans la période) */
	BUSINESS_PS_CORR_MD_S("businessPsCorrMainDomicilOnStartInTp", INPUT),
	/**
	 * This is the end-of-period counterpart of BUSINESS_PS_CORR_MD_S and is also an input.
	 */
	BUSINESS_PS_CORR_MD_E("businessPsCorrMainDomicilOnEndInTp", INPUT),

	/*
	 * Objets concernant la répartition
	 */

	/** Liste d'objets, dont la répartition intercantonale et/ou communale doit être calculée */
	REPOBJS("repObjects", INPUT),

	/** Paramètres communs à l'ensemble des types d'objets, qui doivent être tous renseignés */
	REPOBJS_COMMON("repObjects.common", INPUT),
	/**
	 * This member of repObjects.common is an input like the other common parameters.
	 */
	REPOBJS_COMMON_OBJECTTYPE("repObjects.common.objectType", INPUT),

	/** Canton et commune de l'objet */
	REPOBJS_COMMON_CANTON("repObjects.common.canton", INPUT),
	REPOBJS_COMMON_COMMUNE("repObjects.common.commune", INPUT),

	/** Personne concernée par l'objet */
	REPOBJS_COMMON_PERSON("repObjects.common.person", INPUT),
	/** Revenu de l'objet */
	REPOBJS_COMMON_REVENUE("repObjects.common.revenue", INPUT),
	/** Capital propre commercial */
	REPOBJS_COMMON_BUSINESS_CAPITAL("repObjects.common.businessEquityCapital", INPUT),
	/** Intérêts de prêt d'associé */
	REPOBJS_COMMON_PART_INTEREST("repObjects.common.partnerLoanInterest", INPUT),
	/** Intérêts passifs commerciaux */
	REPOBJS_COMMON_BUSINESS_DEBT_INTEREST("repObjects.common.businessDebtInterest", INPUT),
	/** Cotisations pilier 3a liées à l'activité */
	REPOBJS_COMMON_BUSINESS_CONTR_PILLAR3A("repObjects.common.businessRelatedContributionsPillar3a", INPUT),
	/** Cotisations AVS/AI / deuxième pilier liées à l'activité */
	REPOBJS_COMMON_BUSINESS_CONTR_AHVIVPILLAR2("repObjects.common.businessRelatedContributionsAHVIVPillar2", INPUT),

	/** Valeur fiscale de l'objet */
	REPOBJS_TAXVALUE("repObjects.taxValue", INPUT),

	/** Valeur à répartir de l'objet */
	REPOBJS_REP_VALUE("repObjects.repartitionValue", INPUT),

	/** Différence de valeur à répartir de l'objet */
	REPOBJS_REP_DIFF("repObjects.repartitionDifference", INPUT),

	/*
	 * Résultat de la répartition intercantonale/communale
	 */

	/** Liste des répartitions cantonale/communale */
	REPCC("repCantComm", OUTPUT),
	REPCC_CANTON("repCantComm.canton", OUTPUT),
	REPCC_COMMUNE("repCantComm.commune", OUTPUT),
	REPCC_OBJTYPE("repCantComm.objectType", OUTPUT),

	/** Valeurs de fortune réparties */
	REPCC_AS("repCantComm.asset", OUTPUT),
	/**
	 * These asset outputs live under repCantComm.asset, so each one is written per repCantComm
	 * row.
	 */
	REPCC_AS_PROPERTYTAXVALUE("repCantComm.asset.propertyTaxValue", OUTPUT),
	REPCC_AS_REP_RATE("repCantComm.asset.repartitionRate", OUTPUT),
	REPCC_AS_REP_VALUE("repCantComm.asset.repartitionValue", OUTPUT),

	REPCC_AS_REPVAL_CORR_MD_P("repCantComm.asset.repValCorrMainDomicilOnPurchase", OUTPUT),
	REPCC_AS_REPVAL_CORR_MD_S("repCantComm.asset.repValCorrMainDomicilOnSale", OUTPUT),
	REPCC_AS_BUSINESS_INV_PROP("repCantComm.asset.businessInvestmentProperties", OUTPUT),
	REPCC_AS_BUSINESS_ASSET("repCantComm.asset.businessAsset", OUTPUT),
	REPCC_AS_BUSINESS_CORR_MD_S("repCantComm.asset.businessCorrMainDomicilOnStartInTp", OUTPUT),
	REPCC_AS_BUSINESS_CORR_MD_E("repCantComm.asset.businessCorrMainDomicilOnEndInTp", OUTPUT),
	REPCC_AS_PARTBUSINESS_PS("repCantComm.asset.partBusinessPartnership", OUTPUT),

	REPCC_AS_PROP_REP_DIFF_NETA("repCantComm.asset.propertyRepartitionDiffNetA", OUTPUT),
	REPCC_AS_PROP_REP_DIFF_TAXA("repCantComm.asset.propertyRepartitionDiffTaxA", OUTPUT),
	/** Biens mobiliers */
	REPCC_AS_OTHER_MOVABLE_ASSET("repCantComm.asset.otherMovableAsset", OUTPUT),

	/** Revenus répartis */
	REPCC_REV("repCantComm.revenue", OUTPUT),
	/**
	 * These revenue outputs live under repCantComm.revenue. The P1/P2 pairs are kept as separate
	 * fields.
	 */
	REPCC_REV_PROP("repCantComm.revenue.propertyRevenue", OUTPUT),
	REPCC_REV_BUSINESS_CAPITAL("repCantComm.revenue.businessEquityCapital", OUTPUT),
	REPCC_REV_PART_INTEREST("repCantComm.revenue.partnerLoanInterest", OUTPUT),
	REPCC_REV_BUSINESS_DEBT_INTEREST("repCantComm.revenue.businessDebtInterest", OUTPUT),
	REPCC_REV_BUSINESS_CONTR_PILLAR3A_P1("repCantComm.revenue.businessRelatedContributionsPillar3aP1", OUTPUT),
	REPCC_REV_BUSINESS_CONTR_PILLAR3A_P2("repCantComm.revenue.businessRelatedContributionsPillar3aP2", OUTPUT),
	REPCC_REV_BUSINESS_CONTR_AHVIVPILLAR2("repCantComm.revenue.businessRelatedContributionsAHVIVPillar2", OUTPUT),
	REPCC_REV_INDEPENDENT("repCantComm.revenue.independent", OUTPUT),
	REPCC_REV_DEPENDENT_P1("repCantComm.revenue.dependentP1", OUTPUT),
	REPCC_REV_DEPENDENT_P2("repCantComm.revenue.dependentP2", OUTPUT),
	REPCC_REV_PARTNERSHP("repCantComm.revenue.partnership", OUTPUT),
	REPCC_REV_OTHER("repCantComm.revenue.other", OUTPUT),

	/** Index actuel du process */
	PROC_INDEX("procIndex", INPUT),

	/** Liste des cantons concernés par la répartition */
	CANTONS_WITH_REPARTITION("cantonsWithRepartition", OUTPUT)
	;


	/**
	 * Names are dotted paths, and every member of a list starts with the list name plus a dot, for
	 * example "repObjects.common.canton" under "repObjects".
	 */
	private final String m_value;
	private final ParameterDirection m_nature;
	private final boolean m_optional;
	private final boolean m_list;


	/**
	 * No constant passes a list flag, so m_list is false for every field.
	 */
	private RepartitionField(final String value, final ParameterDirection direction, final boolean optional, final boolean list) {
		m_value = value;
		m_nature = direction;
		m_optional = optional;
		m_list = list;
	}


	/**
	 * Only QUASIRESIDENT uses this form, which sets the third flag to true on an INPUT field.
	 */
	private RepartitionField(final String value, final ParameterDirection direction, final boolean optional) {
		this(value, direction, optional, false);
	}


	/**
	 * With two arguments, OUTPUT fields get the third flag set to true and INPUT fields get it set
	 * to false. The list flag is always false.
	 */
	private RepartitionField(final String value, final ParameterDirection direction) {
		this(value, direction, direction == OUTPUT, false);
	}


	/**
	 * Find the field matching a particular value.
	 *
	 * @param fieldHint
	 *            the field name
	 * @return the matching field
	 */
	public static RepartitionField fromValue(final String fieldHint) {
		// This is a linear scan in declaration order, with an exact, case-sensitive match on the
		// dotted name.
		for (final RepartitionField var : RepartitionField.values()) {
			if (var.m_value.equals(fieldHint)) {
				return var;
			}
		}
		// An unknown name throws here, and so does null, because String.equals(null) is false.
		throw new IllegalArgumentException("Unknown argument name: " + fieldHint);
	}


	@Override
	public ParameterDirection getDirection() {
		return m_nature;
	}


	@Override
	public boolean isRequired() {
		// Returns the inverse of the third constructor flag, which is true for every OUTPUT field and for
		// QUASIRESIDENT, and false for the other INPUT fields.
		return !m_optional;
	}


	@Override
	public boolean isRepeatable() {
		// Always false, because no constant sets the list flag.
		return m_list;
	}

}
