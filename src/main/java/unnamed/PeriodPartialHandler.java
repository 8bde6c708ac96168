/*
 * Keeps the partial-period helper values and the period bounds consistent with the tax year. A
 * change to the tax year or a period bound recomputes the helpers in updatePartialPeriod. A change
 * to a helper writes back to the matching period bound in updatePartialPeriodBound. Both paths use
 * the year start and end from PeriodDateUtils as defaults.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Date;
import java.util.logging.Logger;

public class PeriodPartialHandler extends AbstractParameterBuilder {

	private static final Logger LOG = Logger.getLogger(PeriodPartialHandler.class.getName());   

	@Override
	protected void process(final ProcessingContext context, final DataContext dataContext, final SourceInfo sourceInfo) {
		// A null context carries no parameter, so it falls through to a full recomputation of the
		// helpers.
		if (context != null) {
			switch ((PeriodArgument) context.getParameter().getDescriptor()) {
			case taxYear: // tax year
			case periodStart: // period start
			case periodEnd: // period end
				// Only a value change triggers work. Other flag sets, or a sourceInfo that is not
				// a FlagSet, are ignored.
				if (sourceInfo instanceof FlagSet &&
					((FlagSet)sourceInfo).isSet(FlagKind.VALUE)) {
					updatePartialPeriod(context, dataContext);
				}
				break;
			case partialPeriodStart: // partial period start
			case partialPeriodEnd: // partial period end
				if (sourceInfo instanceof FlagSet &&	
					((FlagSet)sourceInfo).isSet(FlagKind.VALUE)) {
					// The descriptor tells updatePartialPeriodBound which single bound to write
					// back.
					updatePartialPeriodBound((PeriodArgument) context.getParameter().getDescriptor(), dataContext);
				}
				break;
			}
		}
		else {
			updatePartialPeriod(context, dataContext);
		}
	}

	/**
	 * The context argument is not read. All values come from dataContext.
	 */
	private void updatePartialPeriod(ProcessingContext context, DataContext dataContext) {
		// Data readers
		final BigDecimal taxYear = readDecimal(dataContext, PeriodArgument.taxYear);
		Date periodStart = readDate(dataContext, PeriodArgument.periodStart);
		Date periodEnd = readDate(dataContext, PeriodArgument.periodEnd);

		// Check for partial period
		boolean shouldEnablePartialPeriod = false;
		// Without a tax year the period can never be partial, so both helpers are cleared. Missing
		// bounds default to the year limits. For example, a period that starts on the second
		// month's first day and has no end is partial: the helpers get that start and the year
		// end.
		if (taxYear != null) {
			final Date expectedStart = PeriodDateUtils.yearStart(taxYear.intValue());
			final Date expectedEnd = PeriodDateUtils.yearEnd(taxYear.intValue());

			if (periodStart == null) { periodStart = expectedStart; };
			if (periodEnd == null) { periodEnd = expectedEnd; };

			// The period is partial if it starts after the expected start date
			// or ends before the expected end date
			shouldEnablePartialPeriod = periodStart.after(expectedStart) || periodEnd.before(expectedEnd); 
		}

		// A full-year period writes null to both helpers, not the year dates, so empty helpers
		// mean "no partial period".
		if (shouldEnablePartialPeriod) {
			writeValue(dataContext, PeriodArgument.partialPeriodStart, periodStart);
			writeValue(dataContext, PeriodArgument.partialPeriodEnd, periodEnd);
		}
		else {
			writeValue(dataContext, PeriodArgument.partialPeriodStart, null);	
			writeValue(dataContext, PeriodArgument.partialPeriodEnd, null);	
		}
	}

	/**
	 * Only the two helper constants are handled. Any other PeriodArgument does nothing.
	 */
	private void updatePartialPeriodBound(PeriodArgument source, DataContext dataContext) {
		switch (source) {
		case partialPeriodStart:
			// Update the default period start
			Date partialPeriodStart = readDate(dataContext, PeriodArgument.partialPeriodStart);
			// A cleared helper resets the period start to the year start, but only if a tax year
			// is present. Otherwise periodStart is left unchanged.
			if (partialPeriodStart != null) {
				writeValue(dataContext, PeriodArgument.periodStart, partialPeriodStart);
			}
			else {
				// Set the value to the expected date
				final BigDecimal taxYear = readDecimal(dataContext, PeriodArgument.taxYear);
				if (taxYear != null) {
					final Date expectedStart = PeriodDateUtils.yearStart(taxYear.intValue());
					writeValue(dataContext, PeriodArgument.periodStart, expectedStart);
				}
			}
			break;
		case partialPeriodEnd:
			// Update the default period end
			Date partialPeriodEnd = readDate(dataContext, PeriodArgument.partialPeriodEnd);
			// This mirrors the start case: a cleared helper end falls back to the year end when a
			// tax year exists.
			if (partialPeriodEnd != null) {
				writeValue(dataContext, PeriodArgument.periodEnd, partialPeriodEnd);
			}
			else {
				// Set the value to the expected date
				final BigDecimal taxYear = readDecimal(dataContext, PeriodArgument.taxYear);
				if (taxYear != null) {
					final Date expectedEnd = PeriodDateUtils.yearEnd(taxYear.intValue());
					writeValue(dataContext, PeriodArgument.periodEnd, expectedEnd);
				}
			}			
			break;
		}
	}

	@Override
	protected ParameterDescriptor findDescriptor(final String name) throws IllegalArgumentException {
		return PeriodArgument.fromName(name);
	} 
}
