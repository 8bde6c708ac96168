/*
 * Separates disease and accident costs from handicap costs in health cost deductions.
 */
package unnamed;

public enum HealthCostType {
	
	DiseaseAndAccident,
	Handicap

}
