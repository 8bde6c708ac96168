/*
 * Base for warnings whose text is looked up by id in the warnings message bundle, using the stored
 * message arguments. Subclasses only supply the name that toString puts first.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Warning;
import com.beltavia.tax.components.interfaces.WarningsCollection;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class TaxWarning extends Warning {
    private static final Logger logger = Logger.getLogger(TaxWarning.class.getName());
	private final Object[] messageArgs;
    private final MessageSource messages;
	
	public TaxWarning(String id, String detail, Locale locale, Object... messageArgs) {
		super(id, detail);
		
		this.messageArgs = messageArgs;
        messages = new MessageSource(null, "warnings", locale);
	}
	
    protected MessageSource getMessages() {
        return messages;
    }

	@Override
	public String getWarningText() {
	    // Any lookup failure is logged and replaced by a fallback text containing the id, so
	    // lookup errors do not propagate.
	    try {
	        return getMessages().getMessage(getId(), messageArgs);
	    } catch (Exception ex) {
	        logger.log(Level.WARNING, "Unexpected. ", ex);
	        return "Can't find resource, key " + getId();
	    }
	}
	
	@Override
	public String getStandardAction() {
	    String key = getId() + ".action";
	    String result = getMessages().getMessage(key, messageArgs);
	    // A result equal to the key itself is taken as no action text and becomes an empty string.
	    if (key.equals(result)) result = "";
		return result;
	}
	
	@Override
	public String toString() {
		return getWarningName() + ": " + getSource() + " - " + getWarningText();
	}
	
	/**
	 * A null collection is ignored.
	 */
	public void addTo(WarningsCollection allWarnings) {
		if (allWarnings != null) {
			allWarnings.add(this);
		}
	}
	
	protected abstract String getWarningName();
}
