/*
 * Answers isCalculated: for a constant parameter that refers to a value entity, it asks that
 * ValueHolder whether its value in the first created scope is calculated.
 */
package unnamed;

import java.util.List;
import java.util.logging.Logger;

public class IsCalculatedFunction extends FunctionBase {

	private static final Logger logger = Logger.getLogger(IsCalculatedFunction.class.getName());

	@Override
	protected final Object compute(DataContext context) {
		Expression expr = this.getParam(0);
		if (expr.isConstant()) {
			EntityReference ref = expr.getEntityReference();
			DomainEntity entity = ref.getEntity();
			// The ValueHolder cast below relies on this check. Other entities, non-constant
			// parameters and references with no scopes all give FALSE, and extra scopes only
			// trigger a warning.
			if (entity.isValueEntity()) {
				List<ElementScope> scopes = ref.getCreatedScopes(context);
				if (scopes.size() > 0) {
					if (scopes.size() > 1) {
						logger.warning("Expression delivered more than one scope id: " + expr);
					}
					ElementScope scope = scopes.get(0);
					return ((ValueHolder)entity).isCalculated(context.forScope(scope));
				}
			}
		}
		return Boolean.FALSE;
	}

	@Override
	public String getName() {
		return "isCalculated";
	}

	@Override
	public String getSyntax() {
		return "isCalculated(value)";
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
