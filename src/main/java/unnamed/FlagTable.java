package unnamed;

/**
 * The flags a declaration can set to switch off groups of fields: one bit each.
 */
public final class FlagTable {

	private static final int COUNT = 16;

	private FlagTable() {
	}

	public static int[] values() {
		int[] values = new int[COUNT];
		for (int i = 0; i < COUNT; i++)
			values[i] = 1 << i;
		return values;
	}
}
