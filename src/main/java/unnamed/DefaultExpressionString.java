package unnamed;

import com.beltavia.core.domain.jaxb.DefaultExpressionStringType;

/**
 * The default expression of a value entity, as read from the definition.
 */
public class DefaultExpressionString extends DefaultExpressionStringType {
}
