package unnamed;

import com.beltavia.core.domain.jaxb.InterfaceItemType;

/**
 * An item of an interface declaration, as read from the definition.
 */
public class InterfaceItem extends InterfaceItemType {
}
