/*
 * Finishes a bind on the manager's handler: converts the binder into the service interface,
 * registers the death recipient, clears the binding flag and runs the tasks queued meanwhile.
 */
package app.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class LinkDeathTask extends TaskRunnable {
  public final ServiceConnectionImpl impl;
  public final IBinder binder;

  public LinkDeathTask(ServiceConnectionImpl impl, IBinder binder) {
    super(null);
    this.impl = impl;
    this.binder = binder;
  }
  
  @Override
  public final void execute() {
    ServiceConnectionImpl impl = this.impl;
    ServiceConnectionManager manager = (ServiceConnectionManager) impl.target;
    manager.service = (IInterface) manager.binderConverter.convert(binder);
    ServiceConnectionManager manager2 = (ServiceConnectionManager) impl.target;
    manager2.logger.info("linkToDeath");
    try {
      manager2.service.asBinder().linkToDeath(manager2.deathRecipient, 0);
    } catch (RemoteException e) {
      Object[] objArr = new Object[0];
      manager2.logger.error(e, "linkToDeath failed", objArr);
    }
    manager2.binding = false;
    // Run the tasks that were queued while the service was being bound.
    for (Runnable runnable : (ArrayList<Runnable>) manager2.pendingTasks) {
      runnable.run();
    }
    // Cleared after the loop so each queued task runs once.
    manager2.pendingTasks.clear();
  }
}
