package unnamed;

import com.beltavia.core.domain.jaxb.EnumValueFilterType;

/**
 * A filter of an enumeration value, as read from the definition.
 */
public class EnumValueFilter extends EnumValueFilterType {
}
