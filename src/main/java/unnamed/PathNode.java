/*
 * Node of the export tree that can report its own path string.
 */
package unnamed;

public interface PathNode extends com.beltavia.core.domain.export.forms.impl.INode {

    String getPath();
    
}
