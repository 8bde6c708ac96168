/*
 * Rule that writes the number of days between two date units into an integer unit, recomputed when
 * either date changes.
 */
package unnamed;

import java.util.logging.Logger;

public class DayCountSync extends RuleBase {

	private static final Logger LOGGER = Logger.getLogger(DayCountSync.class.getName());

	private LocalDateUnit startDate;
	private LocalDateUnit endDate;
	private IntegerUnit dayCountOutput;

	public DayCountSync(LocalDateUnit startDate, LocalDateUnit endDate, IntegerUnit dayCountOutput) {
		this.startDate = startDate;
		this.endDate = endDate;
		this.dayCountOutput = dayCountOutput;

		addSource(startDate);
		addSource(endDate);
		init();
	}

	@Override
	protected void apply() {
		// Stays 0 while the rule is inactive, and setIntOrClear with true always stores it, so the
		// output is written, never cleared.
		int dayCount = 0;
		if (isActive()) {
			// The months passed on are LocalDate's zero-based calendar months.
			dayCount = DayCount.daysBetween(startDate.getDate().getYear(), startDate.getDate().getMonth(), startDate.getDate().getDay(),
					endDate.getDate().getYear(), endDate.getDate().getMonth(), endDate.getDate().getDay());
		}
		dayCountOutput.setIntOrClear(dayCount, true);
	}

}
