/*
 * Group node of the export path tree, named by its position within its parent; its children are
 * looked up in its elements list.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.GroupType;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class GroupNode extends GroupType implements ParentNode {

    private static final Logger logger = Logger.getLogger(GroupNode.class.getName());

    @XmlTransient
    private ParentNode parent;
    
    public GroupNode() {

    }

    public ParentNode getParent() {
        return parent;
    }

    @Override
    public String getPath() {
        StringBuilder sb = new StringBuilder();
        // Adds "group" with this group's index under its parent, so sibling groups get distinct
        // paths.
        sb.append(getParent().getPath());
        // Example: at index 2 under a parent with path /f1/, the path is /f1/group[2]/. A group
        // missing from its parent's list gets index -1.
        sb.append("group[").append(getParent().indexOfChild(this)).append("]/");
        return sb.toString();
    }

    @Override
    public int indexOfChild(PathNode node) {
        return getElements().indexOf(node);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("group");
        return sb.toString();
    }
    
}
