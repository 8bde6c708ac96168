package unnamed;

import java.text.MessageFormat;

/**
 * The text of a rule's message. Placeholders {0}, {1}... take the values of the given fields, as
 * shown, at the time the text is asked for; quotes follow java.text.MessageFormat ('' for ').
 */
public class ErrorMessage {

    private final String template;
    private final BaseField[] arguments;

    public ErrorMessage(String template, BaseField[] arguments) {
        this.template = template;
        this.arguments = arguments;
    }

    public String getText() {
        Object[] values = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            values[i] = arguments[i] == null ? "" : arguments[i].getDisplayText();
        }
        return MessageFormat.format(template, values);
    }

    @Override
    public String toString() {
        return getText();
    }
}
