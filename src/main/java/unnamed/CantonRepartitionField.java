/*
 * Names the parameters that the per-canton grouping processor reads and writes. These are the
 * canton/commune input rows under repCantComm, the per-canton output rows under repCant with their
 * nested repComm rows, a switch that makes the processor return early, and a flag written while it
 * runs. Each constant pairs a dotted path with a direction and an optional flag. fromValue maps a
 * path back to its constant, and the overridden getters expose the flags through
 * ParameterDescriptor.
 */
package unnamed;

import static unnamed.ParameterDirection.INPUT;
import static unnamed.ParameterDirection.OUTPUT;

enum CantonRepartitionField implements ParameterDescriptor {
	// Input
	AS_QUOTAS_UPDATE_ACTIVE("assetQuotasUpdateActive", INPUT)

	, REPCC("repCantComm", INPUT)
	, REPCC_UUID("repCantComm.uuid", INPUT)
	, REPCC_CANTON("repCantComm.canton", INPUT)
	, REPCC_COMMUNE("repCantComm.commune", INPUT)
	, REPCC_AS_QUOTA("repCantComm.assetQuota", INPUT)
	, REPCC_REV_REVENUE("repCantComm.revenueOnAssets", INPUT)
	, REPCC_AS_QUOTAGU("repCantComm.assetQuotaGu", INPUT, true)
	, REPCC_REV_REVENUEGU("repCantComm.revenueOnAssetsGu", INPUT, true)

	// Output
	, REPC("repCant", OUTPUT)
	, REPC_CANTON("repCant.canton", OUTPUT)
	, REPC_AS_QUOTA("repCant.assetQuota", OUTPUT)
	, REPC_REV_REVENUE("repCant.revenueOnAssets", OUTPUT)
	, REPC_AS_QUOTAGU("repCant.assetQuotaGu", OUTPUT, true)
	, REPC_REV_REVENUEGU("repCant.revenueOnAssetsGu", OUTPUT, true)

	, REPC_REPC("repCant.repComm", OUTPUT)
	, REPC_REPC_UUID("repCant.repComm.uuid", OUTPUT)
	, REPC_REPC_COMMUNE("repCant.repComm.commune", OUTPUT)
	, REPC_REPC_AS_QUOTA("repCant.repComm.assetQuota", OUTPUT)
	, REPC_REPC_REV_REVENUE("repCant.repComm.revenueOnAssets", OUTPUT)
	, REPC_REPC_AS_QUOTAGU("repCant.repComm.assetQuotaGu", OUTPUT, true)
	, REPC_REPC_REV_REVENUEGU("repCant.repComm.revenueOnAssetsGu", OUTPUT, true)

	// Processor activity state
	, PROCESSOR_ACTIVE_STATE("processorActiveState", OUTPUT, true)
	;


	private final String m_value;
	private final ParameterDirection m_nature;
	private final boolean m_optional;
	private final boolean m_list;


	/**
	 * Reached only through the three-argument constructor, which always passes false for list, so
	 * isRepeatable is false for every constant here.
	 */
	private CantonRepartitionField(final String value, final ParameterDirection direction, final boolean optional, final boolean list) {
		m_value = value;
		m_nature = direction;
		m_optional = optional;
		m_list = list;
	}


	private CantonRepartitionField(final String value, final ParameterDirection direction, final boolean optional) {
		this(value, direction, optional, false);
	}


	private CantonRepartitionField(final String value, final ParameterDirection direction) {
		// Without an explicit flag, a field is optional exactly when it is an OUTPUT. So every
		// output here is optional, and every input except the two gross-up ones (assetQuotaGu,
		// revenueOnAssetsGu) is required.
		this(value, direction, direction == OUTPUT, false);
	}


	/**
	 * Find the field matching a particular value.
	 *
	 * @param fieldHint
	 *            the field name
	 * @return the matching field
	 */
	public static CantonRepartitionField fromValue(final String fieldHint) {
		// Linear scan with a case-sensitive exact match on the dotted path. An unknown or null
		// hint matches nothing and ends in the IllegalArgumentException below.
		for (final CantonRepartitionField var : CantonRepartitionField.values()) {
			if (var.m_value.equals(fieldHint)) {
				return var;
			}
		}
		throw new IllegalArgumentException("Unknown argument name: " + fieldHint);
	}


	@Override
	public ParameterDirection getDirection() {
		return m_nature;
	}


	@Override
	public boolean isRequired() {
		// Returns the inverse of the third constructor flag.
		return !m_optional;
	}


	@Override
	public boolean isRepeatable() {
		return m_list;
	}

}
