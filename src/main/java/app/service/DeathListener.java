/*
 * Reacts to the bound service's binder dying by failing every queued task with a RemoteException
 * that names the manager, then releasing task sources under the lock.
 */
package app.service;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public final class DeathListener implements IBinder.DeathRecipient {
  public final ServiceConnectionManager manager;

  public DeathListener(ServiceConnectionManager manager) {
    this.manager = manager;
  }
  
  @Override
  public final void binderDied() {
    ServiceConnectionManager manager = this.manager;
    manager.logger.info("reportBinderDeath");
    manager.callbackRef.get();
    manager.logger.info("%s : Binder has died.", manager.name);
    for (TaskRunnable task : (ArrayList<TaskRunnable>) manager.pendingTasks) {
      task.fail(new RemoteException(String.valueOf(manager.name).concat(" : Binder has died.")));
    }
    // Cleared after the loop so each queued task is failed exactly once.
    manager.pendingTasks.clear();
    synchronized (manager.lock) {
      manager.releaseTaskSources();
    }
  }
}
