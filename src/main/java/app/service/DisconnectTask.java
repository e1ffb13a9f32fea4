/*
 * Tears down a connection by kind: 0 ends one active call on a ServiceConnectionManager and
 * unbinds when none remain; other kinds detach the manager behind a ServiceConnectionImpl from its
 * lost service.
 */
package app.service;

public final class DisconnectTask extends TaskRunnable {
  public final int kind;
  public final Object target;

  public DisconnectTask(Object target, int kind) {
    super(null);
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void execute() {
    switch (kind) {
      case 0:
        {
          synchronized (((ServiceConnectionManager) target).lock) {
            // The count is decremented only when positive: 2 becomes 1 and the connection stays; 1
            // becomes 0, or a count already at 0, falls through to unbinding.
            if (((ServiceConnectionManager) target).activeCalls.get() > 0 && ((ServiceConnectionManager) target).activeCalls.decrementAndGet() > 0) {
              ((ServiceConnectionManager) target).logger.info("Leaving the connection open for other ongoing calls.");
            } else {
              ServiceConnectionManager manager = (ServiceConnectionManager) target;
              // Unbinding happens only when a service is held; task sources are released either
              // way.
              if (manager.service != null) {
                manager.logger.info("Unbind from service.");
                ServiceConnectionManager manager2 = (ServiceConnectionManager) target;
                manager2.context.unbindService(manager2.connection);
                ServiceConnectionManager manager3 = (ServiceConnectionManager) target;
                manager3.binding = false;
                manager3.service = null;
                manager3.connection = null;
              }
              ((ServiceConnectionManager) target).releaseTaskSources();
            }
          }
          break;
        }
      default: {
        ServiceConnectionImpl impl = (ServiceConnectionImpl) target;
        ServiceConnectionManager manager = (ServiceConnectionManager) impl.target;
        manager.logger.info("unlinkToDeath");
        // Posted from onServiceDisconnected; the death recipient is removed before the service
        // reference is cleared.
        manager.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
        ServiceConnectionManager manager2 = (ServiceConnectionManager) impl.target;
        manager2.service = null;
        manager2.binding = false;
      }
    }
  }
}
