package unnamed;

/**
 * One argument of a formula call: a literal, a field reference or a nested call. It tells which
 * data of the declaration its value depends on, so the formula can listen to those.
 */
public interface FunctionArg
{
	/**
	 * The value of the argument, <code>null</code> where it is undefined.
	 */
	Object evaluate();

	/**
	 * Like evaluate, but throws an Error where the argument is malformed.
	 */
	Object evaluateChecked();

	/**
	 * <code>true</code> if the argument refers to a field.
	 */
	boolean isReference();

	/**
	 * The argument of a nested call, or <code>null</code>.
	 */
	Object getArgument();

	/**
	 * The name of the field or function the argument refers to.
	 */
	String getName();

	boolean usesStatusMarried();

	boolean usesStatusSeniorCitizen();

	boolean usesSozialabzug();

	boolean usesSozialabzugB();

	boolean usesSozialabzugC();

	boolean usesNettoEinkommenS();

	boolean usesNettoEinkommenB();

	boolean usesNettolohnBaSt();

	boolean usesNettolohnBaEg();

	boolean usesNebenerwerbSt();

	boolean usesNebenerwerbEg();

	boolean usesEinkommenZva();

	boolean usesMitarbeitEhegatte();

	boolean usesSaeulenBeitraege();

	boolean usesSpecialA();

	boolean usesSpecialB();

	/**
	 * The values of a function's arguments, in order, for its calculator.
	 */
	static CalculatorArgs createArgs(FormulaFunction function)
	{
		CalculatorArgs result = new CalculatorArgs(function.getTaxData());
		if (function.args != null)
		{
			for (FunctionArg arg : function.args)
			{
				result.addArgument(arg == null ? null : arg.evaluate());
			}
		}
		return result;
	}
}
