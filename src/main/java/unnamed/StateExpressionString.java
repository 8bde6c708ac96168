/*
 * Binds the generated state-expression string type into this package without adding behaviour.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.StateExpressionStringType;

public class StateExpressionString extends StateExpressionStringType
{

}
