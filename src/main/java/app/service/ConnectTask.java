/*
 * Registers a caller's completion source with the connection manager, counts it as an active call,
 * and starts binding and running its task, all under the manager's lock.
 */
package app.service;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectTask extends TaskRunnable {
  public final ServiceConnectionManager manager;
  public final TaskCompletionSource completionSource2;
  public final TaskRunnable task;

  public ConnectTask(ServiceConnectionManager manager, TaskCompletionSource completionSource, TaskCompletionSource completionSource2, TaskRunnable task) {
    super(completionSource);
    this.manager = manager;
    this.completionSource2 = completionSource2;
    this.task = task;
  }
  
  @Override
  public final void execute() {
    synchronized (manager.lock) {
    	ServiceConnectionManager manager = this.manager;
      TaskCompletionSource completionSource = completionSource2;
      manager.taskSources.add(completionSource);
      // The listener removes the source from taskSources once that task completes.
      completionSource.getTask().addOnCompleteListener(new TaskListener(manager, completionSource));
      // getAndIncrement returns the old count: 0 becomes 1 silently, while a second caller sees 1
      // and logs that the connection already exists.
      if (manager.activeCalls.getAndIncrement() > 0) {
        manager.logger.info("Already connected to the service.");
      }
      ServiceConnectionManager.bindAndRun(manager, task);
    }
  }
}
