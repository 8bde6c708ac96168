package unnamed;

import com.beltavia.core.domain.jaxb.EntitySelectorType;

/**
 * An entity selector of a scope, as read from the definition.
 */
public class EntitySelector extends EntitySelectorType {
}
