/*
 * Names the items a canton record keeps values for: income and asset bases, tax amounts by
 * authority and kind, rates, reductions and lottery figures. The four church totals mirror the
 * church entries of AuthorityKind.
 */
package unnamed;

/**
 * Keys passed to CantonRecord.getValueFor. Each key has its own ValueAccessor holding the CalcKey
 * values.
 */
public enum TaxItemKey {

    IncomeGross,
    IncomeNet,
    IncomeRateDetermining,
    IncomeRegular,
    IncomeQualifiedPrivate,
    IncomeQualifiedBusiness,
    IncomeWealth,
    IncomePensionCapital,
    IncomeLottery,
    SimpleIncomeTaxReductionChildren,
    IncomeTaxReductionChildren,
    AssetRateDetermining,
    AssetRegular,
    AssetQualifiedPrivate,
    AssetQualifiedBusiness,
    TaxCantonal,
    TaxTotalMunicipal,
    TaxTotalReformed,
    TaxTotalRomanCatholic,
    TaxTotalChristianCatholic,
    TaxTotalIsraelic,
    TaxPersonal,
    TaxFireservice,
    TaxProperty,
    TaxOther,
    ProgressionRate,
    AverageRate,
    TaxReduction,
    TaxLottery,
    TaxTotalSchool
}
