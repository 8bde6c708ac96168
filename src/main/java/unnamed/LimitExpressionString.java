package unnamed;

import com.beltavia.core.domain.jaxb.LimitExpressionStringType;

/**
 * A minimum or maximum of a value, as read from the definition.
 */
public class LimitExpressionString extends LimitExpressionStringType {
}
