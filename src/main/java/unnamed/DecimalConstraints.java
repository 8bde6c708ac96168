/*
 * Bounds for a decimal attribute: an optional maximum digit count and optional minimum and maximum
 * expressions. The min and max expressions are parsed against the attribute's parent and evaluated
 * per DataContext, giving null when missing or not a BigDecimal. clampDecimal applies the digit
 * limit first and returns at once when it triggers. Otherwise inclusive bounds clamp the value and
 * exclusive bounds throw ConstraintException. Clamping calls publishUpdate, and user edits also
 * publish a DecimalConstraint event.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.DecimalConstraintsType;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DecimalConstraints extends DecimalConstraintsType implements
		DecimalProvider {

	private static final Logger logger = Logger
			.getLogger(DecimalConstraints.class.getName());

	/**
	 * True when min or max is configured; the digit limit is not considered.
	 */
	@Override
	public boolean getBooleanValue() {
		return getMinValue() != null || getMaxValue() != null;
	}

	@Override
	public DependencySpace getDependencySpace() {
		return null;
	}

	/**
	 * @return the max-value from the expression
	 */
	@Override
	public BigDecimal getMaxValue(final DataContext scope) {
		if (getMaxValue() != null) {
			final Object max = getMaxValue().eval(scope);
			if (max instanceof BigDecimal) {
				return (BigDecimal) max;
			}
		}
		return null;
	}

	/**
	 * @return the min-value from the expression
	 */
	@Override
	public BigDecimal getMinValue(final DataContext scope) {
		if (getMinValue() != null) {
			final Object min = getMinValue().eval(scope);
			if (min instanceof BigDecimal) {
				return (BigDecimal) min;
			}
		}
		return null;
	}

	/**
	 * 0 means no digit limit, so clampDecimal skips that check.
	 */
	public int getDigitLimit() {
		if (getMaxDigits() != null) {
			return getMaxDigits().intValue();
		}
		return 0;
	}

	/**
	 * Each expression is parsed on its own; a parse failure is logged and the other expression is
	 * still parsed.
	 */
	public void parseExpressions(final DecimalAttribute decimal,
			final DomainContext context) {

		if (getMinValue() != null && getMinValue().getValue() != null) {
			try {
				getMinValue().parse(context, null, decimal.getParent());
			} catch (ParseException e) {
				logger.log(Level.WARNING,
						"Invalid min-value-expression.", e);
			}
		}

		if (getMaxValue() != null && getMaxValue().getValue() != null) {
			try {
				getMaxValue().parse(context, null, decimal.getParent());
			} catch (ParseException e) {
				logger.log(Level.WARNING,
						"Invalid max-value-expression.", e);
			}
		}
	}

	public Object clampDecimal(final DecimalAttribute decimal,
			final DataContext scope, final Object value, final boolean isUser)
			throws ConstraintException {
		if (value == null) {
			return value;
		}
		// value must be a BigDecimal or null; null passes through.
		BigDecimal v = (BigDecimal) value;

		// digit count has highest priority
		final int digits = getDigitLimit();
		if (digits > 0) {
			// Values at or above 10^digits become 10^digits - 1, because v - (v - limit) - 1
			// reduces to limit - 1. With 3 digits, 1234.5 becomes 999. Negative values are not
			// limited here.
			final BigDecimal limit = BigDecimal.TEN.pow(digits);
			if (v.compareTo(limit) >= 0) {
				final BigDecimal maxDigits = v.subtract(v
						.subtract(limit)).subtract(BigDecimal.ONE);
				decimal.publishUpdate(scope);
				if(isUser) {
				decimal.publishEvent(scope, new DecimalConstraint(scope
						.resolveKey(decimal.getId()), value, maxDigits,
						DecimalConstraintKind.MaxDigits, null, new Integer(
								digits)));
				}
				return maxDigits;
			}
		}

		BigDecimal min = getMinValue(scope);
		BigDecimal max = getMaxValue(scope);
		// An inverted range is logged and the value returned without applying either bound.
		if (min != null && max != null  && min.compareTo(max) > 0) {
			logger.warning(scope.resolveKey(decimal.getId())
					+ ": ignoring illegal constraint range [" + min + "," + max
					+ "]");
			return v;
		}
		final boolean isRange = (min != null && max != null);

		if (min != null) {
			// check and clamp in lower direction
			final boolean isInclusive = getMinValue().getInclusive();
			// compareTo ignores scale, so 2.00 equals a min of 2.0: an inclusive bound accepts it
			// and an exclusive bound rejects it.
			if (isInclusive) {
				if (v.compareTo(min) < 0) {
					v = min;
					final DecimalConstraintKind constraintKind = isRange ? DecimalConstraintKind.Range : DecimalConstraintKind.Minimum;
					decimal.publishUpdate(scope);
					if(isUser) {
					decimal
							.publishEvent(
									scope,
									new DecimalConstraint(
											scope.resolveKey(decimal.getId()),
											value, v, constraintKind,
											getMinValue().getMessageKey(), min,
											max));
					}
				}
			} else {
				// compareTo < 1 means v <= min. The value is rejected without clamping, and only
				// the user event is published before the throw.
				if (v.compareTo(min) < 1) {
					final DecimalConstraintKind constraintKind = isRange ? DecimalConstraintKind.Range : DecimalConstraintKind.Minimum;
					if(isUser) {
					decimal
							.publishEvent(
									scope,
									new DecimalConstraint(
											scope.resolveKey(decimal.getId()),
											value, v, constraintKind,
											getMinValue().getMessageKey(), min,
											max));
					}
					throw new ConstraintException(scope
							.resolveKey(decimal.getId()), min);
				}
			}
		}
		if (max != null) {
			// check and clamp in upper direction
			final boolean isInclusive = getMaxValue().getInclusive();
			// Runs on the possibly raised value; since min <= max was checked, two inclusive
			// bounds always leave the result within [min, max].
			if (isInclusive) {
				if (v.compareTo(max) > 0) {
					
					v = max;
					final DecimalConstraintKind constraintKind = isRange ? DecimalConstraintKind.Range : DecimalConstraintKind.Maximum;
					decimal.publishUpdate(scope);
					if(isUser) {
					decimal
							.publishEvent(
									scope,
									new DecimalConstraint(
											scope.resolveKey(decimal.getId()),
											value, v, constraintKind,
											getMaxValue().getMessageKey(), min,
											max));
					}
				}
			} else {
				// compareTo > -1 means v >= max; the rejection works like the exclusive minimum
				// and reports max.
				if (v.compareTo(max) > -1) {
					final DecimalConstraintKind constraintKind = isRange ? DecimalConstraintKind.Range : DecimalConstraintKind.Maximum;
					if(isUser) {
					decimal
							.publishEvent(
									scope,
									new DecimalConstraint(
											scope.resolveKey(decimal.getId()),
											value, v, constraintKind,
											getMaxValue().getMessageKey(), min,
											max));
					}
					throw new ConstraintException(scope
							.resolveKey(decimal.getId()), max);
				}
			}
		}
		return v;
	}

}
