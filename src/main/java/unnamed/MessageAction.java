package unnamed;

/**
 * A context message that is an action, such as opening a document: asking for it runs the action,
 * which shows what it has to show itself, so it has no text of its own.
 */
public abstract class MessageAction implements ContextMessage {

	protected abstract void execute();

	@Override
	public String getText() {
		execute();
		return null;
	}
}
