/*
 * A block that serves as an entry of another block and can be given an index.
 */
package unnamed;

public interface BlockEntry extends Block {

	void setIndex(int index);
}
