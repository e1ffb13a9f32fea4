/*
 * Holds what the invalidation tracker works with: the database, the refresh flag, the cleanup
 * statement and the observers. Readiness depends only on the database having an open helper.
 */
package room;

import androidx.arch.core.internal.SafeIterableMap;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room's invalidation tracker: database the database, pendingRefresh set when a refresh is due,
 * cleanupStatement the statement that clears the invalidated marks, observerMap the observers by
 * the observer they wrap; isDatabaseReady() tells whether the database is ready.
 */
public final class InvalidationTracker {
   public final RoomDatabase database;
   /**
    * Atomic, so a thread can claim the due refresh with compareAndSet without locking.
    */
   public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
   public final Statement cleanupStatement;
   public final SafeIterableMap observerMap = new SafeIterableMap();

   public InvalidationTracker(RoomDatabase database, Statement cleanup) {
      this.database = database;
      this.cleanupStatement = cleanup;
   }

   public boolean isDatabaseReady() {
      // openHelper is final and set by RoomDatabase's constructor, so the answer never changes for
      // a given database.
      return database.openHelper != null;
   }

   /** A compiled statement; executeUpdateDelete runs it. */
   public interface Statement {
      int executeUpdateDelete();
   }
}
