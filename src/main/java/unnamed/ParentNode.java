/*
 * Path node that can report the position of a given child among its children.
 */
package unnamed;

public interface ParentNode extends PathNode {
        
    int indexOfChild(PathNode child);

}
