package unnamed;

import com.beltavia.core.domain.jaxb.ViewSourceType;

/**
 * A source of a view: the array it takes elements from, as read from the definition.
 */
public class ViewSource extends ViewSourceType {
}
