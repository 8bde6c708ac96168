/*
 * Source node of the export path tree, named by its position within its parent; its children are
 * looked up in its elements list.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.FormSourceType;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class SourceNode extends FormSourceType implements ParentNode {

    private static final Logger logger = Logger.getLogger(SourceNode.class.getName());

    @XmlTransient
    private ParentNode parent;
    
    public SourceNode() {
    
    }

    public ParentNode getParent() {
        return parent;
    }

    @Override
    public String getPath() {
        StringBuilder sb = new StringBuilder();
        // Example: as the first source under form path /f1/, the path is /f1/source[0]/. Under any
        // other parent the segment is appendix, as in /x/appendix[1]/.
        sb.append(getParent().getPath());
        sb.append(getSegmentName());
        sb.append("[");
        sb.append(getParent().indexOfChild(this));
        sb.append("]/");
        return sb.toString();
    }

    protected String getSegmentName() {
        return (getParent() instanceof FormNode) ? "source" : "appendix";
    }

    @Override
    public int indexOfChild(PathNode node) {
        return getElements().indexOf(node);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("source[index=");
        // The parent must be set, because the index is looked up there.
        sb.append(getParent().indexOfChild(this));
        sb.append("]");
        return sb.toString();
    }
    
}
