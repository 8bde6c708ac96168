/*
 * Root of the export path tree: its path is a single slash that child paths build on, and its
 * children are looked up in the forms list.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.ExportType;

import java.util.logging.Logger;

public class ExportRoot extends ExportType implements ParentNode {

    private static final Logger logger = Logger.getLogger(ExportRoot.class.getName());
    
    public ExportRoot() {

    }
    
    @Override
    public int indexOfChild(PathNode node) {
        return getForms().indexOf(node);
    }

    @Override
    public String getPath() {
        return "/";
    }

}
