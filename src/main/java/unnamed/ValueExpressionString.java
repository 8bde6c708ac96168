/*
 * Binds the generated value-expression string type into this package without adding behaviour.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.ValueExpressionStringType;

public class ValueExpressionString extends ValueExpressionStringType
{

}
