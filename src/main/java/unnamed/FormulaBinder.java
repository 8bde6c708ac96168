package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Ties the formulas of a module to the values they compute. A formula is read in the grammar of
 * the domain formulas as far as it fits: numbers, 'text' or "text", true and false, parentheses,
 * {@code a + b}, {@code a - b}, {@code a * b}, {@code a / b}, prefix {@code -a}, references to
 * the exported values of the declaration by their key ({@code BA.ST_TRAVEL_TOTAL}, a table's
 * column total {@code KK.medicalExpenses.medicalAmount}; AbstractTaxData.findExported) and calls
 * of the form functions ({@code Percent(BA.X, 15)}). The value is computed when the formula is
 * bound and again whenever a value it reads or a flag of its functions changes; it is marked
 * derived, so an import fills it after the values it is computed from. A formula used as the
 * default value gives the value while it is empty or shows the formula's last value; one used as
 * the initial value fills an empty value once.
 */
public final class FormulaBinder {

	/** One instance of each form function, by which a call makes its own (FormulaFunction.create). */
	private static final FormulaFunction[] FUNCTIONS = { new NowFunction(), new NumFunction(), new PercentFunction(),
			new PercentOfFunction(), new NumberOfChildrenFunction(), new NumberOfInCarePersonsFunction(),
			new NumberOfSupportedPersonsFunction(), new PageTotalFunction(), new NettoLohnBaStFunction(),
			new CateringFullFunction(), new ShiftWorkFunction() };

	private FormulaBinder() {
	}

	/**
	 * @throws ParseException on a syntax error, a key that names no exported value or an unknown
	 *             function; an Error where a function rejects its arguments
	 */
	public static void bindFormula(AbstractTaxData owner, ValueModule module, BaseField value, FormulaSpec spec)
			throws ParseException {
		spec.setModule(module);
		FormulaArg formula = new Parser(owner, spec).parse();
		formula.evaluateChecked();
		if (spec.isUseFormulaAsInitValue()) {
			if (value.isEmpty())
				value.setValue(formula.evaluate());
			return;
		}
		value.setDerived(!spec.isUseFormulaAsDefValue());
		PropertyChangeListener listener = new Recalculation(formula, value, spec.isUseFormulaAsDefValue());
		List<BaseField> fields = new ArrayList<BaseField>();
		formula.collectFields(fields);
		for (BaseField field : fields)
			field.addPropertyChangeListener(listener);
		owner.bindProperty(formula, listener);
		listener.propertyChange(null);
	}

	/** A formula of a module that holds periods computes one value a period: it is not exported. */
	public static void bindFormulaTarget(AbstractTaxData owner, FormulaSpec spec, boolean perPeriod) {
		ValueModule module = spec.getModule();
		if (module == null || spec.isTableCell())
			return;
		BaseField target = module.resolveValue(spec.getKey(), spec.getCategory(), true);
		if (target != null)
			target.setExported(!perPeriod);
	}

	/** Computes the formula's value again; a change the computation itself causes is passed over. */
	private static final class Recalculation implements PropertyChangeListener {
		private final FormulaArg formula;
		private final BaseField value;
		private final boolean asDefault;
		private boolean running;

		Recalculation(FormulaArg formula, BaseField value, boolean asDefault) {
			this.formula = formula;
			this.value = value;
			this.asDefault = asDefault;
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (running)
				return;
			running = true;
			try {
				Object result = formula.evaluate();
				Object shown = value.getDefaultValue();
				if (asDefault)
					value.setDefaultValue(result);
				if (!asDefault || value.isEmpty() || Objects.equals(value.getValue(), shown))
					value.setValue(result);
			} finally {
				running = false;
			}
		}
	}

	/** Reads a formula's text into its parts, loosest binding first. */
	private static final class Parser {
		private final AbstractTaxData owner;
		private final FormulaSpec spec;
		private final String text;
		private int pos;

		Parser(AbstractTaxData owner, FormulaSpec spec) {
			this.owner = owner;
			this.spec = spec;
			this.text = spec.getFormula();
		}

		FormulaArg parse() throws ParseException {
			FormulaArg result = parseTerms(true);
			skipSpace();
			if (pos < text.length())
				throw error("Unexpected '" + text.substring(pos) + "'");
			return result;
		}

		private ParseException error(String message) {
			return new ParseException(message + " at " + pos + " of '" + text + "' (" + spec.getSource() + ")", pos);
		}

		private void skipSpace() {
			while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
				pos++;
		}

		private boolean accept(char token) {
			skipSpace();
			if (pos < text.length() && text.charAt(pos) == token) {
				pos++;
				return true;
			}
			return false;
		}

		/** A sum of products (sum true), or a product of factors. */
		private FormulaArg parseTerms(boolean sum) throws ParseException {
			String operators = sum ? "+-" : "*/";
			FormulaArg left = sum ? parseTerms(false) : parseUnary();
			while (true) {
				skipSpace();
				if (pos >= text.length() || operators.indexOf(text.charAt(pos)) < 0)
					return left;
				char operator = text.charAt(pos++);
				left = new FormulaArg.Operation(operator, left, sum ? parseTerms(false) : parseUnary());
			}
		}

		private FormulaArg parseUnary() throws ParseException {
			return accept('-') ? new FormulaArg.Operation('-', parseUnary()) : parseOperand();
		}

		private FormulaArg parseOperand() throws ParseException {
			skipSpace();
			if (pos >= text.length())
				throw error("Operand expected");
			char c = text.charAt(pos);
			if (accept('(')) {
				FormulaArg inner = parseTerms(true);
				if (!accept(')'))
					throw error("')' expected");
				return inner;
			}
			int start = pos;
			if (c == '\'' || c == '"') {
				pos = text.indexOf(c, start + 1) + 1;
				if (pos == 0)
					throw error("Unterminated text");
				return new FormulaArg.Literal(text.substring(start + 1, pos - 1));
			}
			if (Character.isDigit(c)) {
				while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'))
					pos++;
				try {
					return new FormulaArg.Literal(Double.valueOf(text.substring(start, pos)));
				} catch (NumberFormatException e) {
					throw error("Invalid number");
				}
			}
			while (pos < text.length() && (Character.isJavaIdentifierPart(text.charAt(pos)) || text.charAt(pos) == '.'))
				pos++;
			String name = text.substring(start, pos);
			if (name.isEmpty())
				throw error("Unexpected '" + c + "'");
			if (accept('('))
				return parseCall(name);
			if ("true".equals(name) || "false".equals(name))
				return new FormulaArg.Literal(Boolean.valueOf(name));
			BaseField field = owner.findExported(name, spec.getIndex(), false, spec);
			if (field == null)
				throw error("No exported value '" + name + "'");
			return new FormulaArg.Reference(name, field);
		}

		private FormulaArg parseCall(String name) throws ParseException {
			List<FormulaArg> args = new ArrayList<FormulaArg>();
			if (!accept(')')) {
				do {
					args.add(parseTerms(true));
				} while (accept(','));
				if (!accept(')'))
					throw error("')' expected");
			}
			FormulaArg[] arguments = args.toArray(new FormulaArg[args.size()]);
			for (FormulaFunction prototype : FUNCTIONS) {
				if (prototype.getName().equals(name)) {
					FormulaFunction function = prototype.create(arguments);
					function.setTaxData(owner);
					return new FormulaArg.Call(function, arguments);
				}
			}
			throw error("Unknown function '" + name + "'");
		}
	}
}
