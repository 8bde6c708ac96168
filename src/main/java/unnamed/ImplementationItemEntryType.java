package unnamed;

import com.beltavia.core.domain.jaxb.ImplementationItemType;

/**
 * One item of an implements block: its name and expression, as read from the definition.
 */
public class ImplementationItemEntryType extends ImplementationItemType {
}
