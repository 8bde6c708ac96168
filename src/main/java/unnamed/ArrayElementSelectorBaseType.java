package unnamed;

import com.beltavia.core.domain.jaxb.ArrayElementSelectorType;

/**
 * An array element selector of a scope, as read from the definition.
 */
public class ArrayElementSelectorBaseType extends ArrayElementSelectorType {
}
