/*
 * Rounds an amount by a rule chosen from the module type. compute reads the globals and the amount
 * (parameter 1), then asks resolveModuleType for the module type. A switch on that type picks a
 * rounding mode and step, and a null result becomes zero. passesFilter accepts only changes to the
 * TaxYear or ModuleType globals items.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.logging.Logger;

public class RoundRateDeterminingIncomeFunction extends AbstractBridgeFunction {

	private static final Logger logger = Logger.getLogger(RoundRateDeterminingIncomeFunction.class.getName());

	@Override
	public String getName() {
		return "roundRateDeterminingIncome";
	}

	@Override
	public String getSyntax() {
		return getName() + "(globals, amount [, canton])";
	}

	@Override
	protected final Object compute(DataContext context) {
		IUtcTaxGlobalsCH globals = createGlobals(context);
		// Parameter 1 must evaluate to a BigDecimal or null; any other type throws
		// ClassCastException here.
		BigDecimal value = (BigDecimal) getParam(1).evaluate(context);
		BigDecimal out = null;
		// If no module type resolves, the switch is skipped, out stays null and the method returns
		// zero.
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
			case NW:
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
				// FLOOR rounds toward negative infinity, so negative amounts move away from zero.
				// NW is in this group here.
				out = DecimalMath.round(value, RoundingMode.FLOOR, DecimalMath.ROUNDING_STEP_FINE);
				break;
			case GR:
				// GR also rounds with FLOOR but passes no step to DecimalMath.round.
				out = DecimalMath.round(value, RoundingMode.FLOOR, null);
				break;
			default:
				// Every module type not listed above rounds HALF_UP to the coarse step.
				out = DecimalMath.round(value, RoundingMode.HALF_UP, DecimalMath.ROUNDING_STEP_COARSE);
				break;
			}
		}
		return DecimalMath.orDefault(out, BigDecimal.ZERO);
	}

	@Override
	protected boolean passesFilter(DataContext context, InterfaceChange ifc) {
		// The change's interface and item names are mapped to an id; only the TaxYear and
		// ModuleType globals ids return true.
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
		// The first two parameters, globals and amount, are required; the optional third is the
		// canton.
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 3;
	}
}
