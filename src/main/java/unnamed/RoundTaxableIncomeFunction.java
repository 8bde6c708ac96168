/*
 * Rounds a taxable amount by a rule chosen from the module type. The globals and parameter 1 are
 * read, the module type is resolved, and a switch selects the rounding mode and step. A missing
 * module type or null result yields zero. passesFilter admits only TaxYear and ModuleType globals
 * changes.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.logging.Logger;

public class RoundTaxableIncomeFunction extends AbstractBridgeFunction {

	private static final Logger logger = Logger.getLogger(RoundTaxableIncomeFunction.class.getName());

	@Override
	public String getName() {
		return "roundTaxableIncome";
	}

	@Override
	public String getSyntax() {
		return getName() + "(globals, amount [, canton])";
	}

	@Override
	protected final Object compute(DataContext context) {
		IUtcTaxGlobalsCH globals = createGlobals(context);
		// Parameter 1 must evaluate to a BigDecimal or null, or the cast throws.
		BigDecimal value = (BigDecimal) getParam(1).evaluate(context);
		BigDecimal out = null;
		// A null module type skips the switch and leads to the zero fallback.
		ModuleType mt = resolveModuleType(globals, context);
		if (mt != null) {
			switch (mt) {
			case AR:
			case BE:
			case BS:
			case FR:
			case GL:
			case JU:
			case LU:
			case NE:
			case OW:
			case SG:
			case SH:
			case SZ:
			case TG:
			case TI:
			case UR:
			case VD:
			case ZG:
			case ZH:
			case CH:
				// These module types use FLOOR with the fine step. NW is absent from this list, so
				// it falls through to the default branch.
				out = DecimalMath.round(value, RoundingMode.FLOOR, DecimalMath.ROUNDING_STEP_FINE);
				break;
			case GR:
				// GR uses FLOOR but hands DecimalMath.round a null step.
				out = DecimalMath.round(value, RoundingMode.FLOOR, null);
				break;
			default:
				// Module types not listed, including NW here, round HALF_UP to the coarse step.
				out = DecimalMath.round(value, RoundingMode.HALF_UP, DecimalMath.ROUNDING_STEP_COARSE);
				break;
			}
		}
		// Returns zero, not null, when no rounding took place.
		return DecimalMath.orDefault(out, BigDecimal.ZERO);
	}

	@Override
	protected boolean passesFilter(DataContext context, InterfaceChange ifc) {
		// Returns true only when the changed item maps to the TaxYear or ModuleType globals id.
		IUtcId id = createId(ifc.getInterfaceName(), ifc.getItemName());
		if (id instanceof IUtcTaxGlobalsCH.GlobalsId) {
			switch ((IUtcTaxGlobalsCH.GlobalsId) id) {
			case TaxYear:
			case ModuleType:
				return true;
			}
		}
		return false;
	}

	@Override
	protected int getMinParams() {
		// Requires two parameters, globals and amount; the third, the canton, is optional.
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 3;
	}
}
