package unnamed;

import com.beltavia.core.domain.jaxb.EnumerationType;

/**
 * An enumeration declaration of a domain definition; the model offers it as a named list.
 */
public class EnumerationDefinition extends EnumerationType {
}
