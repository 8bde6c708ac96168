package unnamed;

import com.beltavia.core.domain.jaxb.ViewType;

/**
 * A view of a domain definition: an array filled from the arrays its sources name.
 */
public class ViewDefinition extends ViewType {
}
