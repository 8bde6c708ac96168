package unnamed;

import com.beltavia.core.domain.jaxb.ArrayEntryConstraintsType;

/**
 * The constraints of the entries of an array, as read from the definition.
 */
public class ArrayEntryConstraintsBaseType extends ArrayEntryConstraintsType {
}
