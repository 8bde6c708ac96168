/*
 * Rebuilds the per-canton output rows from the canton/commune input rows each time it is
 * triggered. process first returns early for non-normal loading, for an active asset-quota update,
 * or for a source flag set with neither ACTIVE nor VALUE. It then groups input rows by canton in a
 * sorted map and resizes repCant to one row per canton. For each canton it writes the totals and
 * copies that canton's rows into the nested repComm array. processorActiveState is true while
 * these writes run.
 */
package unnamed;

import static unnamed.CantonRepartitionField.*;
import static unnamed.ChangeOrigin.MODEL;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Regroupe par canton les répartitions cantonales/communales lues dans <code>repCantComm</code> et écrit le résultat
 * dans <code>repCant</code>.
 */
public class UncoveredInterestProcessor extends AbstractParameterBuilder {

	private static final Logger LOGGER = Logger.getLogger(UncoveredInterestProcessor.class.getName());


	@Override
	protected void process(final ProcessingContext context, final DataContext dctx, final SourceInfo srcInfo) {

		// The load-mode check is skipped when context or its data model is null, so processing
		// continues in that case.
		if (context != null && context.getDataModel() != null && context.getDataModel().getLoadMode() != LoadMode.NORMAL) {
			return;
		}

		if (Boolean.TRUE.equals(readBoolean(dctx, AS_QUOTAS_UPDATE_ACTIVE))) {
			return;
		}

		if (srcInfo instanceof FlagSet) {
			final FlagSet flagSet = (FlagSet) srcInfo;
			if (!flagSet.isSet(FlagKind.ACTIVE) && !flagSet.isSet(FlagKind.VALUE)) {
				return;
			}
		}

		// A TreeMap keeps cantons in natural String order, which fixes the order of the output
		// rows. Example: input rows VD/A, BE/B, VD/C give output row 0 for BE with one commune
		// row, and row 1 for VD with rows A then C in input order.
		final Map<String, CantonRepartition> cantonRepartitions = new TreeMap<>();

		final ArrayParameter repartitionCc = getArray(REPCC);

		// Both quota parameters are fetched once, outside the loop. If the gross-up parameter is
		// null, every gross-up quota is stored as null.
		final ValueParameter assetQuotaPar = repartitionCc.getValue(REPCC_AS_QUOTA);
		final ValueParameter assetQuotaGuPar = repartitionCc.getValue(REPCC_AS_QUOTAGU);

		for (final ElementScope repCc : repartitionCc.getAllElements(dctx)) {
			final DataContext repCcContext = dctx.forScope(repCc);

			final String uuid = repartitionCc.getString(repCcContext, REPCC_UUID);
			final String canton = repartitionCc.getString(repCcContext, REPCC_CANTON);
			final String commune = repartitionCc.getString(repCcContext, REPCC_COMMUNE);

			// Rows without a canton are dropped entirely, so they appear in neither the totals nor
			// any nested commune list.
			if (canton == null) {
				continue;
			}

			if (!cantonRepartitions.containsKey(canton)) {
				cantonRepartitions.put(canton, new CantonRepartition(canton));
			}

			final BigDecimal assetQuota = (BigDecimal) assetQuotaPar.getValue(repCcContext, "exact");
			final BigDecimal assetQuotaGu = assetQuotaGuPar == null ? null
					: (BigDecimal) assetQuotaGuPar.getValue(repCcContext, "exact");
			final BigDecimal revenue = repartitionCc.getDecimal(repCcContext, REPCC_REV_REVENUE);
			final BigDecimal revenueGu = repartitionCc.getDecimal(repCcContext, REPCC_REV_REVENUEGU);

			cantonRepartitions.get(canton).addRepartition(uuid, commune, assetQuota, revenue, assetQuotaGu, revenueGu);
		}

		LOGGER.fine("uncoveredInterestInput executed "
				+ " triggered by " + (context == null ? null
				: context.getParameter().getDescriptor() + " : " + context.getParameter().toText()));

		// Set before any output is written and reset in the finally block, so the flag returns to
		// false even if a write throws.
		writeValue(dctx, PROCESSOR_ACTIVE_STATE, Boolean.TRUE);
		try {

			ArrayParameter repartitionC = getArray(REPC);

			// Resized before the loop so that element i exists for each canton visited in map
			// order.
			resizeRows(repartitionC, dctx, cantonRepartitions.size());

			StringBuilder[] debug = null;
			if (LOGGER.isLoggable(Level.FINER)) {
				debug = new StringBuilder[3];
				for (int i = 0; i < debug.length; i++) {
					debug[i] = new StringBuilder();
				}
			}

			int i = 0;
			for (final CantonRepartition cantCr : cantonRepartitions.values()) {
				final DataContext ctx = dctx.forScope(repartitionC.getElement(dctx, i));
				repartitionC.setValue(ctx, REPC_CANTON, cantCr.getCanton(), MODEL);
				repartitionC.setValue(ctx, REPC_AS_QUOTA, cantCr.getAssetQuotaSum(), MODEL);
				repartitionC.setValue(ctx, REPC_REV_REVENUE, cantCr.getRevenueSum(), MODEL);
				repartitionC.setValue(ctx, REPC_AS_QUOTAGU, cantCr.getAssetQuotaGuSum(), MODEL);
				repartitionC.setValue(ctx, REPC_REV_REVENUEGU, cantCr.getRevenueGuSum(), MODEL);

				if (debug != null) {
					if (i != 0) {
						for (int j = 0; j < debug.length; j++) {
							debug[j].append(" | ");
						}
					}
					debug[0].append(repartitionC.getString(ctx, REPC_CANTON));
					debug[1].append(repartitionC.getString(ctx, REPC_AS_QUOTA));
					// Gross-up text is added only when countOf for the gross-up field is positive.
					// The " | " separators keep the three debug lines (cantons, quotas, revenues)
					// aligned entry by entry.
					if (repartitionC.countOf(REPC_AS_QUOTAGU) > 0) {
						debug[1].append(" (grossup: " + repartitionC.getString(ctx, REPC_AS_QUOTAGU) + ")");
					}
					debug[2].append(repartitionC.getString(ctx, REPC_REV_REVENUE));
					if (repartitionC.countOf(REPC_REV_REVENUEGU) > 0) {
						debug[2].append(" (grossup: " + repartitionC.getString(ctx, REPC_REV_REVENUEGU) + ")");
					}
				}

				final ArrayParameter repartitionCr = repartitionC.getArray(REPC_REPC);
				final List<Repartition> repCrs = cantCr.getRepartitions();

				resizeRows(repartitionCr, ctx, repCrs.size());

				// Starts at -1 because it is incremented before use, so the first nested row has
				// index 0.
				int j = -1;
				for (final Repartition repCr : repCrs) {
					j++;
					final DataContext repCrCtx = repartitionCr.getElementScope(ctx, j);
					repartitionCr.setValue(repCrCtx, REPC_REPC_UUID, repCr.getUuid(), MODEL);
					repartitionCr.setValue(repCrCtx, REPC_REPC_COMMUNE, repCr.getCommune(), MODEL);
					repartitionCr.setValue(repCrCtx, REPC_REPC_AS_QUOTA, repCr.getAssetQuota(), MODEL);
					repartitionCr.setValue(repCrCtx, REPC_REPC_REV_REVENUE, repCr.getRevenue(), MODEL);
					repartitionCr.setValue(repCrCtx, REPC_REPC_AS_QUOTAGU, repCr.getAssetQuotaGu(), MODEL);
					repartitionCr.setValue(repCrCtx, REPC_REPC_REV_REVENUEGU, repCr.getRevenueGu(), MODEL);
				}

				++i;
			}

			if (debug != null) {
				for (int j = 0; j < debug.length; j++) {
					LOGGER.finer(debug[j].toString());

				}

			}
		} finally {
			writeValue(dctx, PROCESSOR_ACTIVE_STATE, Boolean.FALSE);
		}

	}


	// Adds or removes trailing elements until the array has the given size
	private void resizeRows(final ArrayParameter array, final DataContext dctx, final int size) {
		// Insertions append at the current end, and removals always take the last element.
		// Example: going from 5 rows to 3 removes indices 4 then 3, leaving rows 0 to 2 in place.
		int i = array.size(dctx);
		while (i < size) {
			array.insertNewElement(dctx, i, MODEL);
			i++;
		}
		i = array.size(dctx);
		while (i > size) {
			array.removeElement(dctx, i - 1, MODEL);
			i--;
		}
	}


	@Override
	protected ParameterDescriptor findDescriptor(final String argName) throws IllegalArgumentException {
		// Argument names resolve only against CantonRepartitionField, so any unknown name throws
		// IllegalArgumentException.
		return CantonRepartitionField.fromValue(argName);
	}

}
