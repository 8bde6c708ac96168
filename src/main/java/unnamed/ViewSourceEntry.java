package unnamed;

import com.beltavia.core.domain.jaxb.ViewSourceEntryType;

/**
 * An entry of a view source: the local value it fills, as read from the definition.
 */
public class ViewSourceEntry extends ViewSourceEntryType {
}
