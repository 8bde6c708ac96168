package unnamed;

import java.util.List;
import java.util.function.Predicate;

/**
 * A part of a form formula as FormulaBinder reads it: a literal, a reference to a value of the
 * declaration, an arithmetic operation or a call of a form function. Its value is a number (a
 * Double), a text, a truth value, a table (a reference to a table) or null. It tells what the
 * formula reads: the values it refers to, and through the functions it calls the data of
 * AbstractTaxData.bindProperty: a function of the family flags (FormulaFunction.usesFlag) reads the
 * married and senior flags and, as a person count does (usesCounter, usesTaxData), the social
 * deductions; one of the payroll (usesPayrollData) the taxpayer's net salary.
 */
abstract class FormulaArg implements FunctionArg {

	/** The operands or arguments of the part. */
	final FormulaArg[] parts;

	FormulaArg(FormulaArg... parts) {
		this.parts = parts;
	}

	@Override
	public Object evaluateChecked() {
		for (FormulaArg part : parts)
			part.evaluateChecked();
		return evaluate();
	}

	/** Whether the value is known only when the formula is evaluated: a literal's is not. */
	@Override
	public boolean isReference() {
		for (FormulaArg part : parts)
			if (part.isReference())
				return true;
		return false;
	}

	@Override
	public Object getArgument() {
		return null;
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	/** Adds the values the part reads. */
	void collectFields(List<BaseField> fields) {
		for (FormulaArg part : parts)
			part.collectFields(fields);
	}

	/** Whether the part calls a function the test accepts. */
	boolean calls(Predicate<FormulaFunction> test) {
		for (FormulaArg part : parts)
			if (part.calls(test))
				return true;
		return false;
	}

	@Override
	public boolean usesStatusMarried() {
		return calls(FormulaFunction::usesFlag);
	}

	@Override
	public boolean usesStatusSeniorCitizen() {
		return calls(FormulaFunction::usesFlag);
	}

	@Override
	public boolean usesSozialabzug() {
		return calls(function -> function.usesFlag() || function.usesCounter() || function.usesTaxData());
	}

	@Override
	public boolean usesSozialabzugB() {
		return false;
	}

	@Override
	public boolean usesSozialabzugC() {
		return false;
	}

	@Override
	public boolean usesNettoEinkommenS() {
		return false;
	}

	@Override
	public boolean usesNettoEinkommenB() {
		return false;
	}

	@Override
	public boolean usesNettolohnBaSt() {
		return calls(FormulaFunction::usesPayrollData);
	}

	@Override
	public boolean usesNettolohnBaEg() {
		return false;
	}

	@Override
	public boolean usesNebenerwerbSt() {
		return false;
	}

	@Override
	public boolean usesNebenerwerbEg() {
		return false;
	}

	@Override
	public boolean usesEinkommenZva() {
		return false;
	}

	@Override
	public boolean usesMitarbeitEhegatte() {
		return false;
	}

	@Override
	public boolean usesSaeulenBeitraege() {
		return false;
	}

	@Override
	public boolean usesSpecialA() {
		return false;
	}

	@Override
	public boolean usesSpecialB() {
		return false;
	}

	/** A number, text or truth value written in the formula. */
	static final class Literal extends FormulaArg {
		private final Object value;

		Literal(Object value) {
			this.value = value;
		}

		@Override
		public Object evaluate() {
			return value;
		}

		@Override
		public String getName() {
			return String.valueOf(value);
		}
	}

	/** A value of the declaration, by its key: its value, or the table itself. */
	static final class Reference extends FormulaArg {
		private final String name;
		private final BaseField field;

		Reference(String name, BaseField field) {
			this.name = name;
			this.field = field;
		}

		@Override
		public Object evaluate() {
			return field instanceof TableModel ? field : field.getValue();
		}

		@Override
		public boolean isReference() {
			return true;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		void collectFields(List<BaseField> fields) {
			fields.add(field);
		}
	}

	/**
	 * Adds, subtracts, multiplies, divides or negates numbers; a text is read as a number, and
	 * one that is none counts as missing. A missing operand of + or - counts as zero unless both
	 * are missing; * and / give null for a missing operand, / also for a zero divisor.
	 */
	static final class Operation extends FormulaArg {
		private final char operator;

		/** A negation has one operand. */
		Operation(char operator, FormulaArg... operands) {
			super(operands);
			this.operator = operator;
		}

		@Override
		public Object evaluate() {
			Double a = number(parts[0].evaluate());
			if (parts.length == 1)
				return a == null ? null : -a;
			Double b = number(parts[1].evaluate());
			if (operator == '+' || operator == '-') {
				if (a == null && b == null)
					return null;
				double left = a == null ? 0 : a;
				double right = b == null ? 0 : b;
				return operator == '+' ? left + right : left - right;
			}
			if (a == null || b == null || operator == '/' && b == 0)
				return null;
			return operator == '*' ? a * b : a / b;
		}

		private static Double number(Object value) {
			if (value instanceof Number)
				return ((Number) value).doubleValue();
			try {
				return value instanceof String ? Double.valueOf(((String) value).trim()) : null;
			} catch (NumberFormatException e) {
				return null;
			}
		}

		@Override
		public String getName() {
			return String.valueOf(operator);
		}
	}

	/** A call of a form function with the formula's arguments. */
	static final class Call extends FormulaArg {
		private final FormulaFunction function;

		Call(FormulaFunction function, FormulaArg[] arguments) {
			super(arguments);
			this.function = function;
		}

		@Override
		public Object evaluate() {
			return function.evaluate();
		}

		@Override
		public Object evaluateChecked() {
			return function.evaluateChecked();
		}

		@Override
		public boolean isReference() {
			return true;
		}

		/** The value of the call's first argument. */
		@Override
		public Object getArgument() {
			return parts.length > 0 ? parts[0].evaluate() : null;
		}

		@Override
		public String getName() {
			return function.getName();
		}

		@Override
		void collectFields(List<BaseField> fields) {
			super.collectFields(fields);
			if (function.getField() != null)
				fields.add(function.getField());
		}

		@Override
		boolean calls(Predicate<FormulaFunction> test) {
			return test.test(function) || super.calls(test);
		}
	}
}
