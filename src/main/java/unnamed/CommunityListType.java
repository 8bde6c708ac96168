/*
 * Chooses which community list CommunityComboLink loads and sorts.
 */
package unnamed;

public enum CommunityListType {
	
	WGemeinden, VGemeinden
	
}
