package unnamed;

import java.util.Locale;

/**
 * A missing data warning entity.
 * 
 */
public class MissingDataWarning extends TaxWarning {

	/** Creates a new warning.
	 * 
	 * @param id     The warning ID.
	 * @param msg    A descriptive message.
	 * @param reportLocale The locale of the source report data.
	 * @param args   The arguments of the warning.
	 */
	public MissingDataWarning(final String id, final String msg, final Locale reportLocale,
			final Object... args) {
		// All state is passed to TaxWarning, and this class adds only the name.
		super(id, msg, reportLocale, args);
	}


    /** {@inheritDoc}
     * 
     * @see TaxWarning#getWarningName()
     */
    @Override
    protected String getWarningName() {
        // The name equals the simple class name. Anything that matches warnings by name depends on
        // this exact string.
        return "MissingDataWarning";
    }
    

}
