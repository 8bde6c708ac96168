/*
 * Person info section of the export tree: its path adds a fixed personInfo segment to the parent's
 * path, and its children are looked up in the items list.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.PersonInfoType;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class PersonInfoNode extends PersonInfoType implements ParentNode {

    private static final Logger logger = Logger.getLogger(PersonInfoNode.class.getName());
    
    @XmlTransient
    private ParentNode parent;
    
    public PersonInfoNode() {

    }

    public ParentNode getParent() {
        return parent;
    }

    @Override
    public String getPath() {
        StringBuilder sb = new StringBuilder();
        // Example: under /f1/ the path is /f1/personInfo/. The parent must be set first.
        sb.append(getParent().getPath());
        sb.append("personInfo");
        sb.append("/");
        return sb.toString();
    }

    @Override
    public int indexOfChild(PathNode child) {
        return getItems().indexOf(child);
    }
    
}
