/*
 * Computes the charity donation deduction by building the globals, revenue and donations bridges
 * from arguments 0 to 2. It passes them to the DonationDeductionService found for the tax year and
 * module type. A fourth argument, when given, is read by findModuleTypeArg as the module type. Any
 * failure, including Errors from the bridge methods, is logged as a warning and yields null.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CharityDonationsFunction extends AbstractTaxCalcServiceFunction<DonationDeductionService>
{
	private static final Logger logger = Logger.getLogger(CharityDonationsFunction.class.getName());

	@Override
	public String getName()
	{
		return "charityDonations";
	}

	@Override
	public String getSyntax()
	{
		return getName() + "(globalsIntf, revenueIntf, donationsIntf [, targetCanton])";
	}

	@Override
	protected final Object compute(final DataContext context)
	{
		try
		{
			final IUtcTaxGlobalsCH globals = createGlobals(context);
			final IUtcRevenue revenue = createRevenueBridge(1, context);
			final IUtcDonations donations = createDonationsBridge(2, context);

			final DonationDeductionService srv = findService(serviceClass(), context, globals);
			if (srv == null)
			{
				return null;
			}

			// The singleton set limits the deduction to the CHARITY type.
			return srv.donationDeduction(Collections.singleton(DonationType.CHARITY), globals, revenue, donations);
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
        return 3;
    }

    @Override
    protected int getMaxParams()
    {
        return 4;
    }

	@Override
	protected Class<DonationDeductionService> serviceClass()
	{
		return DonationDeductionService.class;
	}

}
