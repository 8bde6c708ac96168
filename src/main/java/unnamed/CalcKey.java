/*
 * Keys the single figures, meaning amounts, rates, quotas and taxes, held in a ValueAccessor.
 */
package unnamed;

public enum CalcKey {
    Declared,
    DeductedLocal,
    TaxableLocal,
    NotTaxableLocal,
    TaxableExternal,
    Taxrate,
    IncomeRate,
    AssetRate,
    Quota,
    IncomeQuota,
    AssetQuota,
    IncomeTax,
    AssetTax,
    Tax
}
