/*
 * Holds a fixed int sequence with a reversed flag; only the two factories create instances, and
 * the stride is 2 when reversed, else 4.
 */
package unnamed;

public class PageOrder
{


	public static PageOrder defaultOrder()
	{
		return new PageOrder(new int[] { 4, 3, 2, 1 }, false);
	}

	public static PageOrder alternateOrder()
	{
		return new PageOrder(new int[] { 3, -1,1 }, true);
	}


	private final int[] values;
	private final boolean reversed;

	private PageOrder(int[] values, boolean reversed)
	{
		this.values = values;
		this.reversed = reversed;
	}

	public int valueAt(int index)
	{
		// Indices past the end yield -1 (valueAt(3) on alternateOrder); a negative index throws
		// ArrayIndexOutOfBoundsException.
		if (index < values.length)
		{
			return values[index];
		}
		return -1;
	}

	public boolean isReversed()
	{
		return this.reversed;
	}

	public int getStride()
	{
		return isReversed() ? 2 : 4;
	}
}
