/*
 * Error signalling that a subclass failed to override a required method.
 */
package unnamed;

public class MustOverrideError extends IllegalAccessError
{
	public MustOverrideError()
	{
		super("Subclass must override this method.");
	}
}
