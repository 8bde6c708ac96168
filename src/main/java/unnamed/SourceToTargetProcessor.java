/*
 * Copies the source value into the target whenever source is the changed parameter, unless an
 * active parameter exists and is not TRUE.
 */
package unnamed;

import java.util.logging.Logger;

public class SourceToTargetProcessor extends AbstractParameterBuilder {
    private static final Logger logger = Logger.getLogger(SourceToTargetProcessor.class.getName());
    private boolean isActive(DataContext scope) {
        // When countOf reports no active parameter, copying is always enabled; when one exists, a
        // null or FALSE value disables it.
        if (countOf(ActiveCopyArgument.active) > 0) {
            if (!Boolean.TRUE.equals(readBoolean(scope, ActiveCopyArgument.active))) {
                return false;
            }
        }
        return true;
    }
    @Override
    protected void process(ProcessingContext context, DataContext scope, SourceInfo sourceInfo) {
        if (context == null) return;
        if (!isActive(scope)) return;
        if (context.getParameter().getDescriptor() == ActiveCopyArgument.source) {
            Object value = readObject(scope, ActiveCopyArgument.source);
            writeValue(scope, ActiveCopyArgument.target, value);
        }
    }
    @Override
    protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException {
        return ActiveCopyArgument.fromName(name);
    }
}
