/*
 * Runnable base whose run calls execute and hands any Exception to fail, which completes the
 * optional completion source with it.
 */
package app.service;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
  private final TaskCompletionSource completionSource;

  public abstract void execute();
  
  public void fail(Exception exception) {
    TaskCompletionSource source = completionSource;
    if (source != null) {
      // trySetException does not throw if the task is already complete; without a source, fail
      // does nothing.
      source.trySetException(exception);
    }
  }
  
  public final TaskCompletionSource getCompletionSource() {
    return completionSource;
  }
  
  public TaskRunnable() {
    this.completionSource = null;
  }

  public TaskRunnable(TaskCompletionSource completionSource) {
    this.completionSource = completionSource;
  }
  
  @Override
  public final void run() {
    try {
      execute();
    } catch (Exception e) {
      fail(e);
    }
  }
}
