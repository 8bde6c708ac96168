/*
 * Holds one asset type, STANDARD, passed in sets to assetDeduction.
 */
package unnamed;

public enum AssetType {
	STANDARD
}
