package unnamed;

import com.beltavia.core.domain.jaxb.DomainType;

/**
 * The root of a domain definition file.
 */
public class DomainDefinition extends DomainType {
}
