package unnamed;

import java.util.Locale;

/**
 * A calculation warning entity.
 * 
 */
public class CalculationWarning extends TaxWarning {

	/** Creates a new warning.
	 * 
	 * @param id     The warning ID.
	 * @param msg    A descriptive message.
	 * @param reportLocale  The locale of the source report data.
	 * @param args The arguments of the warning.
	 */
	public CalculationWarning(final String id, final String msg, final Locale reportLocale,
			final Object... args) {
		super(id, msg, reportLocale, args);
	}
	

    /**
     * The reported name is "CalculationError", which is not the class name. Anything matching on
     * the name must use this exact string.
     */
    @Override
    protected String getWarningName() {
        return "CalculationError";
    }
    

}
