package unnamed;

/**
 * Queued by AbstractParameterBuilder.enqueueTask and executed against the context it was created
 * with.
 */
public class ProcessingTask extends Task {

    final AbstractParameterBuilder callee;

    public ProcessingTask(AbstractParameterBuilder callee, String id, DataContext context) {
        super(id, context);
        this.callee = callee;
    }

    /**
     * If the task must be run with element scope associated
     * @param callee the receiver instance.
     * @param id the task id.
     * @param context a data context instance.
     * @param elementId the elementId which must be associated with the context.
     */
    public ProcessingTask(AbstractParameterBuilder callee, String id, DataContext context, int elementId) {
        // The element index is handed to Task together with the context.
        super(id, context, elementId);
        this.callee = callee;
    }

    @Override
    protected void execute() {
        // Runs with a null ProcessingContext and a new ModelSource. Because run catches Throwable,
        // execute never throws from the builder.
        callee.run(null, getContext(), new ModelSource());
    }
}
