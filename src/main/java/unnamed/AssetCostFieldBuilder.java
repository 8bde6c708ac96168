/*
 * Builds the bindings that tie asset management cost fields and securities totals to data paths.
 * Every path string goes through resolvePath with the caller's override map. Fields are grouped
 * under child contexts taken from the incoming context for the prefix they share. The two expense
 * tables each get a table binding, and get row bindings only while their table key is enabled. The
 * list is filled in call order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AssetCostFieldBuilder extends AbstractFormItemBuilder {

    /**
     * Passes all three collaborators straight to the base builder; this class keeps no state of
     * its own.
     */
    public AssetCostFieldBuilder(ValueModule valueModule, DataSession session, BindingFactory factory) {
        super(valueModule, session, factory);
    }

    /**
     * Returns a new list on each call; overrideCapabilities is handed unchanged to every
     * resolvePath call, so how overrides act is decided there.
     */
    @Override
    public List<Binding> createBindings(DataContext ctx, Map<String, String> overrideCapabilities) {

        List<Binding> result = new ArrayList<Binding>();

        DataContext costsCtx = getChildContext(ctx, resolvePath("/assetManagementCosts2/", overrideCapabilities));
        result.add(createBinding(WithholdingFields.ASSET_MANAGEMENT_COSTS_AMOUNT, costsCtx, resolvePath("/assetManagementCosts2/amount", overrideCapabilities)));

        DataContext effectiveExpensesCtx = getChildContext(ctx, resolvePath("/assetManagementCosts2/effectiveExpenses/", overrideCapabilities));
        // Column names and field keys line up one to one, two each here: description with
        // OTHER_DESCRIPTION, amount with OTHER_AMOUNT.
        result.add(createTableBinding(WithholdingFields.EFFECTIVE_EXPENSES_OTHER,
                effectiveExpensesCtx,
                resolvePath("/assetManagementCosts2/effectiveExpenses/other", overrideCapabilities),
                new String[]{"description", "amount"},
                new FieldKey[]{WithholdingFields.OTHER_DESCRIPTION, WithholdingFields.OTHER_AMOUNT}));

        // The cast throws ClassCastException if getLastCreated returns anything but a
        // TableBinding; this check sits directly after the table call for the same key and path.
        if (isEnabled(WithholdingFields.EFFECTIVE_EXPENSES_OTHER)) {
            result.add(createRowBindings((TableBinding) getLastCreated(),
                    effectiveExpensesCtx,
                    resolvePath("/assetManagementCosts2/effectiveExpenses/other", overrideCapabilities),
                    this));
        }

        // Five column names match five security field keys in the same order.
        result.add(createTableBinding(WithholdingFields.EFFECTIVE_EXPENSES_SECURITY,
                effectiveExpensesCtx,
                resolvePath("/assetManagementCosts2/effectiveExpenses/security", overrideCapabilities),
                new String[]{"identificationNumber", "fullDescription", "administrationCostsEffective", "taxValueFlatBase", "interestSavings"},
                new FieldKey[]{WithholdingFields.SECURITY_IDENTIFICATION_NUMBER, WithholdingFields.SECURITY_FULL_DESCRIPTION, WithholdingFields.SECURITY_ADMINISTRATION_COSTS_EFFECTIVE, WithholdingFields.SECURITY_TAX_VALUE_FLAT_BASE, WithholdingFields.SECURITY_INTEREST_SAVINGS}));

        if (isEnabled(WithholdingFields.EFFECTIVE_EXPENSES_SECURITY)) {
            result.add(createRowBindings((TableBinding) getLastCreated(),
                    effectiveExpensesCtx,
                    resolvePath("/assetManagementCosts2/effectiveExpenses/security", overrideCapabilities),
                    this));
        }

        // The total binding follows both tables and uses the same effective expenses context.
        result.add(createBinding(WithholdingFields.EFFECTIVE_EXPENSES_TOTAL, effectiveExpensesCtx, resolvePath("/assetManagementCosts2/effectiveExpenses/total", overrideCapabilities)));

        DataContext flatCtx = getChildContext(ctx, resolvePath("/assetManagementCosts2/flat/", overrideCapabilities));
        result.add(createBinding(WithholdingFields.FLAT_CANTONAL_OPTION, flatCtx, resolvePath("/assetManagementCosts2/flat/cantonalOption", overrideCapabilities)));
        result.add(createBinding(WithholdingFields.FLAT_TOTAL, flatCtx, resolvePath("/assetManagementCosts2/flat/total", overrideCapabilities)));

        DataContext securitiesTotalsCtx = getChildContext(ctx, resolvePath("/securities/totals/", overrideCapabilities));
        result.add(createBinding(WithholdingFields.SECURITIES_INTEREST_SAVINGS, securitiesTotalsCtx, resolvePath("/securities/totals/interestSavings", overrideCapabilities)));
        result.add(createBinding(WithholdingFields.SECURITIES_TAX_VALUE_FLAT_BASE, securitiesTotalsCtx, resolvePath("/securities/totals/taxValueFlatBase", overrideCapabilities)));
        return result;
    }

}
