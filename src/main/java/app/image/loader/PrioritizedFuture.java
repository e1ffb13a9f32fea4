/*
 * Wraps an ImageLoadTask in a FutureTask that completes with null and makes it Comparable, so a
 * priority-ordered work queue can order pending loads by the task's priority and taskId.
 */
package app.image.loader;

import java.util.concurrent.FutureTask;

public final class PrioritizedFuture extends FutureTask<Boolean> implements Comparable {
    public final ImageLoadTask task;

    public PrioritizedFuture(final ImageLoadTask task) {
        super(task, null);
        this.task=task;
    }

    // Larger priority ordinal first; equal priorities are ordered by task id.
    @Override
    public int compareTo(Object other) {
        PrioritizedFuture otherFuture=(PrioritizedFuture) other;
        // Ids are subtracted, so with equal priorities the lower id comes first; for example, ids
        // 3 and 7 give -4, and 3 runs before 7.
        return ((task.priority==otherFuture.task.priority)?(task.taskId - otherFuture.task.taskId):
                (otherFuture.task.priority.ordinal()-task.priority.ordinal()));
    }
}
