/*
 * Distributes uncovered debt interest, the negated negative revenue of canton-commune units, over
 * the units that still have positive revenue, in proportion to their asset quota, repeating in
 * rounds while some unit stays negative. Inputs are cached once into arrays indexed like the
 * repCantComm array. Each round writes its figures into the step-th element of every unit's
 * distribution array and into a matching totals element, then carries each unit's residual revenue
 * into the next round. Afterwards surplus step elements are removed and each unit gets the sum of
 * its interests over all steps.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UncoveredInterestRepartitioner extends AbstractParameterBuilder {

    private static final Logger logger = Logger.getLogger(UncoveredInterestRepartitioner.class.getName());

    @Override
    protected void process(ProcessingContext context, DataContext dataContext, SourceInfo source) {
        // Processing stops when the scope is unavailable or invalid, or when an activation is
        // present and inactive; a null data context skips the scope checks.
        if (dataContext != null) {
            if (!dataContext.isScopeAvailable())
                return;
            if (dataContext.getScope() != null && !dataContext.getScope().isValid())
                    return;
        }
        if (context != null && context.getActivation() != null)
        {
            if (!context.getActivation().isActive())
                return;
        }

        logger.fine("uncoveredInterestRepartition >>>");

        ArrayParameter repCC = getArray(UncoveredInterestRepartitionField.REPCC);
        CompositeParameter rev = repCC.getComposite(UncoveredInterestRepartitionField.REPCC_REV);
        ArrayParameter dist = rev.getArray(UncoveredInterestRepartitionField.REPCC_REV_DIST);
        ArrayParameter distTotals = getArray(UncoveredInterestRepartitionField.DIST_TOTALS);

        // Only an explicit TRUE lets units whose canton is "AU" contribute uncovered interest;
        // null or false leaves them out.
        boolean distributeAbroad = Boolean.TRUE.equals(readBoolean(dataContext, UncoveredInterestRepartitionField.DISTRIBUTE_ABROAD_DEBTINTERESTS));


        // Starts at -1 because the loop increments it first, so the first round is step 0; after
        // the loop it holds the index of the last round written.
        int stepNb = -1;
        String[] cantons;
        BigDecimal[] resQuotas;
        BigDecimal[] residualRevenues;
        boolean recompute;

        // cache inputs; the residual revenues are updated below on each round
        cantons = new String[repCC.size(dataContext)];
        resQuotas = new BigDecimal[repCC.size(dataContext)];
        residualRevenues = new BigDecimal[repCC.size(dataContext)];

        // The arrays share the unit index of repCC; cantons and resQuotas stay fixed across
        // rounds, while residualRevenues is overwritten at the end of every round.
        for (int index = 0; index < repCC.size(dataContext); index++) {
            DataContext repCCContext = repCC.getElementScope(dataContext, index);

            cantons[index] = repCC.getString(repCCContext, UncoveredInterestRepartitionField.REPCC_CANTON);
            resQuotas[index] = (BigDecimal) repCC.getValue(UncoveredInterestRepartitionField.REPCC_AS_QUOTA, 0).getValue(repCCContext, "exact");

            DataContext revenueContext = rev.getElementScope(repCCContext, 0);
            residualRevenues[index] = rev.getDecimal(revenueContext, UncoveredInterestRepartitionField.REPCC_REV_REVENUE);
        }
        logInputs(cantons, resQuotas, residualRevenues);

        do {
            stepNb++;
            recompute = false;

            BigDecimal uncoveredDebtInterestTotal = null;
            // Rebuilt each round; holds a quota only for units with positive residual revenue in
            // this round.
            BigDecimal[] resAssetQuotas = new BigDecimal[repCC.size(dataContext)];
            BigDecimal residualAssetQuotaTotal = null;
            BigDecimal distDebtInterestTotal = null;
            BigDecimal[] distDebtInterests = null;
            BigDecimal residualRevenueTotal = null;
            BigDecimal uncoveredDebtInterest;

            // total positive residual revenue of units having a positive asset quota
            // used to know if there will be interests to distribute
            BigDecimal eligibleRevenueTotal = sumEligibleRevenues(residualRevenues, resQuotas);
            // True only when at least one unit has positive residual revenue and a positive quota;
            // otherwise every uncovered interest of this round is written as null.
            boolean isFullyCovered =  eligibleRevenueTotal != null;

            for (int index = 0; index < repCC.size(dataContext); index++) {
                DataContext communeContext = repCC.getElementScope(dataContext, index);
                DataContext revenueContext = rev.getElementScope(communeContext, 0);
                DataContext revenueDistContext;

                // A step element is inserted only when the unit's distribution array is still
                // shorter than stepNb+1; elements left from an earlier run are reused and
                // overwritten, and any beyond the final step are removed after the loop.
                if (dist.size(revenueContext) < stepNb+1)
                {
                    dist.insertNewElement(revenueContext, stepNb, ChangeOrigin.MODEL);
                }
                revenueDistContext = dist.getElementScope(revenueContext, stepNb);

                // A unit contributes only when its residual revenue is negative, e.g. a revenue of
                // -30 gives an uncovered interest of 30.
                uncoveredDebtInterest = isFullyCovered
                        && residualRevenues[index] != null && residualRevenues[index].compareTo(BigDecimal.ZERO) < 0
                        ? residualRevenues[index].negate() : null;
                // Applied after the negative-revenue test, so such a unit keeps its negative
                // residual and can still trigger further rounds.
                if ("AU".equals(cantons[index]) && !distributeAbroad)
                    uncoveredDebtInterest = null;

                dist.setValue(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_U_INTEREST, uncoveredDebtInterest, ChangeOrigin.MODEL);

                uncoveredDebtInterestTotal = DecimalMath.add(uncoveredDebtInterestTotal, uncoveredDebtInterest);
            }

            // case when more uncovered debt interests than eligible revenue: scale them down proportionally
            if (uncoveredDebtInterestTotal != null && eligibleRevenueTotal != null && uncoveredDebtInterestTotal.compareTo(eligibleRevenueTotal) > 0) {
                // Example: eligible revenue 100 against uncovered interests 30 and 120 gives coef
                // 100/150, scaling them to 20 and 80; the loop rebuilds the total from the values
                // read back after each write.
                BigDecimal coef = DecimalMath.divide(eligibleRevenueTotal, uncoveredDebtInterestTotal);

                uncoveredDebtInterestTotal = null;
                for (int index = 0; index < repCC.size(dataContext); index++) {
                    DataContext revContext = repCC.getElementScope(dataContext, index);
                    DataContext revenueContext = rev.getElementScope(revContext, 0);
                    DataContext revenueDistContext = dist.getElementScope(revenueContext, stepNb);

                    uncoveredDebtInterest = DecimalMath.multiply(dist.getDecimal(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_U_INTEREST), coef);
                    dist.setValue(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_U_INTEREST, uncoveredDebtInterest, ChangeOrigin.MODEL);

                    uncoveredDebtInterestTotal = DecimalMath.add(uncoveredDebtInterestTotal, dist.getDecimal(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_U_INTEREST));
                }

                // Rounding in the coefficient can leave the scaled total off the eligible revenue;
                // the difference is added to the first unit with a non-null uncovered interest,
                // and the total is rebuilt from the stored value.
                BigDecimal delta = DecimalMath.subtract(eligibleRevenueTotal, uncoveredDebtInterestTotal);

                if (delta != null && BigDecimal.ZERO.compareTo(delta) != 0) {
                    for (int index = 0; index < repCC.size(dataContext); index++) {
                        DataContext revContext = repCC.getElementScope(dataContext, index);
                        DataContext revenueContext = rev.getElementScope(revContext, 0);
                        DataContext revenueDistContext = dist.getElementScope(revenueContext, stepNb);
                        uncoveredDebtInterest = dist.getDecimal(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_U_INTEREST);

                        if (uncoveredDebtInterest != null) {
                            BigDecimal previous = DecimalMath.subtract(uncoveredDebtInterestTotal, uncoveredDebtInterest);
                            BigDecimal corrected = DecimalMath.add(uncoveredDebtInterest, delta);

                            dist.setValue(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_U_INTEREST, corrected, ChangeOrigin.MODEL);

                            uncoveredDebtInterest = dist.getDecimal(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_U_INTEREST);
                            uncoveredDebtInterestTotal = DecimalMath.add(previous, uncoveredDebtInterest);
                            break;
                        }
                    }
                }
            }

            for (int index = 0; index < repCC.size(dataContext); index++) {
                DataContext communeContext = repCC.getElementScope(dataContext, index);
                DataContext revenueContext = rev.getElementScope(communeContext, 0);
                DataContext revenueDistContext = dist.getElementScope(revenueContext, stepNb);

                // Only units with positive residual revenue take part, and only when there is an
                // uncovered total; units with zero or negative revenue get a null quota, so it
                // does not dilute the others' shares.
                BigDecimal resAssetQuota = uncoveredDebtInterestTotal != null && residualRevenues[index] != null && residualRevenues[index].compareTo(BigDecimal.ZERO) > 0
                    ? resQuotas[index] : null;

                resAssetQuotas[index] = resAssetQuota;
                dist.setValue(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_QUOTA, resAssetQuotas[index], ChangeOrigin.MODEL);

                residualAssetQuotaTotal =  DecimalMath.add(residualAssetQuotaTotal, resAssetQuotas[index]);
            }


            distDebtInterests = new BigDecimal[repCC.size(dataContext)];
            for (int index = 0; index < repCC.size(dataContext); index++) {
                DataContext revContext = repCC.getElementScope(dataContext, index);
                DataContext revenueContext = rev.getElementScope(revContext, 0);
                DataContext revenueDistContext = dist.getElementScope(revenueContext, stepNb);

                // Each share is the unit's quota times the negated uncovered total, over the quota
                // total, so it is negative; e.g. quotas 0.5 and 0.3 sharing 30 give -18.75 and
                // -11.25.
                BigDecimal distDebtInterest = DecimalMath.multiply(resAssetQuotas[index], (uncoveredDebtInterestTotal != null) ? uncoveredDebtInterestTotal.negate() : null);
                distDebtInterest = DecimalMath.divide(distDebtInterest, residualAssetQuotaTotal);
                dist.setValue(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_D_INTEREST, distDebtInterest, ChangeOrigin.MODEL);

                // Read back from storage so the running total and the later correction use the
                // stored value.
                distDebtInterests[index] = dist.getDecimal(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_D_INTEREST);
                distDebtInterestTotal =  DecimalMath.add(distDebtInterestTotal, distDebtInterests[index]);
            }

            // put any rounding difference on the first distributed debt interest
            if (uncoveredDebtInterestTotal != null)
            {
                // The shares must add up to the negated uncovered total; any rounding remainder
                // goes onto the first unit with a non-null share, and the loop stops after that
                // one correction.
                BigDecimal delta = DecimalMath.subtract(uncoveredDebtInterestTotal.negate(), distDebtInterestTotal);
                if (delta != null && BigDecimal.ZERO.compareTo(delta) != 0)
                {
                    for(int index = 0; index < distDebtInterests.length; index++)
                    {
                        if (distDebtInterests[index] == null)
                            continue;

                        BigDecimal previous = DecimalMath.subtract(distDebtInterestTotal, distDebtInterests[index]);
                        BigDecimal corrected = DecimalMath.add(distDebtInterests[index], delta);

                        DataContext communeContext = repCC.getElementScope(dataContext, index);
                        DataContext revenueContext = rev.getElementScope(communeContext, 0);
                        DataContext revenueDistContext = dist.getElementScope(revenueContext, stepNb);

                        dist.setValue(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_D_INTEREST, corrected, ChangeOrigin.MODEL);

                        distDebtInterests[index] = dist.getDecimal(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_D_INTEREST);
                        distDebtInterestTotal = DecimalMath.add(previous, distDebtInterests[index]);

                        break;
                    }
                }
            }


            // compute remaining revenue for next round
            for (int index = 0; index < repCC.size(dataContext ); index++) {
                DataContext revCommuneContext = repCC.getElementScope(dataContext, index);
                DataContext revenueContext = rev.getElementScope(revCommuneContext, 0);
                DataContext revenueDistContext = dist.getElementScope(revenueContext, stepNb);

                // New residual is the old residual plus the negative distributed share plus the
                // positive uncovered interest; e.g. a unit at 50 that takes a share of -18.75
                // moves to 31.25.
                BigDecimal revenue = DecimalMath.add(
                        DecimalMath.add(
                                residualRevenues[index],
                                dist.getDecimal(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_D_INTEREST)),
                        dist.getDecimal(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_U_INTEREST));

                dist.setValue(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_REVENUE, revenue, ChangeOrigin.MODEL);

                residualRevenueTotal = DecimalMath.add(residualRevenueTotal, revenue);

                residualRevenues[index] = revenue; // next round loop

                // A negative residual, such as -120 + 80 = -40 after scaling, marks that another
                // round is needed.
                if (revenue != null && revenue.compareTo(BigDecimal.ZERO) < 0)
                    recompute = true;
            }

            logStep(dataContext, repCC, rev, dist, stepNb);

            // recompute next round following had uncovered debt interests
            // but avoid infinite loop
            recompute = recompute && sumEligibleRevenues(residualRevenues, resQuotas) != null && stepNb+1 != repCC.size(dataContext);

            // The totals array grows like the per-unit arrays, one element per step.
            if (distTotals.size(dataContext ) < stepNb+1)
                distTotals.insertNewElement(dataContext, stepNb, ChangeOrigin.MODEL);
            DataContext distTotalsContext = distTotals.getElementScope(dataContext, stepNb);

            distTotals.setValue(distTotalsContext, UncoveredInterestRepartitionField.DIST_TOTALS_U_INTEREST, uncoveredDebtInterestTotal, ChangeOrigin.MODEL);
            distTotals.setValue(distTotalsContext, UncoveredInterestRepartitionField.DIST_TOTALS_QUOTA, residualAssetQuotaTotal, ChangeOrigin.MODEL);
            distTotals.setValue(distTotalsContext, UncoveredInterestRepartitionField.DIST_TOTALS_D_INTEREST, distDebtInterestTotal, ChangeOrigin.MODEL);
            distTotals.setValue(distTotalsContext, UncoveredInterestRepartitionField.DIST_TOTALS_REVENUE, residualRevenueTotal, ChangeOrigin.MODEL);

            // recompute if negative revenue on previous step
        }
        while (recompute);

        // trim unused elements
        for (int index = 0; index < repCC.size(dataContext); index++) {
            DataContext repCCContext = repCC.getElementScope(dataContext, index);
            DataContext revenueContext = rev.getElementScope(repCCContext, 0);
            // Removes from the end down to stepNb+1, so each unit keeps exactly the elements of
            // the rounds run now.
            for (int j = dist.size(revenueContext) - 1; j > stepNb; j--) {
                dist.removeElement(revenueContext, j, ChangeOrigin.MODEL);
            }
        }
        for (int i = distTotals.size(dataContext ) - 1; i > stepNb; i--) {
            distTotals.removeElement(dataContext, i, ChangeOrigin.MODEL);
        }

        // compute totals
        StringBuilder distDebtInterestsTotalLogString = new StringBuilder();
        distDebtInterestsTotalLogString.append("dist debt interest total: ");
        for (int index = 0; index < repCC.size(dataContext ); index++) {
            DataContext repCCContext = repCC.getElementScope(dataContext, index);
            DataContext revenueContext = rev.getElementScope(repCCContext, 0);

            BigDecimal distDebtInterestsTotal = null;
            // Adds, over every remaining step, the positive uncovered interest and the negative
            // distributed share, giving the unit's net interest over all rounds.
            for (int j = 0; j < dist.size(revenueContext); j++) {
                DataContext revenueDistContext = dist.getElementScope(revenueContext, j);
                BigDecimal dDint = dist.getDecimal(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_D_INTEREST);
                BigDecimal uint = dist.getDecimal(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_U_INTEREST);
                distDebtInterestsTotal = DecimalMath.add(
                        DecimalMath.add(
                            distDebtInterestsTotal, uint), dDint);
            }
            rev.setValue(revenueContext, UncoveredInterestRepartitionField.REPCC_REV_D_INTEREST_TOTAL, distDebtInterestsTotal, ChangeOrigin.MODEL);

            if (index != 0)
                distDebtInterestsTotalLogString.append(" | ");
            distDebtInterestsTotalLogString.append(rev.getDecimal(revenueContext, UncoveredInterestRepartitionField.REPCC_REV_D_INTEREST_TOTAL));
        }
        logger.fine(distDebtInterestsTotalLogString.toString());
    }

    /**
     * At FINE level, logs four lines for the given step, each listing every unit's stored value
     * separated by " | "; it reads the step elements back, so it must run after they are written.
     */
    protected void logStep(DataContext dataContext, ArrayParameter repCC, CompositeParameter rev, ArrayParameter dist, int index)
    {
        if (logger.isLoggable(Level.FINE))
        {
            logger.fine("step " + index + " >");
            StringBuilder uncoveredDebtInterestsLogString = new StringBuilder();
            StringBuilder residualAssetQuotaLogString = new StringBuilder();
            StringBuilder dDLogString = new StringBuilder();
            StringBuilder residualRevenueLogString = new StringBuilder();
            uncoveredDebtInterestsLogString.append("uncovered debt interest: ");
            residualAssetQuotaLogString.append("residual asset quota: ");
            dDLogString.append( "dist debt interest: ");
            residualRevenueLogString.append("residual revenue: ");
            for (int i = 0; i < repCC.size(dataContext ); i++) {
                DataContext repCCContext = repCC.getElementScope(dataContext, i);
                DataContext revenueContext = rev.getElementScope(repCCContext, 0);
                DataContext revenueDistContext = dist.getElementScope(revenueContext, index);

                if (i != 0) {
                    uncoveredDebtInterestsLogString.append(" | ");
                    residualAssetQuotaLogString.append(" | ");
                    dDLogString.append(" | ");
                    residualRevenueLogString.append(" | ");
                }

                uncoveredDebtInterestsLogString.append(dist.getDecimal(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_U_INTEREST));
                residualAssetQuotaLogString.append(dist.getDecimal(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_QUOTA));
                dDLogString.append( dist.getDecimal(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_D_INTEREST));
                residualRevenueLogString.append(dist.getDecimal(revenueDistContext, UncoveredInterestRepartitionField.REPCC_REV_DIST_REVENUE));
            }
            logger.fine(uncoveredDebtInterestsLogString.toString());
            logger.fine(residualAssetQuotaLogString.toString());
            logger.fine(dDLogString.toString());
            logger.fine(residualRevenueLogString.toString());
        }
    }

    /**
     * At FINE level, logs the cached canton, quota and revenue arrays as three " | "-separated
     * lines, index-aligned with repCC.
     */
    protected void logInputs(String[] cantons, BigDecimal[] resQuotas, BigDecimal[] residualRevenues)
    {
        if (logger.isLoggable(Level.FINE))
        {
            StringBuilder cantonLogString = new StringBuilder();
            cantonLogString.append("canton: ");
            StringBuilder assetQuotaLogString = new StringBuilder();
            assetQuotaLogString.append("asset-quota: ");
            StringBuilder revenueLogString = new StringBuilder();
            revenueLogString.append("revenue: ");

            for (int index = 0; index < cantons.length; index++)
            {
                if (index != 0) {
                    cantonLogString.append(" | ");
                    assetQuotaLogString.append(" | ");
                    revenueLogString.append(" | ");
                }

                cantonLogString.append(cantons[index]);
                assetQuotaLogString.append(resQuotas[index]);
                revenueLogString.append(residualRevenues[index]);
            }
            logger.fine(cantonLogString.toString());
            logger.fine(assetQuotaLogString.toString());
            logger.fine(revenueLogString.toString());
        }
    }

    /**
     * Sums revenues that are positive and belong to units with a positive quota; it returns null,
     * not zero, when no unit qualifies, and callers test that null to decide whether anything can
     * be distributed.
     */
    private BigDecimal sumEligibleRevenues(BigDecimal[] revenues, BigDecimal[] resQuotas) {
        BigDecimal revenueTotal = null;
        for (int i = 0; i < revenues.length; i++)
        {
            if (revenues[i] != null && revenues[i].compareTo(BigDecimal.ZERO) > 0
                    && resQuotas[i] != null && resQuotas[i].compareTo(BigDecimal.ZERO) > 0)
                revenueTotal = DecimalMath.add(revenueTotal, revenues[i]);
        }
        return revenueTotal;
    }


    @Override
    protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException {
        return UncoveredInterestRepartitionField.findByValue(name);
    }
}
