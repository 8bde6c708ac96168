/*
 * Collects the repartition rows of one canton in the order they are added, and totals each of
 * their four decimal amounts on demand. Rows enter only through addRepartition, which builds the
 * Repartition from its arguments. Each sum getter walks the current list again, so its total
 * covers every row added so far.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CantonRepartition {

	private final String canton;
	private final List<Repartition> repartitions = new ArrayList<>();


	public CantonRepartition(final String canton) {
		this.canton = canton;
	}


	public String getCanton() {
		return canton;
	}


	public List<Repartition> getRepartitions() {
		// Returns a read-only view: callers cannot add rows except through addRepartition, but
		// rows added later still show through the view.
		return Collections.unmodifiableList(repartitions);
	}


	public Repartition addRepartition(final String uuid, final String commune, final BigDecimal assetQuota, final BigDecimal revenue, final BigDecimal assetQuotaGu, final BigDecimal revenueGu) {
		final Repartition repartition = new Repartition(uuid, commune, assetQuota, revenue, assetQuotaGu, revenueGu);
		repartitions.add(repartition);
		return repartition;
	}


	public BigDecimal getAssetQuotaSum() {
		// The sum starts at null and is only replaced inside the loop, so a canton with no rows
		// yields null rather than zero. Each step passes the running sum and one row's value to
		// DecimalMath.add; the other three sum getters follow the same pattern.
		BigDecimal sum = null;
		for (final Repartition repartition : repartitions) {
			sum = DecimalMath.add(sum, repartition.getAssetQuota());
		}
		return sum;
	}


	public BigDecimal getRevenueSum() {
		BigDecimal sum = null;
		for (final Repartition repartition : repartitions) {
			sum = DecimalMath.add(sum, repartition.getRevenue());
		}
		return sum;
	}


	public BigDecimal getAssetQuotaGuSum() {
		BigDecimal sum = null;
		for (final Repartition repartition : repartitions) {
			sum = DecimalMath.add(sum, repartition.getAssetQuotaGu());
		}
		return sum;
	}


	public BigDecimal getRevenueGuSum() {
		BigDecimal sum = null;
		for (final Repartition repartition : repartitions) {
			sum = DecimalMath.add(sum, repartition.getRevenueGu());
		}
		return sum;
	}
}
