/*
 * Lists the social insurance kinds used in contribution and limit calculations.
 */
package unnamed;

public enum SocialInsuranceType {
	AHV,
	IV,
	EO,
	ALV1,
	ALV2,
	MSV
}
