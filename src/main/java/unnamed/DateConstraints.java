/*
 * Bounds for a date attribute: an optional fixed year, plus minimum and maximum expressions that
 * can each be inclusive or exclusive. parseExpressions parses the expressions against the field's
 * parent. The DateProvider getters then evaluate them in a DataContext and return null for a
 * missing bound or a result of the wrong type. clampDate combines the bounds: a fixed year
 * rewrites the date and wins outright, inclusive bounds clamp the value, and exclusive bounds
 * reject it with a ConstraintException. Each adjustment calls publishUpdate on the field, and user
 * edits also publish a DateConstraint event.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.DateConstraintsType;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DateConstraints extends DateConstraintsType implements
		DateProvider {

	private static final Logger logger = Logger.getLogger(DateConstraints.class
			.getName());

	/**
	 * Each expression that has text is parsed on its own; a ParseException is logged as a warning
	 * and does not stop the others.
	 */
	public void parseExpressions(final DateAttribute datefield,
			final DomainContext context) {
		if (getFixedYear() != null && getFixedYear().getValue() != null) {
			try {
				getFixedYear().parse(context, null, datefield.getParent());
			} catch (ParseException e) {
				logger.log(Level.WARNING,
						"Invalid fixed-year-expression.", e);
			}
		}

		if (getMinValue() != null && getMinValue().getValue() != null) {
			try {
				getMinValue().parse(context, null, datefield.getParent());
			} catch (ParseException e) {
				logger.log(Level.WARNING,
						"Invalid min-value-expression.", e);
			}
		}

		if (getMaxValue() != null && getMaxValue().getValue() != null) {
			try {
				getMaxValue().parse(context, null, datefield.getParent());
			} catch (ParseException e) {
				logger.log(Level.WARNING,
						"Invalid max-value-expression.", e);
			}
		}
	}

	/**
	 * True when any of the three expressions is configured, whether or not it parses or yields a
	 * value.
	 */
	@Override
	public boolean getBooleanValue() {
		return getFixedYear() != null || getMinValue() != null
				|| getMaxValue() != null;
	}

	/**
	 * A result that is not a Number gives null; a number is truncated by intValue, so 2021.9 gives
	 * year 2021.
	 */
	@Override
	public Integer getIntegerValue(final DataContext scope) {
		if (getFixedYear() != null) {
			final Object y = getFixedYear().eval(scope);
			if (y instanceof Number) {
				return new Integer(((Number) y).intValue());
			}
		}
		return null;
	}

	@Override
	public Date getStartDate(final DataContext scope) {
		if (getMinValue() != null) {
			final Object min = getMinValue().eval(scope);
			if (min instanceof Date) {
				return (Date) min;
			}
		}
		return null;
	}

	@Override
	public Date getEndDate(final DataContext scope) {
		if (getMaxValue() != null) {
			final Object max = getMaxValue().eval(scope);
			if (max instanceof Date) {
				return (Date) max;
			}
		}
		return null;
	}

	@Override
	public DependencySpace getDependencySpace() {
		return null;
	}

	/**
	 * value must be a Date or null; null is returned untouched.
	 */
	protected Object clampDate(final DateAttribute datefield,
			final DataContext scope, final Object value,
			final boolean isUser) throws ConstraintException {
		if (value == null) {
			return value;
		}
		Date v = (Date) value;

		// fixed-year hat die hoechste prioritaet
		final Integer year = getIntegerValue(scope);
		// A differing year is replaced and the date returned at once, skipping min and max. For
		// example, 15 March 2019 with fixed year 2021 becomes 15 March 2021, and because Calendar
		// is lenient, 29 February 2020 becomes 1 March 2021.
		if (year != null) {
			final Calendar c = Calendar.getInstance();
			c.setTime(v);
			if (c.get(Calendar.YEAR) != year.intValue()) {
				c.set(Calendar.YEAR, year.intValue());
				Date fixedDate = c.getTime();
				datefield.publishUpdate(scope);
				if(isUser) {
				datefield.publishEvent(scope, new DateConstraint(scope
						.resolveKey(datefield.getId()), value, fixedDate,
						DateConstraintKind.FixedYear, null, year));
				}
				return fixedDate;
			}
		}

		Date min = getStartDate(scope);
		Date max = getEndDate(scope);
		// An inverted range, with min after max, is logged and the value returned unchanged, with
		// no bound applied.
		if (min != null && max != null  && min.after(max)) {
			logger.warning(scope.resolveKey(datefield.getId())
					+ ": ignoring illegal constraint range [" + min + "," + max
					+ "]");
			return v;
		}
		// Events report Range when both bounds exist, otherwise Minimum or Maximum.
		final boolean isRange = (min != null && max != null);
		if (min != null) {
			// check and clamp in lower direction
			final boolean isInclusive = getMinValue().getInclusive();
			// Inclusive: a date before min is moved up to min, and the max check below then runs
			// on the clamped date.
			if (isInclusive) {
				if (v.before(min)) {
					v = min;
					final DateConstraintKind constraintKind = isRange ? DateConstraintKind.Range : DateConstraintKind.Minimum;
					datefield.publishUpdate(scope);
					if(isUser) {
					datefield
							.publishEvent(
									scope,
									new DateConstraint(
											scope.resolveKey(datefield.getId()),
											value, v, constraintKind,
											getMinValue().getMessageKey(), min,
											max));
					}
				}
			} else {
				// Exclusive: a date equal to or before min is not clamped. After notifying, it is
				// rejected with min in the exception, and the event carries the unchanged date as
				// its new value.
				if (v.after(min) == false) {
					final DateConstraintKind constraintKind = isRange ? DateConstraintKind.Range : DateConstraintKind.Minimum;
					datefield.publishUpdate(scope);
					if(isUser) {
					datefield
							.publishEvent(
									scope,
									new DateConstraint(
											scope.resolveKey(datefield.getId()),
											value, v, constraintKind,
											getMinValue().getMessageKey(), min,
											max));
					}
					throw new ConstraintException(scope
							.resolveKey(datefield.getId()), min);
				}
			}
		}
		if (max != null) {
			// check and clamp in upper direction
			final boolean isInclusive = getMaxValue().getInclusive();
			// Inclusive max clamps a later date down to max; an exclusive max rejects dates equal
			// to or after it the same way the exclusive min does.
			if (isInclusive) {
				if (v.after(max)) {
					v = max;
					final DateConstraintKind constraintKind = isRange ? DateConstraintKind.Range : DateConstraintKind.Maximum;
					datefield.publishUpdate(scope);
					if(isUser) {
					datefield
							.publishEvent(
									scope,
									new DateConstraint(
											scope.resolveKey(datefield.getId()),
											value, v, constraintKind,
											getMaxValue().getMessageKey(), min,
											max));
					}
				}
			} else {
				if (v.before(max) == false) {
					final DateConstraintKind constraintKind = isRange ? DateConstraintKind.Range : DateConstraintKind.Maximum;
					datefield.publishUpdate(scope);
					if(isUser) {
					datefield
							.publishEvent(
									scope,
									new DateConstraint(
											scope.resolveKey(datefield.getId()),
											value, v, constraintKind,
											getMaxValue().getMessageKey(), min,
											max));
					}
					throw new ConstraintException(scope
							.resolveKey(datefield.getId()), max);
				}
			}
		}
		return v;
	}

}
