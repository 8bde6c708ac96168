/*
 * Deduction configuration exposing one single deduction amount.
 */
package unnamed;

public interface SingleValueDeductionConfig extends DeductionConfig
{
    double getSingleDeductionAmount();
}
