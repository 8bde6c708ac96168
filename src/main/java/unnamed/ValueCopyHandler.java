/*
 * Callback that takes a destination and a source CellRecord for one value copy.
 */
package unnamed;

public interface ValueCopyHandler
{
	public void handle(CellRecord dstValue, CellRecord srcValue);
}
