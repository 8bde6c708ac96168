/*
 * Answers the RateTable queries from the IModuleConstantsNp given at construction: isBund() is
 * checked first in three of the queries, otherwise getModule() picks a rate, limit or reduction,
 * and several branches return null. maximum and minimum instead call get_ZW_Parteien_Max_Abzug
 * with FALSE and TRUE and turn results that are not positive into null.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleConstantsNp;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Rates and limits for deducting donations to political parties, per canton.
 */
class PartyDonationRules implements RateTable
{
	private static final Logger logger = Logger.getLogger(PartyDonationRules.class.getName());

	private static final BigDecimal lowRate = new BigDecimal("0.05");
	private static final BigDecimal midRate = new BigDecimal("0.10");
	private static final BigDecimal highRate = new BigDecimal("0.20");
	private static final BigDecimal tgDeduction = new BigDecimal("200");
	private static final BigDecimal sgDeduction = new BigDecimal("500");
	private static final BigDecimal tgLimit = new BigDecimal("8000");
	/**
	 * Read on every call, so each answer follows what this constants object reports at that
	 * moment.
	 */
	private final IModuleConstantsNp constants;

	public PartyDonationRules(final IModuleConstantsNp constants)
	{
		this.constants = constants;
	}

	@Override
	public BigDecimal baseRate()
	{
		// When isBund is true the module is never consulted; otherwise BL and FL get null, JU
		// 0.10, NE 0.05 and every other module 0.20.
		if (this.constants.isBund())
		{
			return highRate;
		}
		switch (this.constants.getModule())
		{
			case BL:
			case FL:
				return null;
			case JU:
				return midRate;
			case NE:
				return lowRate;
			default:
				return highRate;
		}
	}

	@Override
	public BigDecimal upperLimit()
	{
		// Unlike the neighbouring queries, this one has no isBund test: TG gets 8000 and
		// everything else gets null.
		if (this.constants.getModule() == Module.TG)
		{
			return tgLimit;
		}
		return null;
	}

	@Override
	public BigDecimal lowerLimit()
	{
		if (this.constants.isBund())
		{
			return DecimalMath.defaultLimit;
		}
		// Modules left out of this list, for example SG, TG, BL and FL, fall to default and get
		// null.
		switch (this.constants.getModule())
		{
			case NE:
			case AG:
			case AI:
			case AR:
			case BE:
			case BS:
			case FR:
			case GL:
			case GR:
			case LU:
			case NW:
			case OW:
			case SH:
			case SO:
			case SZ:
			case TI:
			case UR:
			case VD:
			case ZG:
			case ZH:
				return DecimalMath.defaultLimit;
			default:
				return null;
		}
	}

	@Override
	public BigDecimal reduction()
	{
		if (this.constants.isBund())
		{
			return null;
		}
		switch (this.constants.getModule())
		{
			case SG:
				return sgDeduction;
			case TG:
				return tgDeduction;
			default:
				return null;
		}
	}

	@Override
	public BigDecimal maximum()
	{
		final double get_ZW_Parteien_Max_Abzug = this.constants.get_ZW_Parteien_Max_Abzug(Boolean.FALSE);
		// Zero, negative values and NaN all fail the > 0 test and give null; any other value
		// becomes a BigDecimal holding the double's exact binary value.
		return get_ZW_Parteien_Max_Abzug > 0 ? new BigDecimal(get_ZW_Parteien_Max_Abzug) : null;
	}

	@Override
	public BigDecimal minimum()
	{
		final double get_ZW_Parteien_Max_Abzug = this.constants.get_ZW_Parteien_Max_Abzug(Boolean.TRUE);
		return get_ZW_Parteien_Max_Abzug > 0 ? new BigDecimal(get_ZW_Parteien_Max_Abzug) : null;
	}
}
