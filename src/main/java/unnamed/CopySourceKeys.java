package unnamed;

/**
 * The fields of last year's EG_FZ page that FamilyZero.copyRecord takes the page-2 amounts from.
 * No other field of the page is known to hold them, so each is the field of the same cell.
 */
public final class CopySourceKeys {

	private CopySourceKeys() {
	}

	public static final TextField N023 = FamilyZeroKeys.P2_N023;
	public static final TextField N026 = FamilyZeroKeys.P2_N026;
	public static final TextField N029 = FamilyZeroKeys.P2_N029;
	public static final TextField R1010 = FamilyZeroKeys.P2_R1010;
	public static final TextField R1011 = FamilyZeroKeys.P2_R1011;
}
