/*
 * Chooses which of two arrays CommunityComboLink passes to the combo first.
 */
package unnamed;

public enum SortOrder {
	PLZ_ORT, ORT_PLZ
}
