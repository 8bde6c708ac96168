/*
 * Boolean provider that also yields an integer and a start and end date for each context.
 */
package unnamed;

import java.util.Date;

public interface DateProvider extends BooleanProvider {
    Integer getIntegerValue(DataContext context);
    Date getStartDate(DataContext context);
    Date getEndDate(DataContext context);
}
