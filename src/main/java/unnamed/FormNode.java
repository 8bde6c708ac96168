/*
 * Form node of the export path tree: its path appends the form id to the parent's path, and its
 * children are looked up in its sources list.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.ExportStrategy;
import com.beltavia.core.domain.export.forms.jaxb.FormType;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class FormNode extends FormType implements ParentNode {

    private static final Logger logger = Logger.getLogger(FormNode.class.getName());
    
    @XmlTransient
    private ParentNode parent;
    
    public FormNode() {

    }
    
    public ParentNode getParent() {
        return parent;
    }
        
    /**
     * The parent must be set first. Example: under a root with path / and id f1, the path is /f1/.
     */
    @Override  
    public String getPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getParent().getPath());
        sb.append(getId());
        sb.append("/");
        return sb.toString();
    }

    @Override
    public int indexOfChild(PathNode src) {
        return getSources().indexOf(src);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("form[id=");
        sb.append(getId());
        sb.append("]");
        return sb.toString();
    }        

    @Override
    public ExportStrategy getStrategy() {
        // An unset strategy defaults to CREATE_FORMS.
        ExportStrategy result = super.getStrategy();
        if (result == null) {
            result = ExportStrategy.CREATE_FORMS;
        }
        return result;
    }
    
}
