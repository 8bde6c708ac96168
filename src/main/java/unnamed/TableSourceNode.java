/*
 * Source node inside a table, named by its position within its parent; its children are looked up
 * in its elements list.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.TableSourceType;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class TableSourceNode extends TableSourceType implements ParentNode {

    private static final Logger logger = Logger.getLogger(TableSourceNode.class.getName());

    @XmlTransient
    private ParentNode parent;
    
    public TableSourceNode() {
 
    }

    public ParentNode getParent() {
        return parent;
    }

    @Override
    public String getPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getParent().getPath());
        // The segment is source whatever the parent type. Example: the second source under
        // /f1/table/ gives /f1/table/source[1]/.
        sb.append("source[");
        sb.append(getParent().indexOfChild(this));
        sb.append("]/");
        return sb.toString();
    }

    @Override
    public int indexOfChild(PathNode child) {
        return getElements().indexOf(child);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("source[");
        // Needs the parent set, and renders for example source[1].
        sb.append(getParent().indexOfChild(this));
        sb.append("]");
        return sb.toString();
    } 

}
