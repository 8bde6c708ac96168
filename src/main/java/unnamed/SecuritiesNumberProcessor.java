/*
 * Extracts a securities number of up to eight digits from a free-text description. This runs when
 * the changed parameter is the trigger, the trigger reads TRUE and hasNoSecuritiesNumberInput is
 * TRUE. A custom or default regex finds the marked fragment, and a digit pattern then pulls the
 * number out of it. The trigger is reset to null in finally, so each request runs once.
 */
package unnamed;

import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SecuritiesNumberProcessor extends AbstractParameterBuilder {
    private static final Logger logger = Logger.getLogger(SecuritiesNumberProcessor.class.getName());
    /**
     * Default marker: "VNr", optional whitespace, then one to eight digits, e.g. "VNr 1234567"
     * inside "Fund VNr 1234567 B".
     */
    private static Pattern defaultVnrPattern = Pattern.compile("VNr\\s*\\d{1,8}\\s?");
    private static Pattern digitsPattern = Pattern.compile("\\d{1,8}");
    

    @Override
    protected void process(ProcessingContext context, DataContext scope, SourceInfo sourceInfo) {
        try {
            if (context == null) return;
            if (context.getParameter().getDescriptor() != SecuritiesNumberArgument.trigger) return;
            if (!Boolean.TRUE.equals(readBoolean(scope, SecuritiesNumberArgument.trigger))) return;
            
            if (Boolean.TRUE.equals(readBoolean(scope, SecuritiesNumberArgument.hasNoSecuritiesNumberInput))) {
                Pattern p = defaultVnrPattern;
                
                // The custom pattern is used only when a vnrPattern parameter exists and holds
                // non-blank text.
                if (countOf(SecuritiesNumberArgument.vnrPattern) > 0) {
                    String value = readString(scope, SecuritiesNumberArgument.vnrPattern);
                    if (value != null && value.trim().length() > 0) {
                        try {
                            p = Pattern.compile(value);
                        } catch (Exception e) {
                            // invalid pattern: keep the default one
                        }
                    }
                }
                String detailed = readString(scope, SecuritiesNumberArgument.detailedDescription);
                if (detailed != null) {
                    Matcher m = p.matcher(detailed);
                    if (m.find()) {
                        // Digits are taken from the first match of the outer pattern only. A run
                        // longer than eight digits yields its first eight, and a match without
                        // digits writes nothing.
                        Matcher digitMatcher = digitsPattern.matcher(m.group());
                        if (digitMatcher.find()) {
                            // A description without a match leaves securitiesNumber unchanged
                            // rather than clearing it.
                            writeValue(scope, SecuritiesNumberArgument.securitiesNumber, digitMatcher.group());
                        }
                    }
                }
            }
        } finally {
            // reset the trigger
            if ((context != null) && (context.getParameter().getDescriptor() == SecuritiesNumberArgument.trigger)) {
                writeValue(context, SecuritiesNumberArgument.trigger, null);
            }
        }
    }

    @Override
    protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException {
        return SecuritiesNumberArgument.fromName(name);
    }

}
