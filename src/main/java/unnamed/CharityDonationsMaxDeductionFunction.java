/*
 * Returns the donation limit from DonationDeductionService for the given globals and revenue, with
 * an optional third argument used as module type. A tax year of 0 or less, a missing service or
 * any thrown failure yields null; failures are logged as warnings.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CharityDonationsMaxDeductionFunction extends AbstractTaxCalcServiceFunction<DonationDeductionService>
{
	private static final Logger logger = Logger.getLogger(CharityDonationsMaxDeductionFunction.class.getName());

	@Override
	public String getName()
	{
		return "charityDonationsMaxDeduction";
	}

	@Override
	public String getSyntax()
	{
		return getName() + "(globalsIntf, revenueIntf [, targetCanton])";
	}

	@Override
	protected final Object compute(final DataContext context)
	{
		try
		{
			final IUtcTaxGlobalsCH globals = createGlobals(context);
			final IUtcRevenue revenue = createRevenueBridge(1, context);

			final DonationDeductionService srv = findService(serviceClass(), context, globals);
			if (srv == null)
			{
				return null;
			}

			// No donations bridge is built, so only arguments 0 and 1 are read as entities.
			return srv.donationLimit(globals, revenue);
		}
		catch (final Throwable t)
		{
			logger.log(Level.WARNING, "Unexpected", t);
			return null;
		}
	}

    @Override
    protected int getMinParams()
    {
        return 2;
    }

    @Override
    protected int getMaxParams()
    {
        return 3;
    }

	@Override
	protected Class<DonationDeductionService> serviceClass()
	{
		return DonationDeductionService.class;
	}

}
