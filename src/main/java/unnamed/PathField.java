/*
 * Path element of the export form that holds an entity reference kept out of XML binding.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.PathType;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class PathField extends PathType {

    private static final Logger logger = Logger.getLogger(PathField.class.getName());
    
    @XmlTransient
    private EntityReference entity;
    
    public PathField() {
    
    }

    @Override
    public String toString() {
        // Renders ?? while no entity reference is held.
        return (entity != null) ? entity.toString() : "??";
    }
    
}
