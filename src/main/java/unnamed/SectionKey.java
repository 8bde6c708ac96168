/*
 * Keys the ValueAccessor results a TaxSection holds, one per key.
 */
package unnamed;

public enum SectionKey {

    IncomeRateDetermining,
    IncomeTotal,
    IncomeRegular,
    IncomeQualifiedPrivate,
    IncomeQualifiedBusiness,
    TaxReductionChildren,
    TaxTotal

    
}
