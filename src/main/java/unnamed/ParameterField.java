/*
 * Parameter element of the export form, taking all its data and behaviour from ParameterType.
 */
package unnamed;

import com.beltavia.core.domain.export.forms.jaxb.ParameterType;

import java.util.logging.Logger;

public class ParameterField extends ParameterType {

    private static final Logger logger = Logger.getLogger(ParameterField.class.getName());
    
    public ParameterField() {
    
    }
    
}
