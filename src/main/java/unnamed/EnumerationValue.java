package unnamed;

import com.beltavia.core.domain.jaxb.EnumerationValueType;

/**
 * One value of an enumeration declaration, as read from the definition.
 */
public class EnumerationValue extends EnumerationValueType {
}
