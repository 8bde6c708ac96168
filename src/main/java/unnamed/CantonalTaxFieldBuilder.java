/*
 * Builds the bindings that tie form fields for cantonal tax figures to data paths: personal and
 * address data, child counts, and the calculation under /taxcalc2/cantonal/. Each path is run
 * through resolvePath with the caller's override map, and each field is created against a child
 * context fetched for its path prefix. Five tables (CANTONAL_TAX, FEDERAL_TAX, MUNICIPAL_TAX,
 * SIMPLE_TAX and TAX_PAYMENT_ADD_OR_DEDUCT) get a table binding, followed by row bindings only
 * while their table key is enabled. Several field keys bind the same path, so one source value
 * fills more than one field. The list keeps the order of the calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CantonalTaxFieldBuilder extends AbstractFormItemBuilder {

    /**
     * Hands the value module, session and binding factory to the base builder; no other state is
     * kept here.
     */
    public CantonalTaxFieldBuilder(ValueModule valueModule, DataSession session, BindingFactory factory) {
        super(valueModule, session, factory);
    }

    /**
     * Builds a new list per call; every path literal is given to resolvePath together with
     * overrideCapabilities, so the override map affects contexts and bindings alike.
     */
    @Override
    public List<Binding> createBindings(DataContext ctx, Map<String, String> overrideCapabilities) {

        List<Binding> result = new ArrayList<Binding>();

        // Each group first asks for the child context of its path prefix and then binds fields
        // whose paths extend that prefix.
        DataContext childrenCtx = getChildContext(ctx, resolvePath("/children/", overrideCapabilities));
        result.add(createBinding(FieldId.CHILD_COUNT_WITH_PARENTS_TAX_REDUCTION, childrenCtx, resolvePath("/children/childCountWithParentsTaxReduction", overrideCapabilities)));

        // Full names and zip and city come from the address context.
        DataContext addressCtx = getChildContext(ctx, resolvePath("/personalData/address/", overrideCapabilities));
        result.add(createBinding(FieldId.FULL_NAMES, addressCtx, resolvePath("/personalData/address/fullNames", overrideCapabilities)));
        result.add(createBinding(FieldId.ZIP_AND_CITY, addressCtx, resolvePath("/personalData/address/zipAndCity", overrideCapabilities)));

        // Identification, module code and tax year come from the personal data context.
        DataContext personalDataCtx = getChildContext(ctx, resolvePath("/personalData/", overrideCapabilities));
        result.add(createBinding(FieldId.IDENTIFICATION, personalDataCtx, resolvePath("/personalData/identification", overrideCapabilities)));
        result.add(createBinding(FieldId.MODULE_CODE, personalDataCtx, resolvePath("/personalData/moduleCode", overrideCapabilities)));
        result.add(createBinding(FieldId.TAX_YEAR, personalDataCtx, resolvePath("/personalData/taxYear", overrideCapabilities)));
        // TAX_YEAR_2 binds the very same path as TAX_YEAR, so both fields show one value.
        result.add(createBinding(FieldId.TAX_YEAR_2, personalDataCtx, resolvePath("/personalData/taxYear", overrideCapabilities)));

        // The path strings keep the /cantonal/../ segment exactly as written and are passed to
        // resolvePath as they stand.
        DataContext childReligionCtx = getChildContext(ctx, resolvePath("/taxcalc2/cantonal/../childReligionCount/", overrideCapabilities));
        result.add(createBinding(FieldId.CHILD_RELIGION_COUNT_SUMMARY, childReligionCtx, resolvePath("/taxcalc2/cantonal/../childReligionCount/summaryStrInternal", overrideCapabilities)));

        DataContext taxCalcCtx = getChildContext(ctx, resolvePath("/taxcalc2/cantonal/../", overrideCapabilities));
        result.add(createBinding(FieldId.FEDERATION, taxCalcCtx, resolvePath("/taxcalc2/cantonal/../federation", overrideCapabilities)));
        // FEDERATION_2 repeats the FEDERATION path, giving a second field the same value.
        result.add(createBinding(FieldId.FEDERATION_2, taxCalcCtx, resolvePath("/taxcalc2/cantonal/../federation", overrideCapabilities)));

        // The rest of the method works against this one cantonal context, and every binding path
        // from here on starts with /taxcalc2/cantonal/.
        DataContext cantonalCtx = getChildContext(ctx, resolvePath("/taxcalc2/cantonal/", overrideCapabilities));
        result.add(createBinding(FieldId.ADDITIONAL_INFO_ASSET, cantonalCtx, resolvePath("/taxcalc2/cantonal/additionalInfoAssetStr", overrideCapabilities)));
        result.add(createBinding(FieldId.ADDITIONAL_INFO_DESCRIPTION, cantonalCtx, resolvePath("/taxcalc2/cantonal/additionalInfoDescription", overrideCapabilities)));
        result.add(createBinding(FieldId.ADDITIONAL_INFO_INCOME, cantonalCtx, resolvePath("/taxcalc2/cantonal/additionalInfoIncomeStr", overrideCapabilities)));
        result.add(createBinding(FieldId.AVERAGE_RATE_ASSET, cantonalCtx, resolvePath("/taxcalc2/cantonal/averageRateAsset", overrideCapabilities)));
        result.add(createBinding(FieldId.AVERAGE_RATE_INCOME, cantonalCtx, resolvePath("/taxcalc2/cantonal/averageRateIncome", overrideCapabilities)));
        result.add(createBinding(FieldId.CANTON, cantonalCtx, resolvePath("/taxcalc2/cantonal/canton", overrideCapabilities)));
        // CANTON_2 through CANTON_4 all bind the canton path, the same value as CANTON.
        result.add(createBinding(FieldId.CANTON_2, cantonalCtx, resolvePath("/taxcalc2/cantonal/canton", overrideCapabilities)));
        result.add(createBinding(FieldId.CANTON_3, cantonalCtx, resolvePath("/taxcalc2/cantonal/canton", overrideCapabilities)));
        result.add(createBinding(FieldId.CANTON_4, cantonalCtx, resolvePath("/taxcalc2/cantonal/canton", overrideCapabilities)));
        result.add(createBinding(FieldId.CANTONAL_ASSET_TAX_TOTAL, cantonalCtx, resolvePath("/taxcalc2/cantonal/cantonalAssetTaxTotal", overrideCapabilities)));
        result.add(createBinding(FieldId.CANTONAL_INCOME_TAX_TOTAL, cantonalCtx, resolvePath("/taxcalc2/cantonal/cantonalIncomeTaxTotal", overrideCapabilities)));
        // Five column names pair in order with five CANTONAL_TAX_* keys, and both arrays are kept
        // the same length and order.
        result.add(createTableBinding(FieldId.CANTONAL_TAX,
                cantonalCtx,
                resolvePath("/taxcalc2/cantonal/cantonalTax", overrideCapabilities),
                new String[]{"type", "ratesStr", "incomeTax", "assetTax", "tax"},
                new FieldKey[]{FieldId.CANTONAL_TAX_TYPE, FieldId.CANTONAL_TAX_RATES, FieldId.CANTONAL_TAX_INCOME_TAX, FieldId.CANTONAL_TAX_ASSET_TAX, FieldId.CANTONAL_TAX_TAX}));

        // Row bindings are added only for an enabled table; when it is disabled, the table binding
        // above stays in the list without rows. The cast expects getLastCreated to return a
        // TableBinding, and the check follows its table call directly.
        if (isEnabled(FieldId.CANTONAL_TAX)) {
            result.add(createRowBindings((TableBinding) getLastCreated(), cantonalCtx, resolvePath("/taxcalc2/cantonal/cantonalTax", overrideCapabilities), this));
        }

        // CANTONAL_TAX_TOTAL is an ordinary field binding, separate from the table and its rows.
        result.add(createBinding(FieldId.CANTONAL_TAX_TOTAL, cantonalCtx, resolvePath("/taxcalc2/cantonal/cantonalTaxTotal", overrideCapabilities)));
        result.add(createBinding(FieldId.DAYS_FOR_TAX, cantonalCtx, resolvePath("/taxcalc2/cantonal/daysForTax", overrideCapabilities)));
        // Seven columns and seven FEDERAL_TAX_* keys in matching order; the column set is the same
        // as in the SIMPLE_TAX table further down.
        result.add(createTableBinding(FieldId.FEDERAL_TAX,
                cantonalCtx,
                resolvePath("/taxcalc2/cantonal/federalTax", overrideCapabilities),
                new String[]{"type", "declared", "taxableLocal", "taxableExternal", "determining", "rateStr", "tax"},
                new FieldKey[]{FieldId.FEDERAL_TAX_TYPE, FieldId.FEDERAL_TAX_DECLARED, FieldId.FEDERAL_TAX_TAXABLE_LOCAL, FieldId.FEDERAL_TAX_TAXABLE_EXTERNAL, FieldId.FEDERAL_TAX_DETERMINING, FieldId.FEDERAL_TAX_RATE, FieldId.FEDERAL_TAX_TAX}));

        // Same enabled check as for the cantonal table, applied to the federal tax path.
        if (isEnabled(FieldId.FEDERAL_TAX)) {
            result.add(createRowBindings((TableBinding) getLastCreated(), cantonalCtx, resolvePath("/taxcalc2/cantonal/federalTax", overrideCapabilities), this));
        }

        // The following totals and rates are single values from the cantonal context, not table
        // columns.
        result.add(createBinding(FieldId.FEDERAL_TAX_TOTAL, cantonalCtx, resolvePath("/taxcalc2/cantonal/federalTaxTotal", overrideCapabilities)));
        result.add(createBinding(FieldId.MAIN_DOMICILE_FIXED_TAX_ALLOCATION_RATE, cantonalCtx, resolvePath("/taxcalc2/cantonal/mainDomicileFixedTaxAllocationRate", overrideCapabilities)));
        result.add(createBinding(FieldId.MUNICIPAL_ASSET_TAX_TOTAL, cantonalCtx, resolvePath("/taxcalc2/cantonal/municipalAssetTaxTotal", overrideCapabilities)));
        result.add(createBinding(FieldId.MUNICIPAL_INCOME_TAX_TOTAL, cantonalCtx, resolvePath("/taxcalc2/cantonal/municipalIncomeTaxTotal", overrideCapabilities)));
        // Twenty-six columns match twenty-six keys: zip and city, four detail groups, then name,
        // days, quotas and the three tax amounts. detail_0 carries no type column, unlike detail_1
        // to detail_3 with five columns each.
        result.add(createTableBinding(FieldId.MUNICIPAL_TAX,
                cantonalCtx,
                resolvePath("/taxcalc2/cantonal/municipalTax", overrideCapabilities),
                new String[]{"zipAndCity",
                        "detail_0/ratesStr", "detail_0/incomeTax", "detail_0/assetTax", "detail_0/tax",
                        "detail_1/type", "detail_1/ratesStr", "detail_1/incomeTax", "detail_1/assetTax", "detail_1/tax",
                        "detail_2/type", "detail_2/ratesStr", "detail_2/incomeTax", "detail_2/assetTax", "detail_2/tax",
                        "detail_3/type", "detail_3/ratesStr", "detail_3/incomeTax", "detail_3/assetTax", "detail_3/tax",
                        "name", "taxDays", "taxQuotas", "incomeTax", "assetTax", "tax"},
                new FieldKey[]{FieldId.MUNICIPAL_TAX_ZIP_AND_CITY,
                        FieldId.MUNICIPAL_TAX_DETAIL_0_RATES, FieldId.MUNICIPAL_TAX_DETAIL_0_INCOME_TAX, FieldId.MUNICIPAL_TAX_DETAIL_0_ASSET_TAX, FieldId.MUNICIPAL_TAX_DETAIL_0_TAX,
                        FieldId.MUNICIPAL_TAX_DETAIL_1_TYPE, FieldId.MUNICIPAL_TAX_DETAIL_1_RATES, FieldId.MUNICIPAL_TAX_DETAIL_1_INCOME_TAX, FieldId.MUNICIPAL_TAX_DETAIL_1_ASSET_TAX, FieldId.MUNICIPAL_TAX_DETAIL_1_TAX,
                        FieldId.MUNICIPAL_TAX_DETAIL_2_TYPE, FieldId.MUNICIPAL_TAX_DETAIL_2_RATES, FieldId.MUNICIPAL_TAX_DETAIL_2_INCOME_TAX, FieldId.MUNICIPAL_TAX_DETAIL_2_ASSET_TAX, FieldId.MUNICIPAL_TAX_DETAIL_2_TAX,
                        FieldId.MUNICIPAL_TAX_DETAIL_3_TYPE, FieldId.MUNICIPAL_TAX_DETAIL_3_RATES, FieldId.MUNICIPAL_TAX_DETAIL_3_INCOME_TAX, FieldId.MUNICIPAL_TAX_DETAIL_3_ASSET_TAX, FieldId.MUNICIPAL_TAX_DETAIL_3_TAX,
                        FieldId.MUNICIPAL_TAX_NAME, FieldId.MUNICIPAL_TAX_DAYS, FieldId.MUNICIPAL_TAX_QUOTAS, FieldId.MUNICIPAL_TAX_INCOME_TAX, FieldId.MUNICIPAL_TAX_ASSET_TAX, FieldId.MUNICIPAL_TAX_TAX}));

        // Row bindings for the municipal table use the same path as its table binding.
        if (isEnabled(FieldId.MUNICIPAL_TAX)) {
            result.add(createRowBindings((TableBinding) getLastCreated(), cantonalCtx, resolvePath("/taxcalc2/cantonal/municipalTax", overrideCapabilities), this));
        }

        result.add(createBinding(FieldId.MUNICIPAL_TAX_TOTAL, cantonalCtx, resolvePath("/taxcalc2/cantonal/municipalTaxTotal", overrideCapabilities)));
        // Net totals for cantonal, federal and overall tax follow as separate fields.
        result.add(createBinding(FieldId.NET_CANTONAL_TAX_TOTAL, cantonalCtx, resolvePath("/taxcalc2/cantonal/netCantonalTaxTotal", overrideCapabilities)));
        result.add(createBinding(FieldId.NET_FEDERAL_TAX_TOTAL, cantonalCtx, resolvePath("/taxcalc2/cantonal/netFederalTaxTotal", overrideCapabilities)));
        result.add(createBinding(FieldId.NET_TAX_TOTAL, cantonalCtx, resolvePath("/taxcalc2/cantonal/netTaxTotal", overrideCapabilities)));
        result.add(createBinding(FieldId.PROGRESSION_RATE_ASSET, cantonalCtx, resolvePath("/taxcalc2/cantonal/progressionRateAssetStr", overrideCapabilities)));
        result.add(createBinding(FieldId.PROGRESSION_RATE_INCOME, cantonalCtx, resolvePath("/taxcalc2/cantonal/progressionRateIncomeStr", overrideCapabilities)));
        result.add(createBinding(FieldId.RELIGION_P1, cantonalCtx, resolvePath("/taxcalc2/cantonal/religionP1", overrideCapabilities)));
        result.add(createBinding(FieldId.RELIGION_P2, cantonalCtx, resolvePath("/taxcalc2/cantonal/religionP2", overrideCapabilities)));
        result.add(createBinding(FieldId.SCHOOL_MUNICIPALITY, cantonalCtx, resolvePath("/taxcalc2/cantonal/schoolMunicipality", overrideCapabilities)));
        // Same seven columns as the federal table, paired with the SIMPLE_TAX_* keys.
        result.add(createTableBinding(FieldId.SIMPLE_TAX,
                cantonalCtx,
                resolvePath("/taxcalc2/cantonal/simpleTax", overrideCapabilities),
                new String[]{"type", "declared", "taxableLocal", "taxableExternal", "determining", "rateStr", "tax"},
                new FieldKey[]{FieldId.SIMPLE_TAX_TYPE, FieldId.SIMPLE_TAX_DECLARED, FieldId.SIMPLE_TAX_TAXABLE_LOCAL, FieldId.SIMPLE_TAX_TAXABLE_EXTERNAL, FieldId.SIMPLE_TAX_DETERMINING, FieldId.SIMPLE_TAX_RATE, FieldId.SIMPLE_TAX_TAX}));

        // The enabled check and row bindings follow the same pattern as the other tables.
        if (isEnabled(FieldId.SIMPLE_TAX)) {
            result.add(createRowBindings((TableBinding) getLastCreated(), cantonalCtx, resolvePath("/taxcalc2/cantonal/simpleTax", overrideCapabilities), this));
        }

        result.add(createBinding(FieldId.SIMPLE_TAX_TOTAL, cantonalCtx, resolvePath("/taxcalc2/cantonal/simpleTaxTotal", overrideCapabilities)));
        result.add(createBinding(FieldId.TARIFF_CANTONAL, cantonalCtx, resolvePath("/taxcalc2/cantonal/tariffCantonal", overrideCapabilities)));
        result.add(createBinding(FieldId.TARIFF_FEDERAL, cantonalCtx, resolvePath("/taxcalc2/cantonal/tariffFederal", overrideCapabilities)));
        result.add(createBinding(FieldId.TAX_FREEDOM_DAY, cantonalCtx, resolvePath("/taxcalc2/cantonal/taxFreedomDay", overrideCapabilities)));
        // Four columns, type, cantonal, federal and total, pair with four
        // TAX_PAYMENT_ADD_OR_DEDUCT_* keys.
        result.add(createTableBinding(FieldId.TAX_PAYMENT_ADD_OR_DEDUCT,
                cantonalCtx,
                resolvePath("/taxcalc2/cantonal/taxPaymentAddOrDeduct", overrideCapabilities),
                new String[]{"type", "cantonal", "federal", "total"},
                new FieldKey[]{FieldId.TAX_PAYMENT_ADD_OR_DEDUCT_TYPE, FieldId.TAX_PAYMENT_ADD_OR_DEDUCT_CANTONAL, FieldId.TAX_PAYMENT_ADD_OR_DEDUCT_FEDERAL, FieldId.TAX_PAYMENT_ADD_OR_DEDUCT_TOTAL}));

        // This is the last table; its rows are added only when TAX_PAYMENT_ADD_OR_DEDUCT is
        // enabled.
        if (isEnabled(FieldId.TAX_PAYMENT_ADD_OR_DEDUCT)) {
            result.add(createRowBindings((TableBinding) getLastCreated(), cantonalCtx, resolvePath("/taxcalc2/cantonal/taxPaymentAddOrDeduct", overrideCapabilities), this));
        }

        // The period duration and the overall total close the list.
        result.add(createBinding(FieldId.TAX_PERIOD_DURATION, cantonalCtx, resolvePath("/taxcalc2/cantonal/taxPeriodDuration", overrideCapabilities)));
        result.add(createBinding(FieldId.TAX_TOTAL, cantonalCtx, resolvePath("/taxcalc2/cantonal/taxTotal", overrideCapabilities)));
        // The caller gets every binding in creation order, with each table directly followed by
        // its rows when enabled.
        return result;
    }

}
