/*
 * Copies the cantonal and communal debt interest entered per commune inside each canton onto the
 * matching entries of the flat canton-commune list, matched by commune uuid. Values are first
 * written silently for every entry. Only afterwards are change events fired, for just the fields
 * that changed, with an active-state output raised around the firing and lowered in a finally
 * block. An input flag read at the start makes the method return early, guarding against the
 * re-entry those events can cause.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class UncoveredInterestInputProcessor extends AbstractParameterBuilder {

    private static final Logger logger = Logger.getLogger(UncoveredInterestInputProcessor.class.getName());

    @Override
    protected void process(ProcessingContext context, DataContext dataContext, SourceInfo source) {
        // A missing context or activation counts as active; only an explicit inactive activation
        // stops processing.
        if (context != null && context.getActivation() != null) {
            if (!context.getActivation().isActive())
                return;
        }

        //prevent recursion, since from our calculations we set some inputs, triggering the recall of the calculation
        if (Boolean.TRUE.equals(readBoolean(dataContext, UncoveredInterestInputField.UNCOVEREDINTEREST_INPUT_PROC_ACTIVE)))
            return;

        // Keyed by commune uuid; a uuid appearing under two cantons keeps the shares of the later
        // one, since put overwrites.
        Map<String, InterestShares> cantonalShares = new HashMap<>();

        // flatten inputs: for each canton and commune, the commune uuid and the interest shares
        ArrayParameter repC = getArray(UncoveredInterestInputField.REPC);
        ArrayParameter repComm = repC.getArray(UncoveredInterestInputField.REPC_REPC);
        CompositeParameter revenue = repComm.getComposite(UncoveredInterestInputField.REPC_REPC_REV);
        for (ElementScope c : repC.getElements(dataContext)) {
            DataContext repCContext = dataContext.forScope(c);
            for (ElementScope cc : repComm.getElements(repCContext)) {
                DataContext repCCContext = repCContext.forScope(cc);

                String uuid = repComm.getString(repCCContext, UncoveredInterestInputField.REPC_REPC_UUID);
                // Blank or missing uuids could never be matched later, so those communes are
                // skipped.
                if (uuid == null || uuid.trim().length() == 0)
                    continue;

                // Only the first element of the revenue composite is read.
                DataContext revContext = repCCContext.forScope(revenue.getElement(repCCContext, 0));
                BigDecimal dDcantInterest = revenue.getDecimal(revContext, UncoveredInterestInputField.REPC_REPC_REV_D_INTEREST_CANTONAL);
                BigDecimal dDcomInterest = revenue.getDecimal(revContext, UncoveredInterestInputField.REPC_REPC_REV_D_INTEREST_COMMUNAL);

                cantonalShares.put(uuid, new InterestShares(uuid, dDcantInterest, dDcomInterest));
            }
        }

        ArrayParameter repCC = getArray(UncoveredInterestInputField.REPCC);
        CompositeParameter revenueCC = repCC.getComposite(UncoveredInterestInputField.REPCC_REV);
        InterestShares shares;
        BigDecimal dCantInterest;
        BigDecimal dComInterest;
        int count = repCC.size(dataContext);
        boolean hasChanged = false;
        boolean[] cantChanged = new boolean[count];
        boolean[] comChanged = new boolean[count];
        for (int i = 0; i < count; i++) {
            DataContext repCCContext = repCC.getElementScope(dataContext, i);
            // A uuid with no entry in the map yields null shares, so both interest outputs are
            // written as null, clearing any earlier value.
            shares = cantonalShares.get(repCC.getString(repCCContext, UncoveredInterestInputField.REPCC_UUID));

            dCantInterest = shares == null ? null : shares.getCantonalInterest();
            dComInterest = shares == null ? null : shares.getCommunalInterest();

            DataContext revContext = repCCContext.forScope(revenueCC.getElement(repCCContext, 0));
            // Silent writes change the value without notifying; the returned flags record which
            // fields changed so events can be fired later, once every entry already holds its new
            // value.
            cantChanged[i] = revenueCC.setValue(revContext, UncoveredInterestInputField.REPCC_REV_D_INTEREST_CANTONAL, dCantInterest, ChangeOrigin.SILENT);
            comChanged[i] = revenueCC.setValue(revContext, UncoveredInterestInputField.REPCC_REV_D_INTEREST_COMMUNAL, dComInterest, ChangeOrigin.SILENT);

            hasChanged = hasChanged || cantChanged[i] || comChanged[i];
        }

        if (hasChanged) {
            writeValue(dataContext, UncoveredInterestInputField.ACTIVE_STATE, Boolean.TRUE);
            try {
                for (int i = 0; i < count; i++) {
                    if (cantChanged[i] || comChanged[i]) {
                        DataContext repCCContext = repCC.getElementScope(dataContext, i);
                        DataContext revContext = repCCContext.forScope(revenueCC.getElement(repCCContext, 0));

                        if (cantChanged[i])
                            revenueCC.getValue(UncoveredInterestInputField.REPCC_REV_D_INTEREST_CANTONAL).fireChanged(revContext);
                        if (comChanged[i])
                            revenueCC.getValue(UncoveredInterestInputField.REPCC_REV_D_INTEREST_COMMUNAL).fireChanged(revContext);
                    }
                }
            } finally {
                // The finally block lowers the flag even when a listener throws during firing.
                writeValue(dataContext, UncoveredInterestInputField.ACTIVE_STATE, Boolean.FALSE);
            }
        }
    }

    @Override
    protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException {
        return UncoveredInterestInputField.findByValue(name);
    }
}
