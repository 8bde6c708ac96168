/*
 * Mode value that is passed to both the health cost deduction and the health cost limit.
 */
package unnamed;

public enum HealthCostMode {
	
	Default,
	Regular,
	Recursive

}
