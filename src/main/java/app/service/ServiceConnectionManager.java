/*
 * Binds on first use, queues tasks while binding and runs them directly once bound. Its state
 * moves from unbound (service null, binding false) to binding (binding true, tasks queued) to
 * bound (service set). Every manager with the same name shares one HandlerThread. bindAndRun reads
 * and changes this state without taking lock, while releaseTaskSources expects its caller to hold
 * lock. When the binder dies, the in-flight completion sources fail together.
 */
package app.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Binds to a remote service on demand and runs tasks against it: tasks wait in pendingTasks while
 * the binding is made, run at once while it holds, and fail when the service dies.
 */
public final class ServiceConnectionManager {
  // One handler thread per service name, shared by every manager of that name.
  private static final Map<String, Handler> handlers = new HashMap<>();

  public final Context context;
  public final Logger logger;
  public final String name;
  public final Intent intent;
  public final BinderConverter binderConverter;
  public final Object lock = new Object();
  /**
   * A raw list that holds only TaskRunnable values; it is cast back when failed or drained.
   */
  public final ArrayList pendingTasks = new ArrayList();
  /**
   * Completion sources of in-flight calls, failed and emptied together by releaseTaskSources.
   */
  public final Set<TaskCompletionSource> taskSources = new HashSet<>();
  public final AtomicInteger activeCalls = new AtomicInteger();
  public final WeakReference callbackRef = new WeakReference(null);
  public final IBinder.DeathRecipient deathRecipient = new DeathListener(this);
  /**
   * Set to true just before bindService is called, and reset at once if bindService returns false.
   */
  public boolean binding;
  public ServiceConnection connection;
  public IInterface service;

  public ServiceConnectionManager(Context context, Logger logger, String name, Intent intent, BinderConverter binderConverter) {
    this.context = context;
    this.logger = logger;
    this.name = name;
    this.intent = intent;
    this.binderConverter = binderConverter;
  }

  public final Handler getHandler() {
    // Locking the static map stops two managers of the same name from each starting a thread.
    synchronized (handlers) {
      Handler handler = handlers.get(name);
      if (handler == null) {
        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. Nothing in this class quits the
        // thread, so it stays alive with the process.
        HandlerThread thread = new HandlerThread(name, 10);
        thread.start();
        handler = new Handler(thread.getLooper());
        handlers.put(name, handler);
      }
      return handler;
    }
  }

  /**
   * Runs the task now when the service is bound; otherwise queues it and starts the binding
   * if none is under way.
   */
  public static void bindAndRun(ServiceConnectionManager manager, TaskRunnable task) {
    // When unbound and not binding, the task is queued before binding starts so that it is drained
    // with the others once the connection arrives.
    if (manager.service == null && !manager.binding) {
      manager.logger.info("Initiate binding to the service.");
      manager.pendingTasks.add(task);
      ServiceConnectionImpl connection = new ServiceConnectionImpl(manager, 0);
      manager.connection = connection;
      manager.binding = true;
      // BIND_AUTO_CREATE starts the service if it is not running. A false result means no
      // connection callback will come, so the queue is failed here instead of waiting.
      if (!manager.context.bindService(manager.intent, connection, Context.BIND_AUTO_CREATE)) {
        manager.logger.info("Failed to bind to the service.");
        manager.binding = false;
        // Every queued task fails, including the one just added. Each exception message starts
        // with the service name.
        for (TaskRunnable pending : (ArrayList<TaskRunnable>) manager.pendingTasks) {
          pending.fail(new RemoteException(manager.name + " : Failed to bind to the service."));
        }
        manager.pendingTasks.clear();
      }
    } else if (manager.binding) {
      manager.logger.info("Waiting to bind to the service.");
      manager.pendingTasks.add(task);
    } else {
      // When bound, the task runs at once on the calling thread.
      task.run();
    }
  }

  // Called under lock: every task still waiting on the service fails.
  public final void releaseTaskSources() {
    for (TaskCompletionSource source : taskSources) {
      // String.valueOf turns a null name into the text "null". trySetException leaves a source
      // that has already completed unchanged.
      source.trySetException(new RemoteException(String.valueOf(name).concat(" : Binder has died.")));
    }
    // Clearing the set means a later death does not fail these sources again.
    taskSources.clear();
  }

  /** Turns the service's binder into its interface. */
  public interface BinderConverter {
    Object convert(IBinder binder);
  }

  /** Logs under one tag, formatting the message with its arguments. */
  public static final class Logger {
    public final String tag;

    public Logger(String tag) {
      this.tag = tag;
    }

    public final void info(String message, Object... args) {
      // Locale.US keeps number formatting the same on every device. If the message has more
      // specifiers than args, String.format throws MissingFormatArgumentException.
      Log.i(tag, String.format(Locale.US, message, args));
    }

    public final void error(Throwable throwable, String message, Object... args) {
      Log.e(tag, String.format(Locale.US, message, args), throwable);
    }
  }
}
