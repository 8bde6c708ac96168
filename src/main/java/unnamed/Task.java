package unnamed;

/**
 * Work queued in the pending tasks of a data context and run later, highest priority first. Two
 * tasks of the same id for the same scope are the same task, so it is queued once.
 */
public abstract class Task {

    private final String id;
    private final DataContext context;
    private final int priority;

    protected Task(String id, DataContext context) {
        this(id, context, 0);
    }

    protected Task(String id, DataContext context, int priority) {
        this.id = id;
        this.context = context;
        this.priority = priority;
    }

    public String getId() {
        return id;
    }

    public DataContext getContext() {
        return context;
    }

    public int getPriority() {
        return priority;
    }

    public final void run() {
        execute();
    }

    protected abstract void execute();

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Task)) {
            return false;
        }
        Task task = (Task) other;
        return id.equals(task.id) && context.getScopeId() == task.context.getScopeId();
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Task[" + id + " in " + context.getScopeId() + ", priority " + priority + "]";
    }
}
