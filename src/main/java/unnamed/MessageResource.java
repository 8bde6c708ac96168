/*
 * Resolves a message by kind and key through a MessageFormatter. When the key is not found, it
 * falls back to an optional default argument and then to null.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Message resource.
 */
public class MessageResource extends FunctionBase {

    private final static Logger logger = Logger.getLogger(MessageResource.class.getName());

    @Override
    public String getName() {
        return "messageResource";
    }
    
    @Override
    public String getSyntax() {
        return getName() + "(resourceKind, resourceKey [, default])";
    }

    @Override
    protected final Object compute(DataContext ctx) {
        String resourceKind = (String)getParam(0).evaluate(ctx);
        String resourceKey = (String)getParam(1).evaluate(ctx);
        // A new formatter is created on every evaluation for the resource kind just evaluated.
        MessageFormatter formatter = new MessageFormatter(resourceKind);
        if (formatter.hasKey(resourceKey)) {
            return formatter.format(resourceKey);
        }

        // The default expression is evaluated only when the key is missing, so it does not run
        // otherwise.
        if (getParamCount() > 2)
            return getParam(2).evaluate(ctx);
        
        return null;
    }

    @Override
    protected int getMinParams() {
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 3;
    }
}
