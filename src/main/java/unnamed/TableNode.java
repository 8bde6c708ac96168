/*
 * Table node of the export path tree: its path and text carry the table id when one is set, and
 * its children are looked up in its sources list.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.TableType;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class TableNode extends TableType implements ParentNode {

    private static final Logger logger = Logger.getLogger(TableNode.class.getName());

    @XmlTransient
    private ParentNode parent;
    
    public TableNode() {

    }

    public ParentNode getParent() {
        return parent;
    }

    @Override
    public String getPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getParent().getPath());
        sb.append("table");
        // Example: under /f1/ with id t1 the path is /f1/table[id=t1]/, and without an id it is
        // /f1/table/.
        if (getId() != null) {
            sb.append("[id=");
            sb.append(getId());
            sb.append("]");
        }
        sb.append("/");
        return sb.toString();
    }    

    @Override
    public int indexOfChild(PathNode child) {
        return getSources().indexOf(child);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("table");
        // Same id suffix as the path, without the parent part or trailing slash, as in
        // table[id=t1].
        if (getId() != null) {
            sb.append("[id=");
            sb.append(getId());
            sb.append("]");
        }

        return sb.toString();
    }
    
}
