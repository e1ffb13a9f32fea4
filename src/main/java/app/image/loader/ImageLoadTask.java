package app.image.loader;

import com.squareup.picasso.Picasso;

/**
 * A queued image load as PriorityThreadPool orders it: by priority, then by taskId, the order of
 * submission.
 */
public abstract class ImageLoadTask implements Runnable {
    public Picasso.Priority priority;
    public int taskId;
}
