/*
 * Task queue backed by an ArrayList whose head is index 0, so polling and removing shift the
 * remaining elements. The Queue methods delegate to the named task methods; offer skips a task
 * that is already present, while the inherited add still allows duplicates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.logging.Logger;

/**
 * Queue implementation specialised on Task objects.
 */
public class TaskQueue extends ArrayList<Task> implements Queue<Task> {
    private static final Logger LOG = Logger.getLogger(TaskQueue.class.getName());

    public boolean addIfAbsent(Task task) {
        // The duplicate check uses equals through contains and scans the whole list.
        if (!contains(task)) {
            return add(task);
        } else {
            return false;
        }
    }

    public Task pollTask() {
        if (size() > 0) {
            return remove(0);
        } else {
            // On an empty queue, poll and peek return null, while remove and element throw
            // NoSuchElementException, as the Queue contract requires.
            return null;
        }
    }

    public Task peekTask() {
        if (size() > 0) {
            return get(0);
        } else {
            return null;
        }
    }

    public Task removeTask() {
        if (size() > 0) {
            return remove(0);
        } else {
            throw new NoSuchElementException();
        }
    }

    public Task elementTask() {
        if (size() > 0) {
            return get(0);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public Task peek() {
        return peekTask();
    }

    @Override
    public Task element() {
        return elementTask();
    }

    @Override
    public Task poll() {
        return pollTask();
    }

    @Override
    public Task remove() {
        return removeTask();
    }

    @Override
    public boolean offer(final Task e) {
        return addIfAbsent(e);
    }
}
