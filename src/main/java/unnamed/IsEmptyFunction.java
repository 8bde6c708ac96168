/*
 * Implements isEmpty(value) in two ways: a constant parameter is checked through its referenced
 * entity, and any other parameter is evaluated and tested for null.
 */
package unnamed;

import java.util.List;
import java.util.logging.Logger;

public class IsEmptyFunction
extends FunctionBase {

	private final static Logger logger = Logger.getLogger(IsEmptyFunction.class.getName());

	// uses the entity's own "isEmpty" check for every scope the reference delivers
	@Override
	protected final Object compute(DataContext context) {
		Expression expr = this.getParam(0);
		if (expr.isConstant()) {
			EntityReference ref = expr.getEntityReference();
			DomainEntity entity = ref.getEntity();
			List<ElementScope> scopes = ref.getCreatedScopes(context);
			// Gives TRUE only if the entity is empty in every created scope. The first non-empty
			// scope returns FALSE, and a reference with no scopes counts as empty.
			for (ElementScope scope : scopes) {
				if (!entity.isEmpty(context.forScope(scope))) {
					return Boolean.FALSE;
				}
			}
			return Boolean.TRUE;
		}
		else {
			Object obj = expr.evaluate(context);
			return obj == null;
		}
	}

	@Override
	public String getName() {
		return "isEmpty";
	}

	@Override
	public String getSyntax() {
		return "isEmpty(value)";
	}

	@Override
	public int getMinParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return 1;
	}
}
