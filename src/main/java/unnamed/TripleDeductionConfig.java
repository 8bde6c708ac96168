/*
 * Deduction configuration with a minimum, a maximum and a step amount.
 */
package unnamed;

public interface TripleDeductionConfig extends DeductionConfig
{
    double getMinimumAmount();
    double getMaximumAmount();
    double getStepAmount();
}
