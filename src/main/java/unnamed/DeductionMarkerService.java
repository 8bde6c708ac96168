/*
 * Marker contract joining the base service and deduction service types, with no methods.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcService;

public interface DeductionMarkerService extends IUtcService, DeductionService { }
