package unnamed;

import com.beltavia.core.domain.jaxb.InterfaceType;

/**
 * An interface declaration of a domain definition.
 */
public class InterfaceDefinition extends InterfaceType {
}
