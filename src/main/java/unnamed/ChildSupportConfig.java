/*
 * Deduction configuration that adds one child support amount.
 */
package unnamed;

public interface ChildSupportConfig extends DeductionConfig
{
    double getChildSupportAmount();
}
