/*
 * Person info item of the export tree. Its identification is its path, built from the parent's
 * path and the item key, and its value is evaluated as a string.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.PersonInfoItemType;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class PersonInfoItemNode extends PersonInfoItemType implements PathNode, Exportable {

    private static final Logger logger = Logger.getLogger(PersonInfoItemNode.class.getName());
    
    @XmlTransient
    private ParentNode parent;
    
    public PersonInfoItemNode() {

    }

    @Override
    public String getIdentification() {
        return getPath();
    }

    public ParentNode getParent() {
        return parent;
    }

    @Override
    public String getPath() {
        // Example: under parent path /f1/personInfo/ with key name, the path is
        // /f1/personInfo/name, with no trailing slash.
        return getParent().getPath() + getKey();
    }   

    @Override
    public ScopeEntity getScopeHolder() {
        return null;
    }

    public String evalString(DataContext ctx) {
        // The inherited value must be a String or null, because anything else fails the cast.
        return (String)super.eval(ctx);
    }

    @Override
    public Object eval(DataContext ctx) {
        return evalString(ctx);
    }

}
