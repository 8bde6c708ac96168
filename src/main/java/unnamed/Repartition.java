/*
 * Holds one commune's repartition figures: an asset quota and a revenue, each also in a Gu
 * variant. Every value is final and is set once by the constructor.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * The share of one commune in the repartition of a canton's tax bases.
 */
class Repartition {
	private final String uuid;
	private final String commune;
	private final BigDecimal assetQuota;
	private final BigDecimal revenue;
	private final BigDecimal assetQuotaGu;
	private final BigDecimal revenueGu;

	/**
	 * Arguments are stored as given, in field order. Nothing is checked, so null values pass
	 * through to the getters.
	 */
	Repartition(final String uuid, final String commune, final BigDecimal assetQuota, final BigDecimal revenue,
			final BigDecimal assetQuotaGu, final BigDecimal revenueGu) {
		this.uuid = uuid;
		this.commune = commune;
		this.assetQuota = assetQuota;
		this.revenue = revenue;
		this.assetQuotaGu = assetQuotaGu;
		this.revenueGu = revenueGu;
	}

	public String getUuid() {
		return uuid;
	}

	public String getCommune() {
		return commune;
	}

	public BigDecimal getAssetQuota() {
		return assetQuota;
	}

	public BigDecimal getRevenue() {
		return revenue;
	}

	public BigDecimal getAssetQuotaGu() {
		return assetQuotaGu;
	}

	public BigDecimal getRevenueGu() {
		return revenueGu;
	}
}
