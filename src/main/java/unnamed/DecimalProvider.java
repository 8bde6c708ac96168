/*
 * Boolean provider that also gives per-context minimum and maximum decimal bounds.
 */
package unnamed;

import java.math.BigDecimal;

public interface DecimalProvider extends BooleanProvider {
    BigDecimal getMinValue(DataContext context);
    BigDecimal getMaxValue(DataContext context);
}
