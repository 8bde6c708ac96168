/*
 * Holds fixed decimal rates A to G for the ComponentAmounts contract; it keeps the module passed
 * in only so that componentD can read m_constants.getModule() and return a rate for GE alone.
 */
package unnamed;

import java.math.BigDecimal;

class GenevaRates implements ComponentAmounts
{
	final TaxDeductionConfigImpl module;

	public GenevaRates(final TaxDeductionConfigImpl module)
	{
		this.module = module;
	}

	@Override
	public BigDecimal componentA()
	{
		return new BigDecimal("0.042");
	}

	@Override
	public BigDecimal componentB()
	{
		return new BigDecimal("0.007");
	}

	@Override
	public BigDecimal componentC()
	{
		return new BigDecimal("0.0025");
	}

	@Override
	public BigDecimal componentD()
	{
		// Any module other than GE falls to default and yields null.
		switch (this.module.m_constants.getModule())
		{
			case GE:
				return new BigDecimal("0.00045");
			default:
				return null;
		}
	}

	@Override
	public BigDecimal componentE()
	{
		return new BigDecimal("0.011");
	}

	@Override
	public BigDecimal componentF()
	{
		return new BigDecimal("0.005");
	}

	@Override
	public BigDecimal componentG()
	{
		return new BigDecimal(126000);
	}
}
