package unnamed;

import java.util.Collection;

/**
 * Shows the messages of a domain value in a text field: a list of messages becomes one text with a
 * line each; a single value shows as its text. The field's text goes back to the domain unchanged.
 */
public class MessageConverter extends PreparableValueConverter {

	@Override
	public Object toFieldValue(Object value, Object parameter, Binding binding, DataContext context) {
		if (value instanceof Object[]) {
			value = java.util.Arrays.asList((Object[]) value);
		}
		if (value instanceof Collection) {
			StringBuilder text = new StringBuilder();
			for (Object message : (Collection<?>) value) {
				if (message != null) {
					if (text.length() > 0) {
						text.append('\n');
					}
					text.append(message);
				}
			}
			return text.toString();
		}
		return value == null ? null : value.toString();
	}
}
